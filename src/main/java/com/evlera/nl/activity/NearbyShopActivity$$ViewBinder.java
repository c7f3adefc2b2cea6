/*
 * Connects NearbyShopActivity's view fields to the views of a layout and clears them again. bind
 * looks up each id in source through the Finder, casts the view to the field's type and assigns it
 * on target. The four clickable views also get a listener that forwards to target.onClick. unbind
 * sets the same ten fields back to null, so target must not use them after that until bind runs
 * again.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;

public class NearbyShopActivity$$ViewBinder<T extends NearbyShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description text, which names the field, when the id
   * is absent. Every one of these ten ids must therefore exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_edit, "field 'share_edit'");
    target.share_edit = finder.castView(view, R.id.share_edit, "field 'share_edit'");
    view = finder.findRequiredView(source, R.id.search_type_1, "field 'search_type_1' and method 'onClick'");
    target.search_type_1 = finder.castView(view, R.id.search_type_1, "field 'search_type_1'");
    // The debouncing listener passes the click on as target.onClick(p0), and the activity tells
    // the views apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_type_2, "field 'search_type_2' and method 'onClick'");
    target.search_type_2 = finder.castView(view, R.id.search_type_2, "field 'search_type_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_type_3, "field 'search_type_3' and method 'onClick'");
    target.search_type_3 = finder.castView(view, R.id.search_type_3, "field 'search_type_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_shop, "field 'recycler_view_shop'");
    target.recycler_view_shop = finder.castView(view, R.id.recycler_view_shop, "field 'recycler_view_shop'");
    view = finder.findRequiredView(source, R.id.bg_search, "field 'bg_search'");
    // There is no cast here because bg_search is declared as a plain View.
    target.bg_search = view;
    view = finder.findRequiredView(source, R.id.recycler_view_search, "field 'recycler_view_search'");
    target.recycler_view_search = finder.castView(view, R.id.recycler_view_search, "field 'recycler_view_search'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.share_edit = null;
    target.search_type_1 = null;
    target.search_type_2 = null;
    target.search_type_3 = null;
    target.title_back = null;
    target.recycler_view_shop = null;
    target.bg_search = null;
    target.recycler_view_search = null;
    target.nodata = null;
    target.swipeRefreshLayout = null;
  }
}
