/*
 * Connects ConfirmOrderActivity's view fields to the inflated layout and routes three clickable
 * views to its onClick. bind looks up each view by id through the ButterKnife Finder, casts it to
 * the field's declared type where needed, and stores it on the target. unbind clears the same
 * twelve fields. bind must run before the activity touches any of these fields, and unbind leaves
 * the click listeners in place on the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.shopping.SuperExpandableListOrderView;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    target.allitem = view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap delivers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.one_address, "field 'one_address'");
    target.one_address = view;
    view = finder.findRequiredView(source, R.id.two_address, "field 'two_address'");
    target.two_address = view;
    view = finder.findRequiredView(source, R.id.exListView_order, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.exListView_order, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.sh_user_name, "field 'sh_user_name'");
    target.sh_user_name = finder.castView(view, R.id.sh_user_name, "field 'sh_user_name'");
    view = finder.findRequiredView(source, R.id.sh_user_phone, "field 'sh_user_phone'");
    target.sh_user_phone = finder.castView(view, R.id.sh_user_phone, "field 'sh_user_phone'");
    view = finder.findRequiredView(source, R.id.sh_user_addres, "field 'sh_user_addres'");
    target.sh_user_addres = finder.castView(view, R.id.sh_user_addres, "field 'sh_user_addres'");
    view = finder.findRequiredView(source, R.id.en_order_totalprice, "field 'en_order_totalprice'");
    target.en_order_totalprice = finder.castView(view, R.id.en_order_totalprice, "field 'en_order_totalprice'");
    view = finder.findRequiredView(source, R.id.en_order_yunfeiprice, "field 'en_order_yunfeiprice'");
    target.en_order_yunfeiprice = finder.castView(view, R.id.en_order_yunfeiprice, "field 'en_order_yunfeiprice'");
    view = finder.findRequiredView(source, R.id.en_order_jinkoushuiprice, "field 'en_order_jinkoushuiprice'");
    target.en_order_jinkoushuiprice = finder.castView(view, R.id.en_order_jinkoushuiprice, "field 'en_order_jinkoushuiprice'");
    // The save button and the address row are not stored in fields. They only route clicks to the
    // same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allitem = null;
    target.button_title_left = null;
    target.text_title = null;
    target.one_address = null;
    target.two_address = null;
    target.exListView = null;
    target.sh_user_name = null;
    target.sh_user_phone = null;
    target.sh_user_addres = null;
    target.en_order_totalprice = null;
    target.en_order_yunfeiprice = null;
    target.en_order_jinkoushuiprice = null;
  }
}
