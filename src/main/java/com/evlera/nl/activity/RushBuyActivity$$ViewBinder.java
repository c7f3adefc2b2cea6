/*
 * Connects RushBuyActivity's title bar, both content containers, the pager and its indicator to
 * the activity's fields by id. Only the left title button gets a click listener, which forwards
 * debounced clicks to target.onClick. unbind sets the same six fields back to null.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class RushBuyActivity$$ViewBinder<T extends RushBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this one id feeds a field and a
    // click handler.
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
    view = finder.findRequiredView(source, R.id.showdata, "field 'showdata'");
    target.showdata = finder.castView(view, R.id.showdata, "field 'showdata'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    // Field names need not match ids: id_vp fills mViewPager and buying_indicator fills
    // mBuyingPagerIndicator.
    view = finder.findRequiredView(source, R.id.id_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.buying_indicator, "field 'mBuyingPagerIndicator'");
    target.mBuyingPagerIndicator = finder.castView(view, R.id.buying_indicator, "field 'mBuyingPagerIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned; the click listener stays on the view.
    target.button_title_left = null;
    target.text_title = null;
    target.showdata = null;
    target.nodata = null;
    target.mViewPager = null;
    target.mBuyingPagerIndicator = null;
  }
}
