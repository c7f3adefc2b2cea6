/*
 * Looks up the views of NewSendVideoSelectActivity by id and stores nine of them in its fields. It
 * also attaches a click listener to six views, and each listener forwards to the activity's single
 * onClick, which branches on the view id. unbind nulls the nine fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NewSendVideoSelectActivity$$ViewBinder<T extends com.evlera.nl.activity.NewSendVideoSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id produces an error that
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // title_right is both stored as a field and made clickable, like button_title_left.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_paishe through iv_paishe are only stored as fields, with no listener; onClick switches
    // their colours, icons and visibility.
    view = finder.findRequiredView(source, R.id.fl_paishe, "field 'fl_paishe'");
    target.fl_paishe = finder.castView(view, R.id.fl_paishe, "field 'fl_paishe'");
    view = finder.findRequiredView(source, R.id.ll_xiangce, "field 'll_xiangce'");
    target.ll_xiangce = finder.castView(view, R.id.ll_xiangce, "field 'll_xiangce'");
    view = finder.findRequiredView(source, R.id.tv_xiangce, "field 'tv_xiangce'");
    target.tv_xiangce = finder.castView(view, R.id.tv_xiangce, "field 'tv_xiangce'");
    view = finder.findRequiredView(source, R.id.iv_xiangce, "field 'iv_xiangce'");
    target.iv_xiangce = finder.castView(view, R.id.iv_xiangce, "field 'iv_xiangce'");
    view = finder.findRequiredView(source, R.id.tv_paishe, "field 'tv_paishe'");
    target.tv_paishe = finder.castView(view, R.id.tv_paishe, "field 'tv_paishe'");
    view = finder.findRequiredView(source, R.id.iv_paishe, "field 'iv_paishe'");
    target.iv_paishe = finder.castView(view, R.id.iv_paishe, "field 'iv_paishe'");
    // iv_guanbi, ll_check_xiangce, ll_check_paishe and bt_paishe get listeners but no field. They
    // are still looked up as required, so each must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_guanbi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_xiangce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_paishe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_paishe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.fl_paishe = null;
    target.ll_xiangce = null;
    target.tv_xiangce = null;
    target.iv_xiangce = null;
    target.tv_paishe = null;
    target.iv_paishe = null;
  }
}
