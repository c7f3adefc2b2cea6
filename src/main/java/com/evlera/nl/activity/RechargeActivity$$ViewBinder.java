/*
 * Connects RechargeActivity's fields and click handling to its inflated layout. bind looks up each
 * required view by id and stores it in the matching activity field. It attaches debounced
 * listeners that forward taps on the back button, the two payment-method rows and the pay button
 * to the activity's single onClick. unbind later clears the stored field references, so bind must
 * run before any of those fields are read.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class RechargeActivity$$ViewBinder<T extends com.evlera.nl.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string is
    // what it reports; the text also records that this id feeds both a field and onClick.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap reaches onClick
    // once; every listener here routes to the same onClick, which tells the sources apart by view
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'");
    target.cb_wechat = finder.castView(view, R.id.cb_wechat, "field 'cb_wechat'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClick'");
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay'");
    target.cb_alipay = finder.castView(view, R.id.cb_alipay, "field 'cb_alipay'");
    // The pay button has only a method binding, so it is looked up for its listener but never
    // stored in a field.
    view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.et_price = null;
    target.ll_wechat = null;
    target.cb_wechat = null;
    target.ll_alipay = null;
    target.cb_alipay = null;
  }
}
