/*
 * Wires the seller home page's views to its fields and its click handler once the layout exists.
 * bind looks up each view by id in the given source, casts it to the field's type where a field
 * exists, and stores it on the target. Views tied to the click method get a listener that forwards
 * to target.onClick with the clicked view, so that single method must tell the views apart by id.
 * unbind clears only the stored fields and leaves the listeners on the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.MyScrollView;

/**
 * Generic over subclasses of the activity, so the same binder fills the fields they inherit. It
 * writes target fields directly, so none of the bound fields can be private.
 */
public class BusinessHomePageActivity$$ViewBinder<T extends BusinessHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is not found in source.
   * The quoted text names the field and method, so the thrown message says what needed the view.
   * castView then checks the view against the field type, so a layout that uses a different widget
   * class for one of these ids fails here instead of later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one call, so a double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'onClick'");
    target.ll_order = (LinearLayout) finder.castView(view, R.id.ll_order, "field 'll_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored because the activity's getJoinData shows or hides this row; it also forwards clicks
    // to the shared onClick.
    view = finder.findRequiredView(source, R.id.mflsj, "field 'mflsj' and method 'onClick'");
    target.mflsj = (LinearLayout) finder.castView(view, R.id.mflsj, "field 'mflsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Divider for the mflsj row. It gets no listener and is stored only so the page can hide or
    // show it together with that row.
    view = finder.findRequiredView(source, R.id.mflsj_line, "field 'mflsj_line'");
    target.mflsj_line = (ImageView) finder.castView(view, R.id.mflsj_line, "field 'mflsj_line'");
    view = finder.findRequiredView(source, R.id.bzj_image, "field 'bzj_image' and method 'onClick'");
    target.bzj_image = (ImageView) finder.castView(view, R.id.bzj_image, "field 'bzj_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baseinfo, "field 'baseinfo' and method 'onClick'");
    target.baseinfo = (TextView) finder.castView(view, R.id.baseinfo, "field 'baseinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast is done and any widget type with this id is accepted.
    view = finder.findRequiredView(source, R.id.business_home_whole, "field 'business_home_whole'");
    target.business_home_whole = view;
    view = finder.findRequiredView(source, R.id.business_name, "field 'business_name'");
    target.business_name = (TextView) finder.castView(view, R.id.business_name, "field 'business_name'");
    view = finder.findRequiredView(source, R.id.shop_total_price, "field 'shop_total_price'");
    target.shop_total_price = (TextView) finder.castView(view, R.id.shop_total_price, "field 'shop_total_price'");
    view = finder.findRequiredView(source, R.id.shop_total_orders, "field 'shop_total_orders'");
    target.shop_total_orders = (TextView) finder.castView(view, R.id.shop_total_orders, "field 'shop_total_orders'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = (ImageView) finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = view;
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = view;
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = (MyScrollView) finder.castView(view, R.id.me_sv, "field 'me_sv'");
    // From here on the views only forward clicks and are not stored. unbind therefore has nothing
    // to clear for them, and the activity only sees them through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.daifukuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daifahuo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daishouhuo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daipingjia, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuikuanzhong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jycg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cxrz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gpgl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ksfb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flsz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gonggao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yxtg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_underpay_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned. It does not remove the click listeners,
   * so a listener still attached to a live view keeps a reference to target.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.title_right = null;
    target.ll_order = null;
    target.mflsj = null;
    target.mflsj_line = null;
    target.bzj_image = null;
    target.baseinfo = null;
    target.business_home_whole = null;
    target.business_name = null;
    target.shop_total_price = null;
    target.shop_total_orders = null;
    target.head_img = null;
    target.title_line = null;
    target.top_bg = null;
    target.me_sv = null;
  }
}
