/*
 * Connects the title-bar views of JoinCytTwoActivity to its fields and sends clicks to its
 * onClick. bind stores the back button, title and right-title views, and sets debouncing listeners
 * on the back button, save and cancel. unbind nulls the three stored fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class JoinCytTwoActivity$$ViewBinder<T extends JoinCytTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // save and cancel have no fields on the activity, so only their listeners are attached, and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind are left on the views and still reference target after this runs.
   */
  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
  }
}
