/*
 * Finds TeamFragment's recycler view, no-data panel and swipe refresh layout by id in the given
 * source and assigns them to its fields; unbind sets all three back to null.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;

public class TeamFragment$$ViewBinder<T extends com.evlera.nl.fragment.TeamFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myrecyclerview, "field 'myrecyclerview'");
    target.myrecyclerview = (RecyclerView) finder.castView(view, R.id.myrecyclerview, "field 'myrecyclerview'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = (LinearLayout) finder.castView(view, R.id.nodata, "field 'nodata'");
    // The id swipe_refresh feeds the field swipeRefreshLayout, and the quoted description uses the
    // field name, so a missing view is reported by field.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.myrecyclerview = null;
    target.nodata = null;
    target.swipeRefreshLayout = null;
  }
}
