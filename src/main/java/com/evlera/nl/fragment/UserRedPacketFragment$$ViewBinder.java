/*
 * Binds the order list, refresh layout and progress bar fields of UserRedPacketFragment to views
 * found by id in the given source, casting each to the field's type. unbind sets the same three
 * fields back to null, so the fragment holds no view references once it is torn down.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class UserRedPacketFragment$$ViewBinder<T extends UserRedPacketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_listview, "field 'order_listview'");
    target.order_listview = finder.castView(view, R.id.order_listview, "field 'order_listview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.order_listview = null;
    target.refreshlayout = null;
    target.progressBar = null;
  }
}
