/*
 * Connects MdmGroupActivity's eight view fields to the views of its layout and releases them
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it in target. The back button and the start button also get a debouncing click
 * listener that forwards to target.onClick. unbind sets all eight fields back to null, so they
 * must not be used after it.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class MdmGroupActivity$$ViewBinder<T extends MdmGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed id
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops a click that follows too closely on another, so quick
    // repeated taps reach onClick once.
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
    view = finder.findRequiredView(source, R.id.ll_top_message, "field 'll_top_message'");
    target.ll_top_message = finder.castView(view, R.id.ll_top_message, "field 'll_top_message'");
    // The id is numIn while the field is munIn; the description names the field as it is spelled.
    view = finder.findRequiredView(source, R.id.numIn, "field 'munIn'");
    target.munIn = finder.castView(view, R.id.numIn, "field 'munIn'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.startgroup, "field 'startgroup' and method 'onClick'");
    target.startgroup = finder.castView(view, R.id.startgroup, "field 'startgroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.ll_top_message = null;
    target.munIn = null;
    target.ll_bottom = null;
    target.gridview = null;
    target.startgroup = null;
  }
}
