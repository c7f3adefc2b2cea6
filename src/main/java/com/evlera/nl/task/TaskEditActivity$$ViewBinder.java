/*
 * Wires the title bar's back image and right-hand text in a TaskEditActivity layout to the
 * activity's clickBack and clickPublish through ButterKnife. Each view is looked up as required,
 * so a layout missing either id fails when bind runs. unbind has nothing to release.
 */
package com.evlera.nl.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TaskEditActivity$$ViewBinder<T extends TaskEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'clickBack'");
    // The debouncing listener ignores further taps until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "method 'clickPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPublish();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
