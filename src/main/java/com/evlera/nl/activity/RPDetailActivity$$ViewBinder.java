/*
 * Wires the views of the red-packet detail screen into an RPDetailActivity instance and releases
 * them again. bind finds each required view id in source, casts it and stores it in the matching
 * target field. The back button and the right title text also get a debouncing click listener that
 * forwards to target.onClick, where the view id decides the action. unbind clears the same ten
 * fields, so each unbind pairs with one earlier bind.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class RPDetailActivity$$ViewBinder<T extends RPDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when source lacks the id, so the layout must
    // contain every id bound here. The same view reference is reused right after the cast to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The clicked view is passed straight through, so target.onClick can switch on its id.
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
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_bless, "field 'tv_bless'");
    target.tv_bless = finder.castView(view, R.id.tv_bless, "field 'tv_bless'");
    view = finder.findRequiredView(source, R.id.tv_rec_amount, "field 'tv_rec_amount'");
    target.tv_rec_amount = finder.castView(view, R.id.tv_rec_amount, "field 'tv_rec_amount'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.tv_guoqi, "field 'tv_guoqi'");
    target.tv_guoqi = finder.castView(view, R.id.tv_guoqi, "field 'tv_guoqi'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be collected after teardown; any read of these
    // fields after unbind sees null.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.iv_avatar = null;
    target.tv_username = null;
    target.tv_bless = null;
    target.tv_rec_amount = null;
    target.tv_notice = null;
    target.tv_guoqi = null;
    target.tv_unit = null;
  }
}
