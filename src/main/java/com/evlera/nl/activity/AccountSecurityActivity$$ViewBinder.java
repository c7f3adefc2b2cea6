/*
 * Connects an AccountSecurityActivity to its header views and three option text views, storing
 * each one into the target field with the same name. The back button and the options dlmyxg,
 * zfmmsz and zfmyxg each get a debouncing listener that forwards to target.onClick, which tells
 * them apart by view id. title_right is bound but gets no listener. unbind nulls all six fields
 * that bind set.
 */
package com.evlera.nl.activity;

import android.view.View;

import com.evlera.nl.R;

public class AccountSecurityActivity$$ViewBinder<T extends com.evlera.nl.activity.AccountSecurityActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source's layout, so
    // all six ids must be present.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // All clickable views share one onClick, so any new clickable id bound here also needs a case
    // in the activity's switch.
    view = finder.findRequiredView(source, R.id.dlmyxg, "field 'dlmyxg' and method 'onClick'");
    target.dlmyxg = finder.castView(view, R.id.dlmyxg, "field 'dlmyxg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zfmmsz, "field 'zfmmsz' and method 'onClick'");
    target.zfmmsz = finder.castView(view, R.id.zfmmsz, "field 'zfmmsz'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zfmyxg, "field 'zfmyxg' and method 'onClick'");
    target.zfmyxg = finder.castView(view, R.id.zfmyxg, "field 'zfmyxg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * This must stay in step with bind, clearing each field it assigns.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.dlmyxg = null;
    target.zfmmsz = null;
    target.zfmyxg = null;
  }
}
