/*
 * Wires the views of a SellerDetailActivity layout into the activity's fields and sends their
 * clicks to its single onClick method. bind looks up each id under source through the Finder,
 * casts the view to the field's declared type and stores it on target. Seven of the views also get
 * a DebouncingOnClickListener whose doClick forwards the clicked view to target.onClick, and the
 * switch there tells the views apart by id. unbind sets the seventeen fields bound here back to
 * null, so the fields can be read only between bind and unbind; the click listeners set in bind
 * are left on the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.evlera.nl.R;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.view.ViewPagerForScrollView;

public class SellerDetailActivity$$ViewBinder<T extends com.evlera.nl.activity.SellerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView takes a description naming the field or method that needs the view;
   * ButterKnife puts that text into the exception it throws when the id is missing under source,
   * so a layout without one of these ids fails during bind and no field is left silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores further clicks until the one in progress has been handled,
    // so a fast double tap on the back button reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.shop_fensi_number, "field 'shop_fensi_number'");
    target.shop_fensi_number = finder.castView(view, R.id.shop_fensi_number, "field 'shop_fensi_number'");
    view = finder.findRequiredView(source, R.id.vip_year, "field 'vip_year'");
    target.vip_year = finder.castView(view, R.id.vip_year, "field 'vip_year'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live' and method 'onClick'");
    target.tv_live = finder.castView(view, R.id.tv_live, "field 'tv_live'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    // allitem is declared as a plain View, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    target.allitem = view;
    view = finder.findRequiredView(source, R.id.ll_goods_paixu, "field 'll_goods_paixu' and method 'onClick'");
    target.ll_goods_paixu = finder.castView(view, R.id.ll_goods_paixu, "field 'll_goods_paixu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.whole_scrollview, "field 'whole_scrollview'");
    target.whole_scrollview = finder.castView(view, R.id.whole_scrollview, "field 'whole_scrollview'");
    view = finder.findRequiredView(source, R.id.seller_shoucang, "field 'seller_shoucang' and method 'onClick'");
    target.seller_shoucang = finder.castView(view, R.id.seller_shoucang, "field 'seller_shoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianpu_headimg, "field 'dianpu_headimg'");
    target.dianpu_headimg = finder.castView(view, R.id.dianpu_headimg, "field 'dianpu_headimg'");
    view = finder.findRequiredView(source, R.id.seller_whole_speak, "field 'seller_whole_speak'");
    target.seller_whole_speak = finder.castView(view, R.id.seller_whole_speak, "field 'seller_whole_speak'");
    view = finder.findRequiredView(source, R.id.seller_marqueeView, "field 'seller_marqueeView'");
    target.seller_marqueeView = finder.castView(view, R.id.seller_marqueeView, "field 'seller_marqueeView'");
    // The fields tabs and viewPager are bound from the ids tabs_bh and viewPager_bh; the field
    // names and ids differ here, so a rename has to change both this binder and the activity's
    // annotations.
    view = finder.findRequiredView(source, R.id.tabs_bh, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs_bh, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager_bh, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager_bh, "field 'viewPager'");
    // ll_category, ll_company_intro and seller_speaker_close have no field and are looked up only
    // so a listener can be attached, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company_intro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_speaker_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any read of these fields gets null until bind is called again, so code that
   * may run after unbind, such as late network callbacks, must not rely on them.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.shop_name = null;
    target.shop_fensi_number = null;
    target.vip_year = null;
    target.tv_live = null;
    target.refreshlayout = null;
    target.allitem = null;
    target.ll_goods_paixu = null;
    target.whole_scrollview = null;
    target.seller_shoucang = null;
    target.dianpu_headimg = null;
    target.seller_whole_speak = null;
    target.seller_marqueeView = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
