/*
 * Binds GrowthCenterActivity's back image, title text and two RecyclerViews from its layout, and
 * sends taps on the back image to the activity's onClick. unbind nulls the same four fields once
 * the views are no longer needed.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class GrowthCenterActivity$$ViewBinder<T extends com.evlera.nl.activity.GrowthCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the layout must define all four ids or binding fails.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // Only title_back gets a listener. The debouncing wrapper ignores a second tap until the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.xsrw_recyclerview, "field 'xsrw_recyclerview'");
    target.xsrw_recyclerview = finder.castView(view, R.id.xsrw_recyclerview, "field 'xsrw_recyclerview'");
    view = finder.findRequiredView(source, R.id.rcrw_recyclerview, "field 'rcrw_recyclerview'");
    target.rcrw_recyclerview = finder.castView(view, R.id.rcrw_recyclerview, "field 'rcrw_recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.title_back = null;
    target.title_msg = null;
    target.xsrw_recyclerview = null;
    target.rcrw_recyclerview = null;
  }
}
