/*
 * Finds the expandable list, the material refresh layout and the progress bar for
 * UserFollowSellerGoodFragment by id, stores them in its fields, and clears all three on unbind.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;
import com.evlera.nl.shopping.ShouChangSellerGoodExpandableListView;

public class UserFollowSellerGoodFragment$$ViewBinder<T extends com.evlera.nl.fragment.UserFollowSellerGoodFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the source has no view with that id,
    // and castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.exListView_shoucang, "field 'exListView_shoucang'");
    target.exListView_shoucang = (ShouChangSellerGoodExpandableListView) finder.castView(view, R.id.exListView_shoucang, "field 'exListView_shoucang'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.exListView_shoucang = null;
    target.refreshlayout = null;
    target.progressBar = null;
  }
}
