/*
 * Connects a ReceiveActivity to its layout. bind finds thirteen views by id, casts each one to its
 * field's type and stores it in the target. The back button, the region label and the submit label
 * get a debouncing listener that calls target.onClick. unbind clears those thirteen fields again.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ReceiveActivity$$ViewBinder<T extends ReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails during bind instead
    // of leaving a null field for ReceiveActivity to hit later.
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
    // castView converts the view to the field's declared type (here ImageView); a view of another
    // type fails with this description.
    view = finder.findRequiredView(source, R.id.good_image, "field 'good_image'");
    target.good_image = finder.castView(view, R.id.good_image, "field 'good_image'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'good_price'");
    target.good_price = finder.castView(view, R.id.good_price, "field 'good_price'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_phon, "field 'edit_phon'");
    target.edit_phon = finder.castView(view, R.id.edit_phon, "field 'edit_phon'");
    // The region label is both a stored field and a click target: onClick opens the region picker,
    // and the picker's callback later writes the chosen names into this same view.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.good_number, "field 'good_number'");
    target.good_number = finder.castView(view, R.id.good_number, "field 'good_number'");
    // Submit routes to onClick, which validates the four inputs before any request is sent.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, including the three text inputs, so none of them
   * outlives the target's view.
   */
  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.good_image = null;
    target.good_name = null;
    target.good_price = null;
    target.shop_name = null;
    target.edit_name = null;
    target.edit_phon = null;
    target.address = null;
    target.edit_address = null;
    target.good_number = null;
    target.submit = null;
  }
}
