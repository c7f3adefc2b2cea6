/*
 * Finds each required view in the activity's layout, casts it to its field's type and stores it on
 * the target activity. It also routes clicks on the back button to the activity's onClick, and
 * unbind clears the same fields again.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.TabView;

public class NewMyOrderActivity$$ViewBinder<T extends NewMyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when this view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener drops a second click that comes in while the first is still being
    // handled, so onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.orderList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.orderList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    // No cast is needed here because the field is declared as a plain View.
    target.empty_layout = view;
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.tabs = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.empty_layout = null;
  }
}
