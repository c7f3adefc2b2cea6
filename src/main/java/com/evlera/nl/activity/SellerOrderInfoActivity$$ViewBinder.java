/*
 * Wires each view of the order detail layout into the matching field of a SellerOrderInfoActivity,
 * and sends clicks on the title back button and the two contact views to the activity's onClick.
 * bind looks each view up by id through the Finder, casts it to the field's declared type and
 * stores it on the target; unbind later sets those same fields back to null. bind must therefore
 * run before the activity reads any bound field, and the fields are null again after unbind. The
 * string passed with each lookup names the field or method that needed the view, and is used in
 * the error raised when a required view is absent.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * The bounded type parameter lets one binder serve SellerOrderInfoActivity and any subclass, since
 * it only touches fields and the onClick method declared there.
 */
public class SellerOrderInfoActivity$$ViewBinder  <T extends SellerOrderInfoActivity>  implements ButterKnife.ViewBinder<T>{

          /**
           * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind
           * fail with an exception naming the field, rather than leaving a null field behind.
           */
          @Override
          public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                    // One local is reused for every lookup; each field assignment must come right
                    // after its own lookup, before view is overwritten by the next one.
                    View view;
                    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
                    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
                    // The back button is both stored and given a listener;
                    // DebouncingOnClickListener drops a click that follows another too closely, so
                    // a quick double tap reaches onClick only once.
                    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View view) {
                                        target.onClick(view);
                              }
                    });
                    // Each remaining field follows the same lookup-then-cast pair; castView
                    // converts the view to the field's type and reports the described field if
                    // they don't match, so changing a widget's type in the layout requires
                    // changing the field type too.
                    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
                    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
                    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
                    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
                    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
                    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
                    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
                    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
                    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
                    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
                    view = finder.findRequiredView(source, R.id.tv_fukuan_time, "field 'tv_fukuan_time'");
                    target.tv_fukuan_time = finder.castView(view, R.id.tv_fukuan_time, "field 'tv_fukuan_time'");
                    view = finder.findRequiredView(source, R.id.tv_fahuo_time, "field 'tv_fahuo_time'");
                    target.tv_fahuo_time = finder.castView(view, R.id.tv_fahuo_time, "field 'tv_fahuo_time'");
                    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
                    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
                    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
                    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
                    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
                    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
                    view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
                    target.button3 = finder.castView(view, R.id.button3, "field 'button3'");
                    view = finder.findRequiredView(source, R.id.ll_wuliu, "field 'll_wuliu'");
                    target.ll_wuliu = finder.castView(view, R.id.ll_wuliu, "field 'll_wuliu'");
                    view = finder.findRequiredView(source, R.id.address_user_name, "field 'address_user_name'");
                    target.address_user_name = finder.castView(view, R.id.address_user_name, "field 'address_user_name'");
                    view = finder.findRequiredView(source, R.id.address_user_phone, "field 'address_user_phone'");
                    target.address_user_phone = finder.castView(view, R.id.address_user_phone, "field 'address_user_phone'");
                    view = finder.findRequiredView(source, R.id.address_user_shouhuo, "field 'address_user_shouhuo'");
                    target.address_user_shouhuo = finder.castView(view, R.id.address_user_shouhuo, "field 'address_user_shouhuo'");
                    view = finder.findRequiredView(source, R.id.shop_order_whole, "field 'shop_order_whole'");
                    target.shop_order_whole = finder.castView(view, R.id.shop_order_whole, "field 'shop_order_whole'");
                    view = finder.findRequiredView(source, R.id.total_freight, "field 'total_freight'");
                    target.total_freight = finder.castView(view, R.id.total_freight, "field 'total_freight'");
                    // The id differs from the field name here: the view with id textView3 is
                    // stored in total_price, so renaming either one means changing both the lookup
                    // and the cast.
                    view = finder.findRequiredView(source, R.id.textView3, "field 'total_price'");
                    target.total_price = finder.castView(view, R.id.textView3, "field 'total_price'");
                    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
                    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
                    view = finder.findRequiredView(source, R.id.order_createtime, "field 'order_createtime'");
                    target.order_createtime = finder.castView(view, R.id.order_createtime, "field 'order_createtime'");
                    view = finder.findRequiredView(source, R.id.tv_zhifubao, "field 'tv_zhifubao'");
                    target.tv_zhifubao = finder.castView(view, R.id.tv_zhifubao, "field 'tv_zhifubao'");
                    // detail_wuliu is declared as a plain View, so it is assigned directly without
                    // castView.
                    view = finder.findRequiredView(source, R.id.detail_wuliu, "field 'detail_wuliu'");
                    target.detail_wuliu = view;
                    view = finder.findRequiredView(source, R.id.user_liuyan_whole, "field 'user_liuyan_whole'");
                    target.user_liuyan_whole = finder.castView(view, R.id.user_liuyan_whole, "field 'user_liuyan_whole'");
                    view = finder.findRequiredView(source, R.id.textView_user_liuyan, "field 'textView_user_liuyan'");
                    target.textView_user_liuyan = finder.castView(view, R.id.textView_user_liuyan, "field 'textView_user_liuyan'");
                    view = finder.findRequiredView(source, R.id.userImage, "field 'userImage'");
                    target.userImage = finder.castView(view, R.id.userImage, "field 'userImage'");
                    // As with total_price, the view with id nickname fills the field userName.
                    view = finder.findRequiredView(source, R.id.nickname, "field 'userName'");
                    target.userName = finder.castView(view, R.id.nickname, "field 'userName'");
                    view = finder.findRequiredView(source, R.id.status, "field 'status'");
                    target.status = finder.castView(view, R.id.status, "field 'status'");
                    view = finder.findRequiredView(source, R.id.numPrice, "field 'numPrice'");
                    target.numPrice = finder.castView(view, R.id.numPrice, "field 'numPrice'");
                    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
                    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
                    // connect_buyer and connect_phone get only a click listener and no field, so
                    // the activity reacts to their clicks but never holds a reference to either
                    // view.
                    view = finder.findRequiredView(source, R.id.connect_buyer, "method 'onClick'");
                    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View view) {
                                        target.onClick(view);
                              }
                    });
                    view = finder.findRequiredView(source, R.id.connect_phone, "method 'onClick'");
                    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View view) {
                                        target.onClick(view);
                              }
                    });
          }

          /**
           * Clears exactly the fields bind assigned, in the same order; the click listeners set in
           * bind remain on their views, and the two contact views had no fields to clear.
           */
          @Override
          public void unbind(T target) {
                    target.button_title_left = null;
                    target.text_title = null;
                    target.tv_1 = null;
                    target.tv_2 = null;
                    target.tv_3 = null;
                    target.tv_4 = null;
                    target.tv_fukuan_time = null;
                    target.tv_fahuo_time = null;
                    target.ll_bottom = null;
                    target.button1 = null;
                    target.button2 = null;
                    target.button3 = null;
                    target.ll_wuliu = null;
                    target.address_user_name = null;
                    target.address_user_phone = null;
                    target.address_user_shouhuo = null;
                    target.shop_order_whole = null;
                    target.total_freight = null;
                    target.total_price = null;
                    target.order_number = null;
                    target.order_createtime = null;
                    target.tv_zhifubao = null;
                    target.detail_wuliu = null;
                    target.user_liuyan_whole = null;
                    target.textView_user_liuyan = null;
                    target.userImage = null;
                    target.userName = null;
                    target.status = null;
                    target.numPrice = null;
                    target.cost = null;
          }
}
