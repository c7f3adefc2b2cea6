/*
 * Wires the settings screen's views into the fields of a SetActivity instance and routes their
 * clicks to its onClick. bind looks up each view in the given source, casts it to its field's type
 * and stores it. For the back button and the five menu entries it also attaches a debounced click
 * listener that forwards the clicked view to target.onClick. The title text and right-hand title
 * view only get their fields set. unbind clears the same eight fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an exception if the layout lacks that id, so a layout without
   * one of these eight views cannot be bound. The description string is only used in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so one quick
    // double tap does not open a screen twice. The target is captured as final so each listener
    // calls back into the same activity instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_title and title_right get no listener; they are display-only here.
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.gywm, "field 'gywm' and method 'onClick'");
    target.gywm = finder.castView(view, R.id.gywm, "field 'gywm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onClick'");
    target.yjfk = finder.castView(view, R.id.yjfk, "field 'yjfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kfzx, "field 'kfzx' and method 'onClick'");
    target.kfzx = finder.castView(view, R.id.kfzx, "field 'kfzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhaq, "field 'zhaq' and method 'onClick'");
    target.zhaq = finder.castView(view, R.id.zhaq, "field 'zhaq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrtc, "field 'qrtc' and method 'onClick'");
    target.qrtc = finder.castView(view, R.id.qrtc, "field 'qrtc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped. The listeners stay on the views, so nothing may touch
   * these fields after unbind until bind runs again.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.gywm = null;
    target.yjfk = null;
    target.kfzx = null;
    target.zhaq = null;
    target.qrtc = null;
  }
}
