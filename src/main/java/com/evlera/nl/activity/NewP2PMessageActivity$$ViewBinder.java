/*
 * Looks up the three title-bar views of NewP2PMessageActivity by resource id and stores them in
 * its fields. Clicks on the left button are routed to the activity's onClick, and unbind clears
 * the same three fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NewP2PMessageActivity$$ViewBinder<T extends com.evlera.nl.activity.NewP2PMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description when the layout lacks
    // the id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so rapid taps on the back button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_title_right, "field 'button_title_right'");
    target.button_title_right = finder.castView(view, R.id.button_title_right, "field 'button_title_right'");
  }

  /**
   * Only the fields are nulled so the activity stops holding the views; the click listener stays
   * attached to the button view.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.button_title_right = null;
  }
}
