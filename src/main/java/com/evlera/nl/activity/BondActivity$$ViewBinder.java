/*
 * Looks up each view of BondActivity's layout by id, stores it in the matching activity field, and
 * sends clicks on the back button and both bond buttons to the activity's one onClick, which
 * switches on the view id. bind needs the inflated layout as source. findRequiredView fails if an
 * id is absent, and its description string names the field in that error. unbind nulls the same
 * seven fields so the activity stops holding view references. DebouncingOnClickListener drops a
 * repeat click that arrives before the first one has been handled, so a fast double tap fires
 * onClick once.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class BondActivity$$ViewBinder<T extends BondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored as a field and given a click listener, so it is cast first and the
    // same reference gets the listener.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.bond_title, "field 'bond_title'");
    target.bond_title = finder.castView(view, R.id.bond_title, "field 'bond_title'");
    view = finder.findRequiredView(source, R.id.bond_price, "field 'bond_price'");
    target.bond_price = finder.castView(view, R.id.bond_price, "field 'bond_price'");
    view = finder.findRequiredView(source, R.id.bond_btn_update, "field 'bond_btn_update' and method 'onClick'");
    target.bond_btn_update = finder.castView(view, R.id.bond_btn_update, "field 'bond_btn_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bond_btn_add, "field 'bond_btn_add' and method 'onClick'");
    target.bond_btn_add = finder.castView(view, R.id.bond_btn_add, "field 'bond_btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.bond_title = null;
    target.bond_price = null;
    target.bond_btn_update = null;
    target.bond_btn_add = null;
  }
}
