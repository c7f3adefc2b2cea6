/*
 * Wires OtherLogin2Activity's views to its fields and sends clicks on three of them to its
 * onClick. bind looks up each id in the source and stores the view on the target, casting it to
 * the field's type where needed. It attaches a DebouncingOnClickListener to each of the three
 * clickable views. unbind later clears the five fields, and bind must run before the activity
 * touches any of them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class OtherLogin2Activity$$ViewBinder<T extends OtherLogin2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the source has no view with this id,
    // so binding stops here when the layout lacks allitem.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem' and method 'onClick'");
    // allitem is declared as a plain View, so it needs no castView step.
    target.allitem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.button_title_left, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pass_1, "field 'login_pass_1'");
    target.login_pass_1 = finder.castView(view, R.id.login_pass_1, "field 'login_pass_1'");
    view = finder.findRequiredView(source, R.id.login_pass_2, "field 'login_pass_2'");
    target.login_pass_2 = finder.castView(view, R.id.login_pass_2, "field 'login_pass_2'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.allitem = null;
    target.back = null;
    target.login_pass_1 = null;
    target.login_pass_2 = null;
    target.login = null;
  }
}
