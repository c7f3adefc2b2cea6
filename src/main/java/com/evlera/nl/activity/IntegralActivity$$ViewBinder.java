/*
 * Attaches the views of an IntegralActivity layout to the activity's fields and releases them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The title_bakc view also gets a click listener that forwards to the
 * activity's onClick. unbind nulls the same ten fields, so it only makes sense after a bind on the
 * same target.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The text argument
    // names the field, so the failure message says which binding broke.
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.title_bakc, "field 'title_bakc' and method 'onClick'");
    target.title_bakc = finder.castView(view, R.id.title_bakc, "field 'title_bakc'");
    // The debouncing listener filters rapid repeated taps before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = finder.castView(view, R.id.top_bg, "field 'top_bg'");
    view = finder.findRequiredView(source, R.id.integral_number1, "field 'integral_number1'");
    target.integral_number1 = finder.castView(view, R.id.integral_number1, "field 'integral_number1'");
    view = finder.findRequiredView(source, R.id.integral_number2, "field 'integral_number2'");
    target.integral_number2 = finder.castView(view, R.id.integral_number2, "field 'integral_number2'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = finder.castView(view, R.id.me_sv, "field 'me_sv'");
    view = finder.findRequiredView(source, R.id.title_banner, "field 'title_banner'");
    target.title_banner = finder.castView(view, R.id.title_banner, "field 'title_banner'");
    view = finder.findRequiredView(source, R.id.slide_screen_switch, "field 'slide_screen_switch'");
    target.slide_screen_switch = finder.castView(view, R.id.slide_screen_switch, "field 'slide_screen_switch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released once the activity is done with them.
    // Any use of these fields after unbind sees null.
    target.title_msg = null;
    target.title_bakc = null;
    target.top_bg = null;
    target.integral_number1 = null;
    target.integral_number2 = null;
    target.recyclerView = null;
    target.me_sv = null;
    target.title_banner = null;
    target.slide_screen_switch = null;
    target.swipeRefreshLayout = null;
  }
}
