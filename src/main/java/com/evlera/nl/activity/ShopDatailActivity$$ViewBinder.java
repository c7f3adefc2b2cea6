/*
 * Connects ShopDatailActivity's annotated fields and its single onClick handler to views in an
 * inflated layout. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and stores it. Views that take clicks also get a listener that forwards to
 * target.onClick, so all click handling lands in one switch keyed by view id. unbind later nulls
 * every field that bind filled, and bind must run on a source whose layout already holds every id.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * T may be ShopDatailActivity or any subclass, since every field write and onClick call goes
 * through the target.
 */
public class ShopDatailActivity$$ViewBinder<T extends ShopDatailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. The first id missing from source makes findRequiredView throw,
   * which leaves earlier fields set and later ones null. Each description string names the field
   * or method that needs the view, for that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each castView and setOnClickListener
    // must use it before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    // allitem, top_bg and title_line are declared as plain View, so they are stored without
    // castView.
    target.allitem = view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    // castView casts to the field's type, here TextView, so a layout view of another type fails
    // during binding rather than later in the activity.
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.shop_fensi_number, "field 'shop_fensi_number'");
    target.shop_fensi_number = finder.castView(view, R.id.shop_fensi_number, "field 'shop_fensi_number'");
    view = finder.findRequiredView(source, R.id.vip_year, "field 'vip_year'");
    target.vip_year = finder.castView(view, R.id.vip_year, "field 'vip_year'");
    view = finder.findRequiredView(source, R.id.dianpu_headimg, "field 'dianpu_headimg'");
    target.dianpu_headimg = finder.castView(view, R.id.dianpu_headimg, "field 'dianpu_headimg'");
    view = finder.findRequiredView(source, R.id.seller_shoucang, "field 'seller_shoucang' and method 'onClick'");
    target.seller_shoucang = finder.castView(view, R.id.seller_shoucang, "field 'seller_shoucang'");
    // The listener is attached to the view just stored in seller_shoucang.
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick, which
    // hands the clicked view to onClick so the activity can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live' and method 'onClick'");
    target.tv_live = finder.castView(view, R.id.tv_live, "field 'tv_live'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_whole_speak, "field 'seller_whole_speak'");
    target.seller_whole_speak = finder.castView(view, R.id.seller_whole_speak, "field 'seller_whole_speak'");
    view = finder.findRequiredView(source, R.id.quanbu_good, "field 'quanbu_good' and method 'onClick'");
    target.quanbu_good = finder.castView(view, R.id.quanbu_good, "field 'quanbu_good'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xiaoliang_good, "field 'xiaoliang_good' and method 'onClick'");
    target.xiaoliang_good = finder.castView(view, R.id.xiaoliang_good, "field 'xiaoliang_good'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jiage_txt, "field 'jiage_txt'");
    target.jiage_txt = finder.castView(view, R.id.jiage_txt, "field 'jiage_txt'");
    view = finder.findRequiredView(source, R.id.xinpin_good, "field 'xinpin_good' and method 'onClick'");
    target.xinpin_good = finder.castView(view, R.id.xinpin_good, "field 'xinpin_good'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.title_banner, "field 'title_banner'");
    target.title_banner = finder.castView(view, R.id.title_banner, "field 'title_banner'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
    target.bottom_bar = finder.castView(view, R.id.bottom_bar, "field 'bottom_bar'");
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = finder.castView(view, R.id.me_sv, "field 'me_sv'");
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = view;
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    // jiage_good, shangpinfenlei and shopdatail have no field in the activity. They are looked up
    // only to attach the click listener, so their description names just the method.
    view = finder.findRequiredView(source, R.id.jiage_good, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shangpinfenlei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shopdatail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the 21 fields that bind assigned, so the activity no longer holds those views. Click
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.allitem = null;
    target.shop_name = null;
    target.shop_fensi_number = null;
    target.vip_year = null;
    target.dianpu_headimg = null;
    target.seller_shoucang = null;
    target.tv_live = null;
    target.seller_whole_speak = null;
    target.quanbu_good = null;
    target.xiaoliang_good = null;
    target.jiage_txt = null;
    target.xinpin_good = null;
    target.gridview = null;
    target.title_banner = null;
    target.bottom_bar = null;
    target.title_msg = null;
    target.title_back = null;
    target.me_sv = null;
    target.top_bg = null;
    target.title_line = null;
    target.swipeRefreshLayout = null;
  }
}
