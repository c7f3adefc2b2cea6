/*
 * Binds the notice screen's views to fields of a NoticeDetailActivity and sends clicks on the back
 * button and tv_know to its onClick. bind looks up each of the five views in source, casts it to
 * its field type and assigns it. It also adds a debouncing click listener to the two clickable
 * views. unbind clears the same five fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // title_right is bound but gets no listener, so this binder gives taps on it no action.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_announce, "field 'tv_announce'");
    target.tv_announce = finder.castView(view, R.id.tv_announce, "field 'tv_announce'");
    // The description names both the field and onClick because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onClick'");
    target.tv_know = finder.castView(view, R.id.tv_know, "field 'tv_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.tv_announce = null;
    target.tv_know = null;
  }
}
