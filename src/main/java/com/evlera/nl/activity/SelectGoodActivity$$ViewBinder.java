/*
 * Binds the title back button, title text, list and select-all checkbox of a SelectGoodActivity to
 * its fields. Clicks on the back button, the checkbox and the submit view are sent to the
 * activity's single onClick(View) through debouncing listeners. Each lookup is required, so the
 * layout must contain all of these ids when bind runs, and unbind nulls the four fields
 * afterwards.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SelectGoodActivity$$ViewBinder<T extends SelectGoodActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The checkbox is both a field and a click source; onClick reads its already toggled checked
    // state.
    view = finder.findRequiredView(source, R.id.all_chekbox, "field 'all_chekbox' and method 'onClick'");
    target.all_chekbox = finder.castView(view, R.id.all_chekbox, "field 'all_chekbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is bound only for its click and gets no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only field references are dropped.
    target.button_title_left = null;
    target.text_title = null;
    target.recyclerView = null;
    target.all_chekbox = null;
  }
}
