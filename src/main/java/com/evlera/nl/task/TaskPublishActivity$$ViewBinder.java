/*
 * Attaches debouncing click listeners to the title bar's back image and right-hand text so they
 * call clickBack and clickNextStep on the target. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.evlera.nl.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TaskPublishActivity$$ViewBinder<T extends TaskPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // view is reassigned before the second listener is set, so each handler goes to its own view.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "method 'clickNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
