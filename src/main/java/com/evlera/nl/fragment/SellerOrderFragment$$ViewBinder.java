/*
 * Finds the four views that SellerOrderFragment needs by resource id in the given source, casts
 * them and stores them in its fields, and clears those fields again in unbind. The string passed
 * with each lookup names the target field, so a failure reports which field could not be bound.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;

public class SellerOrderFragment$$ViewBinder<T extends SellerOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_listview, "field 'order_listview'");
    target.order_listview = finder.castView(view, R.id.order_listview, "field 'order_listview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
  }

  /**
   * Setting the fields to null drops the fragment's references to the views so they are not held
   * after the layout goes away; any later access to these fields needs a fresh bind first.
   */
  @Override
  public void unbind(T target) {
    target.order_listview = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.nodata = null;
  }
}
