/*
 * Connects LiveReleaseActivity to its inflated layout. bind looks up five required views from the
 * source, stores three of them in the activity's fields, and routes clicks on three of them to the
 * activity's single onClick method. unbind is the counterpart and clears only the stored fields.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class LiveReleaseActivity$$ViewBinder<T extends LiveReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing from the layout,
    // so each lookup fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Clicks pass through a debouncing wrapper before reaching onClick, which then switches on the
    // view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.sendvideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_live, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
  }
}
