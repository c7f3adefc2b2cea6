/*
 * Binds AddressListActivity's title-bar views to its fields with Butter Knife. Debounced click
 * listeners forward clicks on the back button and the add view to target.onClick. title_right is
 * bound as a field only, with no listener.
 */
package com.evlera.nl.activity;

import android.view.View;

import com.evlera.nl.R;

public class AddressListActivity$$ViewBinder<T extends com.evlera.nl.activity.AddressListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // The add view gets a listener but no field, so unbind has nothing of it to clear.
    // findRequiredView still fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
  }
}
