/*
 * Connects CountryProductActivity's fields to the views of its inflated layout: the back button,
 * the tab strip and pager, three clickable rows with their labels, and three dividers. bind looks
 * each id up through the finder and casts the view to the field's type. The dividers are the
 * exception: they are stored as plain View with no cast. The back button and the three rows get a
 * debouncing listener that forwards to target.onClick. unbind clears all twelve fields.
 */
package com.evlera.nl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.core.view.PagerSlidingTabStrip;

public class CountryProductActivity$$ViewBinder<T extends com.evlera.nl.activity.CountryProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required id makes findRequiredView fail with the quoted description, so every one
    // of these ids has to exist in the layout.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.<ImageButton>castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // closely, then forwards to onClick, which dispatches on the view id.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.<PagerSlidingTabStrip>castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
    // The three rows share the single onClick; the switch in the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    target.ll_1 = finder.<LinearLayout>castView(view, R.id.ll_1, "field 'll_1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = finder.<LinearLayout>castView(view, R.id.ll_2, "field 'll_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onClick'");
    target.ll_3 = finder.<LinearLayout>castView(view, R.id.ll_3, "field 'll_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.<TextView>castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.<TextView>castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.<TextView>castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.divider_1, "field 'divider_1'");
    target.divider_1 = view;
    view = finder.findRequiredView(source, R.id.divider_2, "field 'divider_2'");
    target.divider_2 = view;
    view = finder.findRequiredView(source, R.id.divider_3, "field 'divider_3'");
    target.divider_3 = view;
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.tabs = null;
    target.viewPager = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.divider_1 = null;
    target.divider_2 = null;
    target.divider_3 = null;
  }
}
