/*
 * Wires the slide-screen ad log screen's views into a SlideScreenAdvLogActivity. bind finds each
 * required view, casts it and stores it in the target's field. The back button and the right-hand
 * title button get debounced listeners that forward to target.onClick. unbind nulls all six
 * fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SlideScreenAdvLogActivity$$ViewBinder<T extends SlideScreenAdvLogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The refresh layout is found under R.id.refreshlayout_whole but stored in the field named
   * refreshLayout. The description strings name the field, not the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.text_right_btn, "field 'text_right_btn' and method 'onClick'");
    target.text_right_btn = finder.castView(view, R.id.text_right_btn, "field 'text_right_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout_whole, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshlayout_whole, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    // empty_layout is kept as a plain View, so no cast is needed and the layout may use any view
    // type for that id.
    target.empty_layout = view;
  }

  /**
   * Only the references are cleared. The views and their listeners are left unchanged.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.title_msg = null;
    target.text_right_btn = null;
    target.refreshLayout = null;
    target.recycler_view = null;
    target.empty_layout = null;
  }
}
