/*
 * Wires the search product screen's layout views into its fields and sends taps on the right title
 * text to the activity's onClick through a debouncing click listener. bind looks up each id with
 * findRequiredView, so a layout lacking any of these ids makes binding fail. unbind clears the
 * same five fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CategoryMainHomeProductActivity$$ViewBinder<T extends CategoryMainHomeProductActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // title_right is the only id here that also gets a click handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // allitem stays a plain View, so it is not cast.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    target.allitem = view;
  }

  @Override
  public void unbind(T target) {
    // Resets each field that bind set, in the same order.
    target.title_right = null;
    target.et_search = null;
    target.tabs = null;
    target.viewPager = null;
    target.allitem = null;
  }
}
