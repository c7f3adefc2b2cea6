/*
 * Looks up the three views a FaxianFragment needs by their ids in the bound source, casts them and
 * stores them in its fields. Each lookup fails at once if its view is absent, so bind must succeed
 * before the fragment uses those fields.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class FaxianFragment$$ViewBinder<T extends FaxianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.refreshlayout = null;
    target.progressBar = null;
  }
}
