/*
 * Copies views from an inflated layout into a SearchHomeFragment: bind finds the grid view and the
 * bottom linear layout by id and stores them in the target's fields, and unbind clears those
 * fields so the fragment no longer holds the views.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class SearchHomeFragment$$ViewBinder<T extends SearchHomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the id is absent from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.search_home_gridview, "field 'search_home_gridview'");
    target.search_home_gridview = (GridView) finder.castView(view, R.id.search_home_gridview, "field 'search_home_gridview'");
    view = (View) finder.findRequiredView(source, R.id.bottom_whole, "field 'bottom_whole'");
    target.bottom_whole = (LinearLayout) finder.castView(view, R.id.bottom_whole, "field 'bottom_whole'");
  }

  @Override
  public void unbind(T target) {
    target.search_home_gridview = null;
    target.bottom_whole = null;
  }
}
