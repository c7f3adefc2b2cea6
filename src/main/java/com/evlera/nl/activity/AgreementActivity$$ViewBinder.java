/*
 * Butter Knife binder for AgreementActivity. It looks up the back button and title text in source
 * and stores them on target. Back-button clicks go to target.onClick through a debouncing
 * listener, and unbind nulls both fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import com.evlera.nl.R;

public class AgreementActivity$$ViewBinder<T extends com.evlera.nl.activity.AgreementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail using the quoted description.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
  }
}
