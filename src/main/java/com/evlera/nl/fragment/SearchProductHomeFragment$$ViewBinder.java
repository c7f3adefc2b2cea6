/*
 * Copies views from an inflated layout into a SearchProductHomeFragment: bind finds the refresh
 * layout, grid view and progress bar by id, casts each to its field type and stores it on the
 * target. unbind nulls the same three fields so the fragment no longer holds those views.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class SearchProductHomeFragment$$ViewBinder<T extends SearchProductHomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the id is absent from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.refreshlayout = null;
    target.gridview = null;
    target.progressBar = null;
  }
}
