/*
 * Binds the product detail screen's views by looking each one up by resource id in the given
 * source and storing it in the matching field of the activity. Some views also get a click
 * listener that forwards every tap to the activity's single onClick, where the view id picks the
 * action. The bind and unbind methods have to stay in step with the activity's field list: bind
 * fills the fields and unbind clears them again. A bind must happen before the activity reads any
 * of these fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * Typed on any ProductDetailActivity subclass, so the same binder serves the activity and anything
 * extending it, writing straight into its package-visible fields.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in order; the first id that cannot be found stops the bind with an error that
   * carries the description text, so later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, which is why this view is both
    // stored and given a click listener just below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops taps that come in before the previous one has been handled,
    // so a fast double tap does not, for example, open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is needed because the field is declared as a plain View and is only shown or hidden.
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    target.allitem = view;
    view = finder.findRequiredView(source, R.id.detail_name, "field 'detail_name'");
    target.detail_name = finder.castView(view, R.id.detail_name, "field 'detail_name'");
    view = finder.findRequiredView(source, R.id.detail_shared, "field 'detail_shared'");
    target.detail_shared = finder.castView(view, R.id.detail_shared, "field 'detail_shared'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detail_price'");
    target.detail_price = finder.castView(view, R.id.detail_price, "field 'detail_price'");
    // The resource id and the field name differ here (detail_old_price goes into oldPrice), so a
    // renamed layout id must be changed in both the annotation and this lookup.
    view = finder.findRequiredView(source, R.id.detail_old_price, "field 'oldPrice'");
    target.oldPrice = finder.castView(view, R.id.detail_old_price, "field 'oldPrice'");
    view = finder.findRequiredView(source, R.id.detail_jinkou_shui, "field 'detail_jinkou_shui'");
    target.detail_jinkou_shui = finder.castView(view, R.id.detail_jinkou_shui, "field 'detail_jinkou_shui'");
    view = finder.findRequiredView(source, R.id.detail_yunfei, "field 'detail_yunfei'");
    target.detail_yunfei = finder.castView(view, R.id.detail_yunfei, "field 'detail_yunfei'");
    view = finder.findRequiredView(source, R.id.detail_kucun, "field 'detail_kucun'");
    target.detail_kucun = finder.castView(view, R.id.detail_kucun, "field 'detail_kucun'");
    view = finder.findRequiredView(source, R.id.detail_chandi, "field 'detail_chandi'");
    target.detail_chandi = finder.castView(view, R.id.detail_chandi, "field 'detail_chandi'");
    view = finder.findRequiredView(source, R.id.detail_xiaoliang, "field 'detail_xiaoliang'");
    target.detail_xiaoliang = finder.castView(view, R.id.detail_xiaoliang, "field 'detail_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live' and method 'onClick'");
    target.tv_live = finder.castView(view, R.id.tv_live, "field 'tv_live'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_shopname, "field 'detail_shopname'");
    target.detail_shopname = finder.castView(view, R.id.detail_shopname, "field 'detail_shopname'");
    view = finder.findRequiredView(source, R.id.detail_vip_year, "field 'detail_vip_year'");
    target.detail_vip_year = finder.castView(view, R.id.detail_vip_year, "field 'detail_vip_year'");
    view = finder.findRequiredView(source, R.id.detail_message, "field 'detail_message'");
    target.detail_message = finder.castView(view, R.id.detail_message, "field 'detail_message'");
    // The image pager and its dot strip are bound here; the activity later fills them from the
    // product's image list.
    view = finder.findRequiredView(source, R.id.vp, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.vp, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.yule_content, "field 'mPagerBottom'");
    target.mPagerBottom = finder.castView(view, R.id.yule_content, "field 'mPagerBottom'");
    view = finder.findRequiredView(source, R.id.iv_product_detail, "field 'iv_product_detail'");
    target.iv_product_detail = finder.castView(view, R.id.iv_product_detail, "field 'iv_product_detail'");
    view = finder.findRequiredView(source, R.id.single_whole, "field 'single_whole'");
    target.single_whole = finder.castView(view, R.id.single_whole, "field 'single_whole'");
    view = finder.findRequiredView(source, R.id.had_shoucang, "field 'had_shoucang'");
    target.had_shoucang = finder.castView(view, R.id.had_shoucang, "field 'had_shoucang'");
    view = finder.findRequiredView(source, R.id.detail_shoucang, "field 'detail_shoucang' and method 'onClick'");
    target.detail_shoucang = finder.castView(view, R.id.detail_shoucang, "field 'detail_shoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zhibo, "field 'img_zhibo'");
    target.img_zhibo = finder.castView(view, R.id.img_zhibo, "field 'img_zhibo'");
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = finder.castView(view, R.id.me_sv, "field 'me_sv'");
    // top_bg and title_line are kept as plain Views because the activity only changes their
    // background alpha and visibility.
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = view;
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = view;
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.show_f, "field 'show_f'");
    target.show_f = finder.castView(view, R.id.show_f, "field 'show_f'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.showtype_a, "field 'showtype_a'");
    target.showtype_a = finder.castView(view, R.id.showtype_a, "field 'showtype_a'");
    view = finder.findRequiredView(source, R.id.showtype_b, "field 'showtype_b'");
    target.showtype_b = finder.castView(view, R.id.showtype_b, "field 'showtype_b'");
    view = finder.findRequiredView(source, R.id.buy_now_b, "field 'buy_now_b' and method 'onClick'");
    target.buy_now_b = finder.castView(view, R.id.buy_now_b, "field 'buy_now_b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shop_image'");
    target.shop_image = finder.castView(view, R.id.shop_image, "field 'shop_image'");
    view = finder.findRequiredView(source, R.id.ll_living, "field 'll_living'");
    target.ll_living = finder.castView(view, R.id.ll_living, "field 'll_living'");
    view = finder.findRequiredView(source, R.id.join_cart, "field 'join_cart' and method 'onClick'");
    target.join_cart = finder.castView(view, R.id.join_cart, "field 'join_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are needed only for their clicks, so no field is stored for them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.buy_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_reply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_seller, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_clientserver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.had_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind stored so the activity drops its references to the view tree; the
   * click listeners set during bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.allitem = null;
    target.detail_name = null;
    target.detail_shared = null;
    target.detail_price = null;
    target.oldPrice = null;
    target.detail_jinkou_shui = null;
    target.detail_yunfei = null;
    target.detail_kucun = null;
    target.detail_chandi = null;
    target.detail_xiaoliang = null;
    target.tv_live = null;
    target.detail_shopname = null;
    target.detail_vip_year = null;
    target.detail_message = null;
    target.mPager = null;
    target.mPagerBottom = null;
    target.iv_product_detail = null;
    target.single_whole = null;
    target.had_shoucang = null;
    target.detail_shoucang = null;
    target.img_zhibo = null;
    target.me_sv = null;
    target.top_bg = null;
    target.title_line = null;
    target.title_msg = null;
    target.show_f = null;
    target.recyclerView = null;
    target.reply = null;
    target.showtype_a = null;
    target.showtype_b = null;
    target.buy_now_b = null;
    target.shop_image = null;
    target.ll_living = null;
    target.join_cart = null;
  }
}
