/*
 * Connects the views of a JoinHomeActivity to its fields and routes their clicks to its onClick
 * method. bind looks up each view by id in the source, casts it into the matching target field
 * and, for clickable views, attaches a listener that forwards to target.onClick. unbind clears the
 * same fields. The ids given listeners here must match the cases in JoinHomeActivity.onClick, or
 * those clicks reach the switch and do nothing.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class JoinHomeActivity$$ViewBinder<T extends JoinHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it, so moving a lookup away from its setOnClickListener would hook the wrong view.
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so each
    // of these views must exist in activity_join_home.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shenhe_linear, "field 'shenhe_linear'");
    target.shenhe_linear = finder.castView(view, R.id.shenhe_linear, "field 'shenhe_linear'");
    view = finder.findRequiredView(source, R.id.datail_linear, "field 'datail_linear'");
    target.datail_linear = finder.castView(view, R.id.datail_linear, "field 'datail_linear'");
    view = finder.findRequiredView(source, R.id.jrje_txt, "field 'jrje_txt'");
    target.jrje_txt = finder.castView(view, R.id.jrje_txt, "field 'jrje_txt'");
    view = finder.findRequiredView(source, R.id.yjbl_txt, "field 'yjbl_txt'");
    target.yjbl_txt = finder.castView(view, R.id.yjbl_txt, "field 'yjbl_txt'");
    view = finder.findRequiredView(source, R.id.jrlr_txt, "field 'jrlr_txt'");
    target.jrlr_txt = finder.castView(view, R.id.jrlr_txt, "field 'jrlr_txt'");
    view = finder.findRequiredView(source, R.id.dpsl_txt, "field 'dpsl_txt'");
    target.dpsl_txt = finder.castView(view, R.id.dpsl_txt, "field 'dpsl_txt'");
    view = finder.findRequiredView(source, R.id.gmsj_btn, "field 'gmsj_btn' and method 'onClick'");
    target.gmsj_btn = finder.castView(view, R.id.gmsj_btn, "field 'gmsj_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit has a click listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.shenhe_linear = null;
    target.datail_linear = null;
    target.jrje_txt = null;
    target.yjbl_txt = null;
    target.jrlr_txt = null;
    target.dpsl_txt = null;
    target.gmsj_btn = null;
  }
}
