/*
 * Binds ProductManageFragment's RecyclerView field to the view with id recyclerview. The lookup is
 * required and fails naming the field if the id is absent, and unbind sets the field back to null.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class ProductManageFragment$$ViewBinder<T extends com.evlera.nl.fragment.ProductManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
