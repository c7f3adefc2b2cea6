/*
 * Wires a ShopFragment to its layout. bind looks up each required view by id in the source, casts
 * it into the matching fragment field, and attaches click listeners that forward taps on eight
 * views to the fragment's click methods. The text passed with each lookup names the field or
 * method, so a failed find or cast reports what was being bound. unbind clears only the five view
 * fields; the click listeners stay on the views themselves. bind must run before the fragment
 * touches any of those fields.
 */
package com.evlera.nl.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.Banner;

/**
 * T is bounded to ShopFragment so the fields and click methods can be reached directly on the
 * target.
 */
public class ShopFragment$$ViewBinder<T extends com.evlera.nl.fragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every click.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so each field
    // assigned here is non-null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.shopNewtalent, "method 'clickShopNewtalent'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call, so a
    // double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShopNewtalent();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopIntegral, "method 'clickShopIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShopIntegral();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopLive, "method 'clickLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLive();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopVideo, "method 'clickVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideo();
      }
    });
    // The four ids from here on share one handler, onClick(View), which tells them apart by the id
    // of the view passed in as p0.
    view = (View) finder.findRequiredView(source, R.id.jfdh_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mfqg_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shlm_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xmcs_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the old views be released; the fragment must not use them again
    // until the next bind.
    target.appBarLayout = null;
    target.recyclerview = null;
    target.banner = null;
    target.mTabLayout = null;
    target.viewPager = null;
  }
}
