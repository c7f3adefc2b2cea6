/*
 * Binds the recyclerview field of a CategoryTwoFragment to the view with id R.id.recyclerview
 * under the given source, and clears that field again on unbind.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class CategoryTwoFragment$$ViewBinder<T extends CategoryTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if no view with this id exists, so the layout must
    // contain R.id.recyclerview.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
