/*
 * Connects the refund-reason screen's layout views to its fields and its click handler. bind looks
 * up each view by resource id, casts it to the field's type and stores it on the target. It also
 * attaches click listeners to the back, confirm and refuse buttons, and all three forward to the
 * target's single onClick. unbind clears the same nine fields so the activity no longer holds the
 * views. bind has to run after the layout is set on the source, since every lookup is required.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.widget.MultiImageShowGridView;

public class RefundApplyYuanYinActivity$$ViewBinder<T extends RefundApplyYuanYinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description if the id is absent from
    // the source, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.tk_rename, "field 'tk_rename'");
    target.tk_rename = finder.castView(view, R.id.tk_rename, "field 'tk_rename'");
    view = finder.findRequiredView(source, R.id.tuik_money, "field 'tuik_money'");
    target.tuik_money = finder.castView(view, R.id.tuik_money, "field 'tuik_money'");
    view = finder.findRequiredView(source, R.id.tuik_shuoming, "field 'tuik_shuoming'");
    target.tuik_shuoming = finder.castView(view, R.id.tuik_shuoming, "field 'tuik_shuoming'");
    view = finder.findRequiredView(source, R.id.ensure_tuik, "field 'ensure_tuik' and method 'onClick'");
    target.ensure_tuik = finder.castView(view, R.id.ensure_tuik, "field 'ensure_tuik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refuse_tuik, "field 'refuse_tuik' and method 'onClick'");
    target.refuse_tuik = finder.castView(view, R.id.refuse_tuik, "field 'refuse_tuik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_gridview_txt, "field 'img_gridview_txt'");
    target.img_gridview_txt = finder.castView(view, R.id.img_gridview_txt, "field 'img_gridview_txt'");
    view = finder.findRequiredView(source, R.id.goods_linear, "field 'goods_linear'");
    target.goods_linear = finder.castView(view, R.id.goods_linear, "field 'goods_linear'");
  }

  /**
   * Clears every field that bind set; the click listeners are not removed and stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.tk_rename = null;
    target.tuik_money = null;
    target.tuik_shuoming = null;
    target.ensure_tuik = null;
    target.refuse_tuik = null;
    target.img_gridview_txt = null;
    target.goods_linear = null;
  }
}
