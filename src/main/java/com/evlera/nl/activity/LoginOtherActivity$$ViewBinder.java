/*
 * Connects LoginOtherActivity's layout views to its fields and click handler. bind looks up each
 * view ID in source through the finder, casts it to the field's type and stores it on the target.
 * Six of the views also get a debouncing click listener that forwards to the one target.onClick,
 * which tells the views apart by their IDs. unbind clears the eight fields again.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class LoginOtherActivity$$ViewBinder<T extends LoginOtherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string when an ID is missing from source, so
   * every ID here must exist in the layout the target uses.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // allitem is kept as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem' and method 'onClick'");
    target.allitem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'back' and method 'onClick'");
    target.back = (TextView) finder.castView(view, R.id.button_title_left, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_id and et_code are bound as fields only; their input is followed by the activity's
    // text watchers, not by click handlers.
    view = finder.findRequiredView(source, R.id.login_id, "field 'login_id'");
    target.login_id = (EditText) finder.castView(view, R.id.login_id, "field 'login_id'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = (Button) finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_login, "field 'other_login' and method 'onClick'");
    target.other_login = (TextView) finder.castView(view, R.id.other_login, "field 'other_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_title_right, "field 'button_title_right' and method 'onClick'");
    target.button_title_right = (TextView) finder.castView(view, R.id.button_title_right, "field 'button_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.allitem = null;
    target.back = null;
    target.login_id = null;
    target.et_code = null;
    target.login = null;
    target.tv_code = null;
    target.other_login = null;
    target.button_title_right = null;
  }
}
