/*
 * Binds five views of an InviteAddTwoActivity layout to its fields, casting each one to the
 * field's type, and routes clicks on button_title_left to the activity's onClick. unbind clears
 * those five fields. xinlang and xinniang are bound but get no listener.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class InviteAddTwoActivity$$ViewBinder<T extends InviteAddTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // Both input fields are required even though the activity only reveals them for one keytype,
    // so the layout must contain them in every case.
    view = finder.findRequiredView(source, R.id.xinlang, "field 'xinlang'");
    target.xinlang = finder.castView(view, R.id.xinlang, "field 'xinlang'");
    view = finder.findRequiredView(source, R.id.xinniang, "field 'xinniang'");
    target.xinniang = finder.castView(view, R.id.xinniang, "field 'xinniang'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.xinlang = null;
    target.xinniang = null;
  }
}
