/*
 * Binds AllReplyActivity's title bar, tab strip and ViewPager into its fields via Butter Knife.
 * Only the back button gets a debounced listener forwarding to target.onClick, and unbind nulls
 * all five fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import com.evlera.nl.R;

public class AllReplyActivity$$ViewBinder<T extends com.evlera.nl.activity.AllReplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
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
    // The tab strip and the pager are required views too, so the layout used by AllReplyActivity
    // must define both ids or binding fails.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Clearing the fields drops the references to the views; listeners already set on them are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
