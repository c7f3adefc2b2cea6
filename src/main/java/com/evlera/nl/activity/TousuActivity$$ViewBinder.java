/*
 * Binds the complaint screen. It stores the back button, the title, the right-hand title text and
 * three check icons in the activity's fields. It routes clicks from the back button, three option
 * rows and the send button to the activity's onClick. The rows themselves are not stored: the
 * activity tells them apart only by the clicked view's id and updates the matching icon fields.
 * unbind clears the six stored fields and leaves the listeners on the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TousuActivity$$ViewBinder<T extends com.evlera.nl.activity.TousuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails with this description if the layout lacks the id, so the activity can use each
    // stored field without a null check.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
      target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
      target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
      // title_right is kept because the activity posts its delayed finish through this view after
      // a successful complaint.
      view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
      target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
      // Icons for the three options, matched to rows ll_1, ll_2 and ll_3; the activity swaps their
      // images to mark the chosen one.
      view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
      target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
      view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
      target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
      view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
      target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
      // The option rows get only a click listener, since the activity reacts through their ids and
      // never reads the row views themselves.
      view = finder.findRequiredView(source, R.id.ll_1, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_2, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_3, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Send also gets only a listener; the activity checks that an option was chosen before any
      // request.
      view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
  }
}
