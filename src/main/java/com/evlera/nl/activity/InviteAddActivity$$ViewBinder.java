/*
 * Binds six views from an InviteAddActivity layout to its fields and wires four of them to the
 * activity's onClick. bind finds each view by id and casts it when the field has a specific widget
 * type. The three invite_ views are stored as plain View, so they need no cast. unbind clears all
 * six fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class InviteAddActivity$$ViewBinder<T extends InviteAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports that the
    // click binding fails as well.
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
    view = finder.findRequiredView(source, R.id.invite_hunqing, "field 'invite_hunqing' and method 'onClick'");
    // No castView is needed here because the field's declared type is View.
    target.invite_hunqing = view;
    // Each clickable view gets its own debouncing listener. They all forward to the same onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_huodong, "field 'invite_huodong' and method 'onClick'");
    target.invite_huodong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_shengri, "field 'invite_shengri' and method 'onClick'");
    target.invite_shengri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind, so the views are not held after unbinding.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.invite_hunqing = null;
    target.invite_huodong = null;
    target.invite_shengri = null;
  }
}
