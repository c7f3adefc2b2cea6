/*
 * Connects SearchContactActivity's four annotated fields to the views with matching ids in the
 * source. Clicks on the left title button and on the right title view are passed to the activity's
 * onClick through a debouncing listener. bind has to run before the activity uses those fields,
 * and unbind sets all four back to null so the activity keeps no view references afterwards.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lqr.recyclerview.LQRRecyclerView;
import com.evlera.nl.R;

public class SearchContactActivity$$ViewBinder<T extends SearchContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the bound layout has no view with this
    // id, so each id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener ignores clicks that come too close together, so a rapid double tap
    // on the back button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The field is named recyclerview although its id is rvContacts; the description strings use
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.rvContacts, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.rvContacts, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.title_right = null;
    target.et_search = null;
    target.recyclerview = null;
  }
}
