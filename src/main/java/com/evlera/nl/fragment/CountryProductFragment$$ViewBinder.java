/*
 * Binds a CountryProductFragment's tab strip and view pager to the views with ids tabs1 and
 * viewPager1 under the given source, and clears both fields on unbind.
 */
package com.evlera.nl.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.core.view.PagerSlidingTabStrip;

public class CountryProductFragment$$ViewBinder<T extends CountryProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent, so the layout must contain both views; the
    // quoted names only appear in that error.
    view = finder.findRequiredView(source, R.id.tabs1, "field 'tabs1'");
    target.tabs1 = finder.castView(view, R.id.tabs1, "field 'tabs1'");
    view = finder.findRequiredView(source, R.id.viewPager1, "field 'viewPager1'");
    target.viewPager1 = finder.castView(view, R.id.viewPager1, "field 'viewPager1'");
  }

  /**
   * Clearing both references avoids keeping views from a layout that no longer exists.
   */
  @Override public void unbind(T target) {
    target.tabs1 = null;
    target.viewPager1 = null;
  }
}
