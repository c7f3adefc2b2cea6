/*
 * Binds GroupNoticeActivity's back button, title text, right-hand title action and notice input to
 * the views in its layout, and routes taps on the back button and on the right-hand action to the
 * activity's onClick. bind looks each view up by id and casts it into the field. unbind clears the
 * same four fields, so the activity stops holding the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class GroupNoticeActivity$$ViewBinder<T extends com.evlera.nl.activity.GroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, so the layout must define every id
    // used here. The description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap on back calls onClick only once.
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
    view = finder.findRequiredView(source, R.id.et_notice, "field 'et_notice'");
    target.et_notice = finder.castView(view, R.id.et_notice, "field 'et_notice'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same order they were bound. Nothing here clears the click listeners.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.et_notice = null;
  }
}
