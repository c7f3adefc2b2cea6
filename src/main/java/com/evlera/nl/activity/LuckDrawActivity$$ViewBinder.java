/*
 * Hooks LuckDrawActivity's back image and prize label to its close and toMyPrize methods through
 * debouncing click listeners that the finder looks up by ID.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class LuckDrawActivity$$ViewBinder<T extends LuckDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.luck_tv_prize, "method 'toMyPrize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMyPrize();
      }
    });
  }

  /**
   * bind stores nothing on the target, so unbind has no fields to clear.
   */
  @Override public void unbind(T target) {
  }
}
