/*
 * Connects ContactFriendAddActivity's widget fields to the views of its inflated layout and sends
 * clicks back to it. bind looks up each id through the finder and casts the view to the field's
 * type. For the two title-bar controls it also installs a debouncing listener that forwards to
 * target.onClick, which dispatches on the view id. unbind clears the same five fields.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ContactFriendAddActivity$$ViewBinder<T extends com.evlera.nl.activity.ContactFriendAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing any
    // of these ids makes binding fail at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.<ImageButton>castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.<TextView>castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.<TextView>castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.<EditText>castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.et_search = null;
    target.recyclerview = null;
  }
}
