/*
 * Binds AuthenticationActivity's back button, title and two authentication views into its fields,
 * and sends clicks on the back button and the personal authentication view to the activity's
 * onClick through debouncing listeners, so repeated taps count once. auth_qiye is only stored and
 * gets no click listener. unbind nulls all four fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.auth_user, "field 'auth_user' and method 'onClick'");
    target.auth_user = finder.castView(view, R.id.auth_user, "field 'auth_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, so taps on auth_qiye never reach onClick.
    view = finder.findRequiredView(source, R.id.auth_qiye, "field 'auth_qiye'");
    target.auth_qiye = finder.castView(view, R.id.auth_qiye, "field 'auth_qiye'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.auth_user = null;
    target.auth_qiye = null;
  }
}
