/*
 * Connects NQCommentDetialActivity's annotated fields to the views of its layout. These are the
 * title bar, a header showing the parent comment's author, time and text, and the refreshable
 * reply list with its progress bar. Only the back view gets a click handler, which forwards to the
 * activity's onClick, and unbind clears every field that bind sets.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;
import com.evlera.nl.live.nim.widget.RoundImageView;

public class NQCommentDetialActivity$$ViewBinder<T extends com.evlera.nl.activity.NQCommentDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageView) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Debouncing drops a click that arrives too soon after the previous one, so a double tap on
    // back calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_comment_avatar, "field 'iv_comment_avatar'");
    // The avatar field uses the app's RoundImageView type, so the view with this id must be that
    // class or the cast fails.
    target.iv_comment_avatar = (RoundImageView) finder.castView(view, R.id.iv_comment_avatar, "field 'iv_comment_avatar'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = (TextView) finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = (TextView) finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the back listener stays
    // attached to the view.
    target.text_title = null;
    target.button_title_left = null;
    target.iv_comment_avatar = null;
    target.tv_comment_name = null;
    target.tv_comment_time = null;
    target.tv_comment_content = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
  }
}
