/*
 * Connects SearchSellerActivity's four annotated fields to the views with matching ids in the
 * source. Debounced clicks on the right title view are forwarded to the activity's onClick. unbind
 * sets the same four fields back to null.
 */
package com.evlera.nl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.core.view.PagerSlidingTabStrip;

public class SearchSellerActivity$$ViewBinder<T extends SearchSellerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the bound layout has no view with this
    // id, so that layout must supply all four ids.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // The debounce suppresses repeated taps that come too close together before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  @Override
  public void unbind(T target) {
    target.title_right = null;
    target.tabs = null;
    target.viewPager = null;
    target.et_search = null;
  }
}
