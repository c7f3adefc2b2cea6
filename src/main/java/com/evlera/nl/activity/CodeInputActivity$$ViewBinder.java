/*
 * Connects CodeInputActivity's annotated fields to views in its layout. bind looks up each
 * required id, casts it and stores it on the target. The back button, the save button and the
 * company name view each get a debouncing click listener that forwards to the target's onClick,
 * which tells them apart by view id. unbind nulls all six fields.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CodeInputActivity$$ViewBinder<T extends com.evlera.nl.activity.CodeInputActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the id is missing
    // from the layout, so every id here must exist in the activity's layout.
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
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The company name view is clickable as well as bound; its clicks open the company picker in
    // the activity.
    view = finder.findRequiredView(source, R.id.kuaidi_name, "field 'kuaidi_name' and method 'onClick'");
    target.kuaidi_name = finder.castView(view, R.id.kuaidi_name, "field 'kuaidi_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kuaidi_number, "field 'kuaidi_number'");
    target.kuaidi_number = finder.castView(view, R.id.kuaidi_number, "field 'kuaidi_number'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views; the listeners set in bind
    // are left on them.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.save = null;
    target.kuaidi_name = null;
    target.kuaidi_number = null;
  }
}
