/*
 * Wires the activity's views. bind looks up each view by id in source and casts it into the
 * matching field of target. On the three clickable views it also installs a debouncing listener
 * that forwards to target.onClick, and unbind clears the same eight fields. Ids, field names and
 * field types here must stay in step with the activity's @Bind and @OnClick annotations.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AnchorInfoActivity$$ViewBinder<T extends com.evlera.nl.activity.AnchorInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method in that error. The same view is reused below for the click listener.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener drops a click that arrives before the main loop has handled the
    // previous one, so a double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    // castView casts to the field's declared type, here a LinearLayout, and throws with the quoted
    // description if the layout holds another kind of view.
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.tv_attention_num, "field 'tv_attention_num'");
    target.tv_attention_num = finder.castView(view, R.id.tv_attention_num, "field 'tv_attention_num'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onClick'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_haoyou, "field 'tv_haoyou' and method 'onClick'");
    target.tv_haoyou = finder.castView(view, R.id.tv_haoyou, "field 'tv_haoyou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.iv_background = null;
    target.avatar = null;
    target.nickname = null;
    target.city = null;
    target.tv_attention_num = null;
    target.tv_guanzhu = null;
    target.tv_haoyou = null;
  }
}
