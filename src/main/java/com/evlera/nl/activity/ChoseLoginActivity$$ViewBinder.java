/*
 * Binds the choice screen's register and login buttons and its bottom layout onto the activity's
 * fields, and sends clicks on both buttons to the activity's onClick. It uses ButterKnife's
 * required lookups, which throw if an id is absent from the layout, so the layout must be inflated
 * first. unbind clears the three fields again once the activity no longer needs them.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ChoseLoginActivity$$ViewBinder<T extends ChoseLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // The debouncing listener ignores a click that arrives while an earlier one is pending, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields bind assigned.
    target.register = null;
    target.login = null;
    target.ll_bottom = null;
  }
}
