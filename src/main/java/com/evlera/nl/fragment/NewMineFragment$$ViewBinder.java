/*
 * Connects NewMineFragment's view fields and its single onClick handler to the views of an
 * inflated layout, and clears those fields again later. bind looks up each id through the Finder,
 * which throws when a required view is absent. Where the field is typed narrower than View, the
 * view is cast with castView. Where the fragment handles taps, a DebouncingOnClickListener is
 * attached that forwards to target.onClick. unbind is meant to follow bind and nulls the same set
 * of fields; the click listeners stay attached to the views.
 */
package com.evlera.nl.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * Generic over T, so subclasses of NewMineFragment can reuse this binder. Each field it writes is
 * assigned directly, so those fields cannot be private in the fragment.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs top to bottom in a fixed order, so the first missing id stops it and leaves every
   * later field null. The quoted description only feeds the exception message that names the
   * missing field or method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Reassigning it does not affect listeners set earlier,
    // because each listener receives the tapped view as p0 rather than reading this variable.
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    // title_line, top_bg and mine are declared as plain View in the fragment, so they are stored
    // without castView.
    target.title_line = view;
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = view;
    view = finder.findRequiredView(source, R.id.mine, "field 'mine' and method 'onClick'");
    target.mine = view;
    // DebouncingOnClickListener drops further taps on any bound view until the current tap's
    // dispatch finishes, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, and the fragment tells the sources apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima' and method 'onClick'");
    target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qianbao, "field 'qianbao' and method 'onClick'");
    target.qianbao = finder.castView(view, R.id.qianbao, "field 'qianbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhibo, "field 'zhibo' and method 'onClick'");
    target.zhibo = finder.castView(view, R.id.zhibo, "field 'zhibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiangce, "field 'xiangce' and method 'onClick'");
    target.xiangce = finder.castView(view, R.id.xiangce, "field 'xiangce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // me_sv is cast to the scroll view type on which the fragment registers its scroll listener in
    // initWidget.
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = finder.castView(view, R.id.me_sv, "field 'me_sv'");
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.img_shezhi, "field 'img_shezhi' and method 'onClick'");
    target.img_shezhi = finder.castView(view, R.id.img_shezhi, "field 'img_shezhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dingdan, "field 'img_dingdan' and method 'onClick'");
    target.img_dingdan = finder.castView(view, R.id.img_dingdan, "field 'img_dingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myteam, "field 'myteam' and method 'onClick'");
    target.myteam = finder.castView(view, R.id.myteam, "field 'myteam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myfollow, "field 'myfollow' and method 'onClick'");
    target.myfollow = finder.castView(view, R.id.myfollow, "field 'myfollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myfans, "field 'myfans' and method 'onClick'");
    target.myfans = finder.castView(view, R.id.myfans, "field 'myfans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycollection, "field 'mycollection' and method 'onClick'");
    target.mycollection = finder.castView(view, R.id.mycollection, "field 'mycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teamNum, "field 'teamNum'");
    target.teamNum = finder.castView(view, R.id.teamNum, "field 'teamNum'");
    view = finder.findRequiredView(source, R.id.followNum, "field 'followNum'");
    target.followNum = finder.castView(view, R.id.followNum, "field 'followNum'");
    view = finder.findRequiredView(source, R.id.fansNum, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fansNum, "field 'fansNum'");
    // The id is collectionNum but the field is collecntionNum; the message names the field, so a
    // lookup error reports the field name.
    view = finder.findRequiredView(source, R.id.collectionNum, "field 'collecntionNum'");
    target.collecntionNum = finder.castView(view, R.id.collectionNum, "field 'collecntionNum'");
    view = finder.findRequiredView(source, R.id.qukuailian, "field 'qukuailian' and method 'onClick'");
    target.qukuailian = finder.castView(view, R.id.qukuailian, "field 'qukuailian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcart, "field 'shopcart' and method 'onClick'");
    target.shopcart = finder.castView(view, R.id.shopcart, "field 'shopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_shouhou, "field 'order_shouhou' and method 'onClick'");
    target.order_shouhou = finder.castView(view, R.id.order_shouhou, "field 'order_shouhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id meiriqiandao is stored in the field qiandao, so searching by id and searching by
    // field name lead to different names here.
    view = finder.findRequiredView(source, R.id.meiriqiandao, "field 'qiandao' and method 'onClick'");
    target.qiandao = finder.castView(view, R.id.meiriqiandao, "field 'qiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_linear, "field 'order_linear' and method 'onClick'");
    target.order_linear = finder.castView(view, R.id.order_linear, "field 'order_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allOrder, "field 'allOrder' and method 'onClick'");
    target.allOrder = finder.castView(view, R.id.allOrder, "field 'allOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity, "field 'identity'");
    target.identity = finder.castView(view, R.id.identity, "field 'identity'");
    // From here on, views only get a listener and have no field in the fragment, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.myshop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yaoqinghaoyou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renwuzhushou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhaoshangjiameng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_merchant, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_jifen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; the fragment's onClick starts a screen for result with request code 140 when
    // this view is tapped.
    view = finder.findRequiredView(source, R.id.yijamengxiaoqu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 28 fields that bind assigned, in the same order. The click listeners attached in
   * bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.title_line = null;
    target.top_bg = null;
    target.mine = null;
    target.erweima = null;
    target.qianbao = null;
    target.zhibo = null;
    target.xiangce = null;
    target.me_sv = null;
    target.title_msg = null;
    target.img_shezhi = null;
    target.img_dingdan = null;
    target.myteam = null;
    target.myfollow = null;
    target.myfans = null;
    target.mycollection = null;
    target.teamNum = null;
    target.followNum = null;
    target.fansNum = null;
    target.collecntionNum = null;
    target.qukuailian = null;
    target.shopcart = null;
    target.order_shouhou = null;
    target.qiandao = null;
    target.order_linear = null;
    target.allOrder = null;
    target.identity = null;
  }
}
