/*
 * Connects ClientListActivity's annotated fields to views in its layout. bind looks up each
 * required id in the given source, casts the view to the field's type and stores it on the target,
 * and unbind clears those same fields. The back button's clicks go through a debouncing listener
 * into the target's onClick, which tells views apart by id.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ClientListActivity$$ViewBinder<T extends com.evlera.nl.activity.ClientListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout has no view with
    // this id, so the layout and the annotated fields must stay in step.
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
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views; the click listener set in
    // bind stays on the button.
    target.button_title_left = null;
    target.text_title = null;
    target.recyclerview = null;
  }
}
