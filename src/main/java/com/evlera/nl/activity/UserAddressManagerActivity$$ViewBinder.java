/*
 * Binds UserAddressManagerActivity's views by id into its fields, and throws an exception if any
 * view is missing or has the wrong type. Clicks from the back button and the add button go to
 * onClick. Unlike the list screen's binder, this one binds the right title view but gives it no
 * click listener, which matches the two ids in the activity's @OnClick.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class UserAddressManagerActivity$$ViewBinder<T extends com.evlera.nl.activity.UserAddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout_whole, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshlayout_whole, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_whole, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_whole, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // With no listener attached here, taps on the right title view do nothing on this screen.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each reference stored by bind, so the target no longer holds the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerview = null;
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.add = null;
  }
}
