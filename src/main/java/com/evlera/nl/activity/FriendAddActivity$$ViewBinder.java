/*
 * Binds the views of FriendAddActivity's layout to its fields and routes clicks on six of them to
 * its single onClick. Every lookup goes through findRequiredView, so bind only works once the
 * layout containing all these ids is in place, and a missing id fails with the quoted description.
 * unbind clears the eight stored fields but leaves the click listeners on the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class FriendAddActivity$$ViewBinder<T extends FriendAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and cast to its field's declared type. Where a click handler is
    // listed, the view also gets a debouncing listener that forwards to the activity's onClick,
    // which then branches on the view id.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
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
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'll_contact' and method 'onClick'");
    target.ll_contact = finder.castView(view, R.id.ll_contact, "field 'll_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mynl_tv, "field 'mynl_tv' and method 'onClick'");
    target.mynl_tv = finder.castView(view, R.id.mynl_tv, "field 'mynl_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myQr_img, "field 'myQr_img' and method 'onClick'");
    target.myQr_img = finder.castView(view, R.id.myQr_img, "field 'myQr_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search and iv_search only get click listeners; no field holds them, so unbind has nothing to
    // clear for these two.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // stay attached to the views themselves.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.et_search = null;
    target.recyclerview = null;
    target.ll_contact = null;
    target.mynl_tv = null;
    target.myQr_img = null;
  }
}
