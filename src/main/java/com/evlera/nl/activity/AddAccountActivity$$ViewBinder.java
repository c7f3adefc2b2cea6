/*
 * Connects AddAccountActivity's thirteen annotated view fields to the views found in the bound
 * source, and routes clicks on four of them to the activity's onClick. bind looks up each id with
 * findRequiredView and casts the view into the matching target field. For the clickable ones it
 * also attaches a DebouncingOnClickListener that forwards the clicked view. unbind clears the same
 * thirteen fields, so they must not be used after it runs.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AddAccountActivity$$ViewBinder<T extends com.evlera.nl.activity.AddAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view fails the
    // lookup with a message saying what the view was needed for; the layout must contain every id
    // bound here.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // Debouncing ignores a further click that arrives before the main thread has reset the
    // listener after the first one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // Clicks on title_right reach onClick too, but its switch has no case for this id, so they do
    // nothing there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawway, "field 'withdrawway' and method 'onClick'");
    target.withdrawway = finder.castView(view, R.id.withdrawway, "field 'withdrawway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et_1'");
    target.et_1 = finder.castView(view, R.id.et_1, "field 'et_1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et_2'");
    target.et_2 = finder.castView(view, R.id.et_2, "field 'et_2'");
    view = finder.findRequiredView(source, R.id.laihuhang_ll, "field 'laihuhang_ll'");
    target.laihuhang_ll = finder.castView(view, R.id.laihuhang_ll, "field 'laihuhang_ll'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.et_3, "field 'et_3'");
    target.et_3 = finder.castView(view, R.id.et_3, "field 'et_3'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.add = null;
    target.withdrawway = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.et_1 = null;
    target.et_2 = null;
    target.laihuhang_ll = null;
    target.ll_bottom = null;
    target.et_3 = null;
    target.tv_3 = null;
  }
}
