/*
 * Binds four text views of an OrderPaySuccessActivity and sends clicks on the back button and
 * pay_finish to its onClick. The two clickable views are looked up only to attach debouncing
 * listeners and are not stored. So unbind clears just the four text fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class OrderPaySuccessActivity$$ViewBinder<T extends OrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    view = finder.findRequiredView(source, R.id.pay_receiver, "field 'pay_receiver'");
    target.pay_receiver = finder.castView(view, R.id.pay_receiver, "field 'pay_receiver'");
    view = finder.findRequiredView(source, R.id.pay_receiver_remarks, "field 'pay_receiver_remarks'");
    target.pay_receiver_remarks = finder.castView(view, R.id.pay_receiver_remarks, "field 'pay_receiver_remarks'");
    view = finder.findRequiredView(source, R.id.pay_payer_remarks, "field 'pay_payer_remarks'");
    target.pay_payer_remarks = finder.castView(view, R.id.pay_payer_remarks, "field 'pay_payer_remarks'");
    // This view has no field; the activity reaches it only through the click.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pay_money = null;
    target.pay_receiver = null;
    target.pay_receiver_remarks = null;
    target.pay_payer_remarks = null;
  }
}
