/*
 * Connects an AccountDetailActivity to its layout. bind finds each required view by resource id in
 * source and casts it into the matching target field. Clicks on the back button go through a
 * debouncing listener to target.onClick. unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import com.evlera.nl.R;

public class AccountDetailActivity$$ViewBinder<T extends com.evlera.nl.activity.AccountDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so every id bound here
    // must exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The listener goes on the view just stored in button_title_left, before view is reassigned
    // below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * This must null exactly the fields that bind assigns, so a newly bound field needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
  }
}
