/*
 * Binds the industry picker's views into the activity's fields and routes clicks to its onClick.
 * bind looks up each view by id as required, so a layout missing one fails here; close_child is
 * stored as a plain View without a cast. unbind nulls the six fields that bind filled.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SelectIndustryActivity$$ViewBinder<T extends SelectIndustryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.child_recycler, "field 'child_recycler'");
    target.child_recycler = finder.castView(view, R.id.child_recycler, "field 'child_recycler'");
    view = finder.findRequiredView(source, R.id.child_recyclerView, "field 'child_recyclerView'");
    target.child_recyclerView = finder.castView(view, R.id.child_recyclerView, "field 'child_recyclerView'");
    view = finder.findRequiredView(source, R.id.show_child, "field 'show_child'");
    target.show_child = finder.castView(view, R.id.show_child, "field 'show_child'");
    view = finder.findRequiredView(source, R.id.close_child, "field 'close_child' and method 'onClick'");
    target.close_child = view;
    // Debouncing forward to target.onClick, which tells the close control from the back button by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The back button is looked up only for its click listener and is kept in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.child_recycler = null;
    target.child_recyclerView = null;
    target.show_child = null;
    target.close_child = null;
    target.et_search = null;
  }
}
