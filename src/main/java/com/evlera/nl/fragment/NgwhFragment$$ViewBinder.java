/*
 * Binds NgwhFragment's refresh layout, list and progress bar fields to the views with ids
 * refreshlayout, recyclerview and progressBar, casting each view to its field's type. Every lookup
 * is required, so a layout missing one of these ids fails during bind with the field named in the
 * message. unbind sets all three fields to null once the view is gone.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class NgwhFragment$$ViewBinder<T extends com.evlera.nl.fragment.NgwhFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
  }
}
