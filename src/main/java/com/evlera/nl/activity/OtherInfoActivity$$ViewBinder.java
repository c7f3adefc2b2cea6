/*
 * Connects the views of an inflated OtherInfoActivity layout to the activity's fields and sends
 * their clicks back to it. bind looks up each view by resource id through the Finder, casts it to
 * the field's declared type and assigns it. For eight of the views it also installs a
 * DebouncingOnClickListener that forwards to the target's single onClick(View). unbind sets all
 * twenty fields back to null, so bind must run before any field is read and unbind only after the
 * views are no longer used.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * Implements ButterKnife's ViewBinder contract for OtherInfoActivity or any subclass, so one
 * binder serves the activity and types derived from it.
 */
public class OtherInfoActivity$$ViewBinder<T extends com.evlera.nl.activity.OtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup
    // and before view is reassigned, so the lookup, cast and listener steps must stay together in
    // this order.
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener drops clicks that come too soon after a previous one. It then calls
    // doClick, which hands the view to the activity's shared onClick, where the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_title_right, "field 'button_title_right'");
    target.button_title_right = finder.castView(view, R.id.button_title_right, "field 'button_title_right'");
    view = finder.findRequiredView(source, R.id.ll_album, "field 'll_album' and method 'onClick'");
    target.ll_album = finder.castView(view, R.id.ll_album, "field 'll_album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClick'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_video, "field 'chat_video' and method 'onClick'");
    target.chat_video = finder.castView(view, R.id.chat_video, "field 'chat_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tousu, "field 'tousu' and method 'onClick'");
    target.tousu = finder.castView(view, R.id.tousu, "field 'tousu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'll_nickname' and method 'onClick'");
    target.ll_nickname = finder.castView(view, R.id.ll_nickname, "field 'll_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    // The layout id is city while the field is tv_city, so the id is used for the lookup and the
    // field name appears in the description.
    view = finder.findRequiredView(source, R.id.city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_autograph, "field 'tv_autograph'");
    target.tv_autograph = finder.castView(view, R.id.tv_autograph, "field 'tv_autograph'");
    view = finder.findRequiredView(source, R.id.iv_temp, "field 'iv_temp'");
    target.iv_temp = finder.castView(view, R.id.iv_temp, "field 'iv_temp'");
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'iv_divider'");
    target.iv_divider = finder.castView(view, R.id.iv_divider, "field 'iv_divider'");
    view = finder.findRequiredView(source, R.id.ll_direct, "field 'll_direct' and method 'onClick'");
    target.ll_direct = finder.castView(view, R.id.ll_direct, "field 'll_direct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
    target.fl_title = finder.castView(view, R.id.fl_title, "field 'fl_title'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_divider, "field 'll_divider'");
    target.ll_divider = finder.castView(view, R.id.ll_divider, "field 'll_divider'");
  }

  /**
   * Clears the references so the activity no longer holds the views. The listeners set in bind
   * stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.button_title_right = null;
    target.ll_album = null;
    target.chat = null;
    target.chat_video = null;
    target.tousu = null;
    target.ll_nickname = null;
    target.ll_1 = null;
    target.avatar = null;
    target.nickname = null;
    target.tv_city = null;
    target.tv_autograph = null;
    target.iv_temp = null;
    target.iv_divider = null;
    target.ll_direct = null;
    target.ll_all = null;
    target.fl_title = null;
    target.ll_top = null;
    target.ll_divider = null;
  }
}
