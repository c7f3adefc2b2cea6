/*
 * Wires the views of a ProductCategoryActivity to its fields through ButterKnife. bind looks up
 * each required view by id in the source and casts it to the field's type. It stores the result on
 * the target, and hooks the back button and view9 to the target's onClick through a debouncing
 * listener. unbind clears the same seven fields. bind must run before the activity touches any of
 * these fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ProductCategoryActivity$$ViewBinder<T extends com.evlera.nl.activity.ProductCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a repeated click until the current one has been handled, so
    // quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.category_listview, "field 'category_listview'");
    target.category_listview = finder.castView(view, R.id.category_listview, "field 'category_listview'");
    view = finder.findRequiredView(source, R.id.child_list, "field 'child_list'");
    target.child_list = finder.castView(view, R.id.child_list, "field 'child_list'");
    view = finder.findRequiredView(source, R.id.view9, "field 'view9' and method 'onClick'");
    // view9 is declared as a plain View, so it is stored without a cast.
    target.view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = finder.castView(view, R.id.child, "field 'child'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set; the click listeners remain attached to the views
    // themselves.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.category_listview = null;
    target.child_list = null;
    target.view9 = null;
    target.child = null;
  }
}
