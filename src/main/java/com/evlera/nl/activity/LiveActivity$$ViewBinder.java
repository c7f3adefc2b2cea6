/*
 * Connects the views of a LiveActivity to its fields and routes clicks to its onClick method. Nine
 * views are stored in fields, six of them with click listeners, and three more ids get listeners
 * only. Each lookup fails with its description if the id is absent from the layout. unbind clears
 * the nine fields and leaves the listeners on their views. The set of ids given listeners matches
 * the @OnClick list on LiveActivity.onClick.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.widget.PeriscopeLayout;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is periscopeLayout while the id is periscope; the description names the field, so
    // a missing view is reported under that name.
    view = finder.findRequiredView(source, R.id.periscope, "field 'periscopeLayout'");
    target.periscopeLayout = finder.castView(view, R.id.periscope, "field 'periscopeLayout'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'gift_layout'");
    target.gift_layout = finder.castView(view, R.id.gift_layout, "field 'gift_layout'");
    view = finder.findRequiredView(source, R.id.send_gift_btn, "field 'send_gift_btn' and method 'onClick'");
    target.send_gift_btn = finder.castView(view, R.id.send_gift_btn, "field 'send_gift_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid is stored as giftView; LiveActivity.initWidget sets its adapter, so it must be
    // bound before that call.
    view = finder.findRequiredView(source, R.id.gift_grid_view, "field 'giftView'");
    target.giftView = finder.castView(view, R.id.gift_grid_view, "field 'giftView'");
    view = finder.findRequiredView(source, R.id.ll_liwu, "field 'll_liwu' and method 'onClick'");
    target.ll_liwu = finder.castView(view, R.id.ll_liwu, "field 'll_liwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_product has no click listener; it is the panel whose visibility other buttons change.
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.ll_baobei, "field 'll_baobei' and method 'onClick'");
    target.ll_baobei = finder.castView(view, R.id.ll_baobei, "field 'll_baobei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge' and method 'onClick'");
    target.ll_recharge = finder.castView(view, R.id.ll_recharge, "field 'll_recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_xihuan, product_close and anchor_avatar are click-only, with no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_xihuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anchor_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each of the nine fields set in bind is nulled here.
    target.close = null;
    target.periscopeLayout = null;
    target.gift_layout = null;
    target.send_gift_btn = null;
    target.giftView = null;
    target.ll_liwu = null;
    target.ll_product = null;
    target.ll_baobei = null;
    target.ll_recharge = null;
  }
}
