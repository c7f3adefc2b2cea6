/*
 * Binds NewsFragment's RecyclerView and SmartRefreshLayout fields to the views with ids
 * recycler_view and smarteefresh, and unbind sets both back to null so no view from a destroyed
 * layout stays referenced. Each lookup is required, so a layout lacking either id fails at bind
 * time with the quoted field name.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlera.nl.R;

public class NewsFragment$$ViewBinder<T extends com.evlera.nl.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smarteefresh, "field 'mSmarteeFresh'");
    target.mSmarteeFresh = (SmartRefreshLayout) finder.castView(view, R.id.smarteefresh, "field 'mSmarteeFresh'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSmarteeFresh = null;
  }
}
