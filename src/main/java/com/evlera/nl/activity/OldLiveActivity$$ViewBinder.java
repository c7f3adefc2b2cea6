/*
 * Wires OldLiveActivity's views into its fields and its click handling. bind looks up 19 views by
 * resource id in source, casts each one to its field's type and stores it on target. Six of them
 * (back button, like, comment, follow, avatar and send reply) also get a debouncing listener that
 * forwards to target.onClick, where a switch on the view id picks the action. unbind clears the
 * same 19 fields. bind must run before any of these fields is read, and after unbind every one of
 * them is null.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class OldLiveActivity$$ViewBinder<T extends OldLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder, which resolves ids against source. findRequiredView fails
   * with the given description when an id is absent from the layout, so a missing view stops
   * binding at that point instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused: each listener is attached to the view just found, before the next
    // lookup overwrites the variable.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so a fast double tap on this button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_zan, "field 'ib_zan' and method 'onClick'");
    target.ib_zan = finder.castView(view, R.id.ib_zan, "field 'ib_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_pinglun, "field 'ib_pinglun' and method 'onClick'");
    target.ib_pinglun = finder.castView(view, R.id.ib_pinglun, "field 'ib_pinglun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_share gets no listener here; initWidget attaches its click handler separately.
    view = finder.findRequiredView(source, R.id.ib_share, "field 'ib_share'");
    target.ib_share = finder.castView(view, R.id.ib_share, "field 'ib_share'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onClick'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the avatar reaches the same onClick, which opens AnchorInfoActivity for a result.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_middle, "field 'iv_middle'");
    target.iv_middle = finder.castView(view, R.id.iv_middle, "field 'iv_middle'");
    view = finder.findRequiredView(source, R.id.tv_play_time, "field 'tv_play_time'");
    target.tv_play_time = finder.castView(view, R.id.tv_play_time, "field 'tv_play_time'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.fabNum, "field 'fabNum'");
    target.fabNum = finder.castView(view, R.id.fabNum, "field 'fabNum'");
    view = finder.findRequiredView(source, R.id.evaluateNum, "field 'evaluateNum'");
    target.evaluateNum = finder.castView(view, R.id.evaluateNum, "field 'evaluateNum'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
    target.ll_reply = finder.castView(view, R.id.ll_reply, "field 'll_reply'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    // The send button reads et_reply inside onClick, so et_reply must already be bound when this
    // listener fires; it is bound on the line above.
    view = finder.findRequiredView(source, R.id.bt_reply, "field 'bt_reply' and method 'onClick'");
    target.bt_reply = finder.castView(view, R.id.bt_reply, "field 'bt_reply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
  }

  /**
   * Only the fields are cleared. The listeners stay on the views, and each one still holds target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.ib_zan = null;
    target.ib_pinglun = null;
    target.ib_share = null;
    target.tv_guanzhu = null;
    target.avatar = null;
    target.iv_middle = null;
    target.tv_play_time = null;
    target.create_time = null;
    target.nickname = null;
    target.fabNum = null;
    target.evaluateNum = null;
    target.scrollview = null;
    target.ll_reply = null;
    target.et_reply = null;
    target.bt_reply = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.videoView = null;
  }
}
