/*
 * Binds the views of a CytActivity layout to the activity's fields and routes its clicks to the
 * activity's onClick. bind looks up each id in the source through the Finder, casts the view into
 * the matching field, and puts a debouncing click listener on the back button and on the three
 * join and phone views. unbind clears the five fields again, so bind has to run before the
 * activity reads them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CytActivity$$ViewBinder<T extends CytActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids makes bind fail instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a quick double tap calls onClick once.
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
    view = finder.findRequiredView(source, R.id.cyt_statusname, "field 'cyt_statusname'");
    target.cyt_statusname = finder.castView(view, R.id.cyt_statusname, "field 'cyt_statusname'");
    view = finder.findRequiredView(source, R.id.cyt_img, "field 'cyt_img'");
    target.cyt_img = finder.castView(view, R.id.cyt_img, "field 'cyt_img'");
    // The top_join, bottom_join and cyt_dianhua views get a click listener but no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.top_join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cyt_dianhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay on the views.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.cyt_statusname = null;
    target.cyt_img = null;
  }
}
