/*
 * Wires the country product screen's layout views into its fields and sends taps on the left title
 * button to the activity's onClick through a debouncing click listener. bind looks up each id with
 * findRequiredView, so a layout lacking any of these ids makes binding fail instead of leaving a
 * field null. unbind clears the same six fields, so they must not be used after it.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CategoryMainHomeCountryProductActivity$$ViewBinder<T extends CategoryMainHomeCountryProductActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so a lookup failure message
    // reports both uses of this id.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The listener is set on the found view, so taps reach target.onClick with that view, whose id
    // onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_right_bottom_horizscroll, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.main_right_bottom_horizscroll, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.main_right_bottom_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.main_right_bottom_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    // allitem is declared as a plain View, so no cast step is needed here.
    target.allitem = view;
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is reset to null here, in the same order.
    target.button_title_left = null;
    target.tabs = null;
    target.viewPager = null;
    target.horizontalScrollView = null;
    target.gridView = null;
    target.allitem = null;
  }
}
