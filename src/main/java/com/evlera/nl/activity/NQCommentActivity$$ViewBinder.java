/*
 * Connects NQCommentActivity's annotated view fields to the views in its layout and sends clicks
 * on the back and send views to the activity's onClick. bind looks up each view by id, casts it to
 * the field's type and stores it on the target, and unbind clears those same fields.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class NQCommentActivity$$ViewBinder<T extends com.evlera.nl.activity.NQCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageView) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // fast double tap on back or send calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = (EditText) finder.castView(view, R.id.et_comment, "field 'et_comment'");
    // The send view has no field: it is looked up only to attach the click handler, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the click listeners stay
    // attached to the views themselves.
    target.text_title = null;
    target.button_title_left = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
    target.et_comment = null;
  }
}
