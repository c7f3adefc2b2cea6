/*
 * Binds the three views of an NQFragment layout to its annotated fields and clears them again.
 * bind looks up each id in source through the finder, which requires the view to exist, then casts
 * it to the field's type.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class NQFragment$$ViewBinder<T extends com.evlera.nl.fragment.NQFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls the same three fields bind set, so the fragment holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
  }
}
