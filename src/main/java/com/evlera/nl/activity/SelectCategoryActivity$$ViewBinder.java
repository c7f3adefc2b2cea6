/*
 * Looks up the category screen's views by id into the activity's fields and connects clicks on the
 * back button and the search field to the activity's onClick. Every lookup is required, so each id
 * must exist in the layout that is set before bind runs. unbind clears the five fields bound here.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.widget.MultiImageShowGridView;

public class SelectCategoryActivity$$ViewBinder<T extends com.evlera.nl.activity.SelectCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Clicks pass through a debouncing listener, so quick repeated taps on the back button reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.sys_good_type, "field 'sys_good_type'");
    target.sys_good_type = finder.castView(view, R.id.sys_good_type, "field 'sys_good_type'");
    view = finder.findRequiredView(source, R.id.allitem_whole, "field 'allitem_whole'");
    // allitem_whole is stored as a plain View, so it needs no cast.
    target.allitem_whole = view;
    view = finder.findRequiredView(source, R.id.offen_use_listview, "field 'offen_use_listview'");
    target.offen_use_listview = finder.castView(view, R.id.offen_use_listview, "field 'offen_use_listview'");
    // The search field gets only a click listener and no field, which is why unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.et_search, "method 'onClick'");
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
    target.sys_good_type = null;
    target.allitem_whole = null;
    target.offen_use_listview = null;
  }
}
