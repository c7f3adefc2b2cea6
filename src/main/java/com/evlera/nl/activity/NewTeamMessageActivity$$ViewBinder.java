/*
 * Binds the chat screen's title bar views and its two tip banners from an inflated view tree onto
 * the target activity's fields. It also routes clicks on the left title button to the activity's
 * onClick. Each view is looked up as required by id and cast to the field's declared type, so a
 * layout that lacks one of these ids fails the whole bind.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NewTeamMessageActivity$$ViewBinder<T extends com.evlera.nl.activity.NewTeamMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled, so a rapid double tap on the left button reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.team_shoukuan_tip, "field 'team_shoukuan_tip'");
    target.team_shoukuan_tip = finder.castView(view, R.id.team_shoukuan_tip, "field 'team_shoukuan_tip'");
    view = finder.findRequiredView(source, R.id.team_notice_tip, "field 'team_notice_tip'");
    target.team_notice_tip = finder.castView(view, R.id.team_notice_tip, "field 'team_notice_tip'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
  }

  /**
   * Nulls exactly the six fields that bind set. The click listener stays attached to the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.button_title_right = null;
    target.team_shoukuan_tip = null;
    target.team_notice_tip = null;
    target.tv_notice = null;
  }
}
