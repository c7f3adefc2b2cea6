/*
 * Connects PacketAddActivity's twelve bound fields to views found in the source and sends clicks
 * from button_title_left, send and select_template to the activity's onClick. Each lookup uses
 * findRequiredView, which fails with the quoted description when the id is absent. castView then
 * converts the view to the field's declared type. Each listener is a DebouncingOnClickListener, so
 * rapid repeat taps are filtered before doClick runs. unbind nulls every field but leaves the
 * listeners on the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class PacketAddActivity$$ViewBinder<T extends PacketAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused: each listener is attached to the view found just above it,
    // before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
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
    // ll_num is bound even for one-to-one sessions, where the activity only hides it, so the
    // layout must still contain it.
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
    target.ll_num = finder.castView(view, R.id.ll_num, "field 'll_num'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // send shares the target's single onClick, which tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.select_template, "field 'select_template' and method 'onClick'");
    target.select_template = finder.castView(view, R.id.select_template, "field 'select_template'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.ll_num = null;
    target.et_money = null;
    target.et_num = null;
    target.et_content = null;
    target.send = null;
    target.tv_unit = null;
    target.tv_price = null;
    target.select_template = null;
    target.tv_total = null;
  }
}
