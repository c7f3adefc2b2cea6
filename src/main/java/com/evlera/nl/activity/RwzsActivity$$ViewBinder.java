/*
 * Connects the views of RwzsActivity's layout to its fields and its click handler. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target, then routes
 * clicks on the back button and the right title text to target.onClick. unbind clears the same six
 * fields, so the activity no longer holds those views through them.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class RwzsActivity$$ViewBinder<T extends RwzsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so all six of these views must exist in it.
    view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Both clickable views get a debouncing listener, which drops rapid repeat taps before
    // forwarding the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.progressBar = null;
  }
}
