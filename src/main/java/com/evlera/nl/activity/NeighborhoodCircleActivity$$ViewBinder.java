/*
 * Connects the views of the neighborhood-circle layout to the matching fields of a
 * NeighborhoodCircleActivity and wires up its back button. bind looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. It then attaches a
 * click listener to the back image that calls clickBack. unbind sets the same eleven fields back
 * to null.
 */
package com.evlera.nl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.Banner;

public class NeighborhoodCircleActivity$$ViewBinder<T extends NeighborhoodCircleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a required view by id, then casts it to the target field's
   * declared type. The quoted text names the field or method, so a missing view or a wrong type is
   * reported against it. The steps run in order and reuse the single view variable, so a failure
   * stops the binding of every later field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestRecyclerView, "field 'mSuggestRecyclerView'");
    target.mSuggestRecyclerView = finder.castView(view, R.id.suggestRecyclerView, "field 'mSuggestRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tablayout, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.suggestion, "field 'suggestion'");
    target.suggestion = finder.castView(view, R.id.suggestion, "field 'suggestion'");
    view = finder.findRequiredView(source, R.id.circleRelativeLayout, "field 'circleRelativeLayout'");
    target.circleRelativeLayout = finder.castView(view, R.id.circleRelativeLayout, "field 'circleRelativeLayout'");
    view = finder.findRequiredView(source, R.id.publishDuty, "field 'publishDuty'");
    target.publishDuty = finder.castView(view, R.id.publishDuty, "field 'publishDuty'");
    view = finder.findRequiredView(source, R.id.publishCard, "field 'publishCard'");
    target.publishCard = finder.castView(view, R.id.publishCard, "field 'publishCard'");
    view = finder.findRequiredView(source, R.id.fadongtai, "field 'fadongtai'");
    target.fadongtai = finder.castView(view, R.id.fadongtai, "field 'fadongtai'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.buttons_wrapper_layout, "field 'buttonsWrapperLayout'");
    target.buttonsWrapperLayout = finder.castView(view, R.id.buttons_wrapper_layout, "field 'buttonsWrapperLayout'");
    view = finder.findRequiredView(source, R.id.buttons_show_hide_button_layout, "field 'buttonsShowHideButtonLayout'");
    target.buttonsShowHideButtonLayout = finder.castView(view, R.id.buttons_show_hide_button_layout, "field 'buttonsShowHideButtonLayout'");
    // The back image is not stored in a field. It is looked up only so that a click listener can
    // be attached that forwards to clickBack.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'clickBack'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on the
    // back image does not run clickBack twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Releases the view references that bind set by nulling each bound field. The click listener
   * attached to the back image is not touched here.
   */
  @Override public void unbind(T target) {
    target.mSuggestRecyclerView = null;
    target.mViewPager = null;
    target.mTab = null;
    target.suggestion = null;
    target.circleRelativeLayout = null;
    target.publishDuty = null;
    target.publishCard = null;
    target.fadongtai = null;
    target.banner = null;
    target.buttonsWrapperLayout = null;
    target.buttonsShowHideButtonLayout = null;
  }
}
