/*
 * Connects the open-red-packet screen's views to an RPOpenActivity instance and clears them later.
 * bind finds each required view id in source, casts it and stores it in the matching field. The
 * close icon and the open icon also get a debouncing click listener that forwards to
 * target.onClick, which picks the action by view id.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class RPOpenActivity$$ViewBinder<T extends RPOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description when the layout lacks the id, so every id listed here
    // must exist in the content layout.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_send_rp, "field 'tv_send_rp'");
    target.tv_send_rp = finder.castView(view, R.id.tv_send_rp, "field 'tv_send_rp'");
    view = finder.findRequiredView(source, R.id.tv_no_rp, "field 'tv_no_rp'");
    target.tv_no_rp = finder.castView(view, R.id.tv_no_rp, "field 'tv_no_rp'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    // Only the close and open icons get listeners here; tv_look_others is bound as a plain field.
    view = finder.findRequiredView(source, R.id.iv_open_rp, "field 'iv_open_rp' and method 'onClick'");
    target.iv_open_rp = finder.castView(view, R.id.iv_open_rp, "field 'iv_open_rp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_others, "field 'tv_look_others'");
    target.tv_look_others = finder.castView(view, R.id.tv_look_others, "field 'tv_look_others'");
    view = finder.findRequiredView(source, R.id.tv_guoqi, "field 'tv_guoqi'");
    target.tv_guoqi = finder.castView(view, R.id.tv_guoqi, "field 'tv_guoqi'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all nine fields drops the view references once the screen goes away; any read after
    // unbind sees null.
    target.iv_close = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_send_rp = null;
    target.tv_no_rp = null;
    target.tv_tip = null;
    target.iv_open_rp = null;
    target.tv_look_others = null;
    target.tv_guoqi = null;
  }
}
