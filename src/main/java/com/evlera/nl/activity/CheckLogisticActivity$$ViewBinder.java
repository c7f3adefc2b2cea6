/*
 * Binds the logistics screen's six views onto the activity's fields by resource id, and sends
 * clicks on the back button to the activity's onClick. It uses ButterKnife's required lookups,
 * which throw if an id is absent, so bind must run after the layout is inflated. unbind nulls the
 * same six fields once the activity is done with them, so it keeps no references to its views.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CheckLogisticActivity$$ViewBinder<T extends CheckLogisticActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap on back reaches onClick only once.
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
    // The recycler view, courier name and waybill number are display-only fields with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.kuaidi_name, "field 'kuaidi_name'");
    target.kuaidi_name = finder.castView(view, R.id.kuaidi_name, "field 'kuaidi_name'");
    view = finder.findRequiredView(source, R.id.kuaidi_number, "field 'kuaidi_number'");
    target.kuaidi_number = finder.castView(view, R.id.kuaidi_number, "field 'kuaidi_number'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.recyclerView = null;
    target.kuaidi_name = null;
    target.kuaidi_number = null;
  }
}
