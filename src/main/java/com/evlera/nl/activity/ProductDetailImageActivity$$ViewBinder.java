/*
 * Binds the page-counter text and the ViewPager of a ProductDetailImageActivity by id through
 * ButterKnife, casting each to the type of its field. unbind clears both fields, and this class
 * sets up no click handlers.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class ProductDetailImageActivity$$ViewBinder<T extends com.evlera.nl.activity.ProductDetailImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_content, "field 'view_content'");
    target.view_content = finder.castView(view, R.id.view_content, "field 'view_content'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
  }

  @Override
  public void unbind(T target) {
    target.view_content = null;
    target.viewpage = null;
  }
}
