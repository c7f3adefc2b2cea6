/*
 * Binds the five views of a ProductCategorySingleCateActivity by id through ButterKnife and casts
 * each to the type of its field. The back button's clicks are routed to the target's onClick
 * through a debouncing listener. unbind nulls the same five fields, and bind must run before the
 * activity reads any of them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ProductCategorySingleCateActivity$$ViewBinder<T extends com.evlera.nl.activity.ProductCategorySingleCateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is the only view given a click listener here; the grid's item clicks are set
    // by the activity itself.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Repeated taps are ignored until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.refreshlayout_singlecate, "field 'refreshlayout_singlecate'");
    target.refreshlayout_singlecate = finder.castView(view, R.id.refreshlayout_singlecate, "field 'refreshlayout_singlecate'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'category_name'");
    target.category_name = finder.castView(view, R.id.category_name, "field 'category_name'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the target no longer references the views.
    target.button_title_left = null;
    target.text_title = null;
    target.refreshlayout_singlecate = null;
    target.gridview = null;
    target.category_name = null;
  }
}
