/*
 * Binds the specifications screen's views to the activity. bind looks up the back button, title,
 * list and save views by id, stores them in the activity's fields, and routes clicks on back, save
 * and addSpec to the activity's single onClick. unbind nulls those fields again.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SpecificationsActivity$$ViewBinder<T extends com.evlera.nl.activity.SpecificationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.spec_recycler, "field 'spec_recycler'");
    target.spec_recycler = finder.castView(view, R.id.spec_recycler, "field 'spec_recycler'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addSpec has no field, so its view is only given a listener and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.addSpec, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.spec_recycler = null;
    target.save = null;
  }
}
