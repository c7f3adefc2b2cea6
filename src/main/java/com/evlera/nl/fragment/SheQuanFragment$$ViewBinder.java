/*
 * Connects SheQuanFragment's view fields and click handlers through ButterKnife. bind finds each
 * required view in the source by id, casts it to the field's type and stores it on the target. It
 * then attaches debouncing click listeners that forward taps to the fragment's handler methods.
 * unbind nulls the same eleven fields so the fragment stops holding those views. bind has to run
 * on an inflated layout, because each lookup expects its id to be present.
 */
package com.evlera.nl.fragment;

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

public class SheQuanFragment$$ViewBinder<T extends SheQuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only serves to name the field in the error that findRequiredView raises when
    // the id is missing from the source.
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
    view = finder.findRequiredView(source, R.id.buttons_wrapper_layout, "field 'buttons_wrapper_layout'");
    target.buttons_wrapper_layout = finder.castView(view, R.id.buttons_wrapper_layout, "field 'buttons_wrapper_layout'");
    // This view is both stored in a field and given a click handler, so its description names
    // both, and the listener goes on the same found view.
    view = finder.findRequiredView(source, R.id.buttons_show_hide_button_layout, "field 'buttons_show_hide_button_layout' and method 'onClickbuttonsShowHideButtonLayout'");
    target.buttons_show_hide_button_layout = finder.castView(view, R.id.buttons_show_hide_button_layout, "field 'buttons_show_hide_button_layout'");
    // A DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap toggles the publish menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickbuttonsShowHideButtonLayout();
      }
    });
    // The two title images are looked up only to receive listeners and no field keeps them, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.main_title_image_lift, "method 'onClickTitleImageLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTitleImageLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_image_right, "method 'onClickTitleImageRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Unlike the other handlers, this one passes the tapped view along, and the fragment uses
        // it as the anchor for a popup.
        target.onClickTitleImageRight(view);
      }
    });
  }

  /**
   * Clears only the fields; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mSuggestRecyclerView = null;
    target.mViewPager = null;
    target.mTab = null;
    target.suggestion = null;
    target.circleRelativeLayout = null;
    target.publishDuty = null;
    target.publishCard = null;
    target.fadongtai = null;
    target.banner = null;
    target.buttons_wrapper_layout = null;
    target.buttons_show_hide_button_layout = null;
  }
}
