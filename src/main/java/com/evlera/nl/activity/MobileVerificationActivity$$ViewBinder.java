/*
 * Wires MobileVerificationActivity's views to its fields and to its click handling. bind looks up
 * six views in the given source by id and casts each one to its field's type. The back button,
 * code button and submit button each get a listener that passes the click to target.onClick, which
 * then switches on the view id. unbind clears the same six fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class MobileVerificationActivity$$ViewBinder<T extends MobileVerificationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every one
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just passed on,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_edit, "field 'number_edit'");
    target.number_edit = finder.castView(view, R.id.number_edit, "field 'number_edit'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'code_edit'");
    target.code_edit = finder.castView(view, R.id.code_edit, "field 'code_edit'");
    view = finder.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'onClick'");
    target.code_btn = finder.castView(view, R.id.code_btn, "field 'code_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.button_title_left = null;
    target.number_edit = null;
    target.code_edit = null;
    target.code_btn = null;
    target.submit = null;
  }
}
