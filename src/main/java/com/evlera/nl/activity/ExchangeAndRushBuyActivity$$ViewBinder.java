/*
 * Connects ExchangeAndRushBuyActivity's view fields and click handling to a layout through
 * ButterKnife's Finder. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it on the target; unbind clears those fields again. The back button, the
 * save view and the address row all forward clicks to the target's single onClick, which tells
 * them apart by view id. bind must run after the layout exists, and the target's fields hold views
 * only between bind and unbind.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ExchangeAndRushBuyActivity$$ViewBinder<T extends ExchangeAndRushBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is used before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // the layout, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener collapses rapid repeated taps so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // The two address containers are stored uncast as plain View, since the activity only toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.one_address, "field 'one_address'");
    target.one_address = view;
    view = finder.findRequiredView(source, R.id.two_address, "field 'two_address'");
    target.two_address = view;
    view = finder.findRequiredView(source, R.id.sh_user_name, "field 'sh_user_name'");
    target.sh_user_name = finder.castView(view, R.id.sh_user_name, "field 'sh_user_name'");
    view = finder.findRequiredView(source, R.id.sh_user_phone, "field 'sh_user_phone'");
    target.sh_user_phone = finder.castView(view, R.id.sh_user_phone, "field 'sh_user_phone'");
    view = finder.findRequiredView(source, R.id.sh_user_addres, "field 'sh_user_addres'");
    target.sh_user_addres = finder.castView(view, R.id.sh_user_addres, "field 'sh_user_addres'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.good_image, "field 'good_image'");
    target.good_image = finder.castView(view, R.id.good_image, "field 'good_image'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view = finder.findRequiredView(source, R.id.good_spec, "field 'good_spec'");
    target.good_spec = finder.castView(view, R.id.good_spec, "field 'good_spec'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'good_price'");
    target.good_price = finder.castView(view, R.id.good_price, "field 'good_price'");
    view = finder.findRequiredView(source, R.id.good_number, "field 'good_number'");
    target.good_number = finder.castView(view, R.id.good_number, "field 'good_number'");
    view = finder.findRequiredView(source, R.id.myEdit, "field 'myEdit'");
    target.myEdit = finder.castView(view, R.id.myEdit, "field 'myEdit'");
    view = finder.findRequiredView(source, R.id.en_order_totalprice, "field 'en_order_totalprice'");
    target.en_order_totalprice = finder.castView(view, R.id.en_order_totalprice, "field 'en_order_totalprice'");
    // save and ll_address have no field; only their clicks are wired.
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
    // Only fields are cleared; the click listeners set in bind stay attached to their views.
    target.button_title_left = null;
    target.text_title = null;
    target.one_address = null;
    target.two_address = null;
    target.sh_user_name = null;
    target.sh_user_phone = null;
    target.sh_user_addres = null;
    target.shop_name = null;
    target.good_image = null;
    target.good_name = null;
    target.good_spec = null;
    target.good_price = null;
    target.good_number = null;
    target.myEdit = null;
    target.en_order_totalprice = null;
  }
}
