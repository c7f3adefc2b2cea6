/*
 * Wires the two views that SearchSellerHomeFragment declares with @Bind. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. unbind clears both
 * fields, so the fragment stops holding the views.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class SearchSellerHomeFragment$$ViewBinder<T extends SearchSellerHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so the
    // layout must contain both ids.
    view = (View) finder.findRequiredView(source, R.id.refreshlayout_whole, "field 'refreshLayout'");
    target.refreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout_whole, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_whole, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview_whole, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
