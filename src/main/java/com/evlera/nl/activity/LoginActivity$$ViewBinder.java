/*
 * Wires the login screen's views into a LoginActivity. bind looks up each view by resource id in
 * source through the finder and stores it in the matching target field, casting it where the field
 * is narrower than View. It also routes clicks on seven views to target.onClick through debouncing
 * listeners. Two of those views, iv_weixin and iv_qq, get only a listener and no field. unbind
 * clears the seven fields but leaves the listeners set on the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing; the description
    // names the field and method that need the view, for the error message.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem' and method 'onClick'");
    target.allitem = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'back' and method 'onClick'");
    // castView converts the found View to the field's declared type, TextView for back, and uses
    // the description if the cast fails.
    target.back = finder.castView(view, R.id.button_title_left, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_id, "field 'login_id'");
    target.login_id = finder.castView(view, R.id.login_id, "field 'login_id'");
    view = finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'");
    target.login_pass = finder.castView(view, R.id.login_pass, "field 'login_pass'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_login, "field 'other_login' and method 'onClick'");
    target.other_login = finder.castView(view, R.id.other_login, "field 'other_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_title_right, "field 'button_title_right' and method 'onClick'");
    target.button_title_right = finder.castView(view, R.id.button_title_right, "field 'button_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks, since LoginActivity has no field for this view.
    view = finder.findRequiredView(source, R.id.iv_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the views keep the click listeners that bind set on them.
    target.allitem = null;
    target.back = null;
    target.login_id = null;
    target.login_pass = null;
    target.login = null;
    target.other_login = null;
    target.button_title_right = null;
  }
}
