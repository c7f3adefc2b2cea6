/*
 * Finds the refresh layout and the list of a GoodReplyFragment by their ids in the bound source
 * and stores them, cast, in its fields, failing at once if either is absent; unbind sets both
 * fields back to null.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class GoodReplyFragment$$ViewBinder<T extends GoodReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout_good, "field 'refreshlayout_good'");
    target.refreshlayout_good = finder.castView(view, R.id.refreshlayout_good, "field 'refreshlayout_good'");
    // The recyclerview_good view fills the field named recyclerview.
    view = finder.findRequiredView(source, R.id.recyclerview_good, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_good, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.refreshlayout_good = null;
    target.recyclerview = null;
  }
}
