/*
 * Binds the category-setting screen's five views onto the activity's fields by resource id, and
 * sends clicks on the back button and the "set" text to the activity's onClick. It uses
 * ButterKnife's required lookups, which throw if an id is missing from the inflated layout, so
 * bind can only run once the content view exists. unbind nulls the same five fields so the
 * activity stops holding views after teardown.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CategorySetActivity$$ViewBinder<T extends CategorySetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup, so each click listener is attached right
    // after its own lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onClick'");
    target.tv_set = finder.castView(view, R.id.tv_set, "field 'tv_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_listview, "field 'category_listview'");
    target.category_listview = finder.castView(view, R.id.category_listview, "field 'category_listview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; listeners stay on the views themselves.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.tv_set = null;
    target.category_listview = null;
  }
}
