/*
 * Binds the edit screen's four views to fields of a NormalEditActivity and sends clicks on the
 * back button and the submit button to its onClick. bind looks up each view in source, casts it to
 * the field's type and assigns it. unbind clears the same four fields so the activity no longer
 * holds them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NormalEditActivity$$ViewBinder<T extends NormalEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a tap that comes right after another, which helps stop a
    // double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_value, "field 'et_value'");
    target.et_value = finder.castView(view, R.id.et_value, "field 'et_value'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.submit = null;
    target.et_value = null;
  }
}
