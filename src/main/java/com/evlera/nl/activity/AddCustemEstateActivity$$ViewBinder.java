/*
 * Connects AddCustemEstateActivity's name field and location label to views in the bound source,
 * and forwards clicks on the save button, the back button and the location row to the activity's
 * onClick. Those three click views are looked up only to attach listeners and are not stored, so
 * unbind has just the two fields to clear.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AddCustemEstateActivity$$ViewBinder<T extends com.evlera.nl.activity.AddCustemEstateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.estate_name, "field 'estate_name'");
    target.estate_name = finder.castView(view, R.id.estate_name, "field 'estate_name'");
    view = finder.findRequiredView(source, R.id.tv_message_lat_lng, "field 'tv_message_lat_lng'");
    target.tv_message_lat_lng = finder.castView(view, R.id.tv_message_lat_lng, "field 'tv_message_lat_lng'");
    // The message names only the method because this view has no field; a missing id still fails
    // the lookup.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message_lat_lng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.estate_name = null;
    target.tv_message_lat_lng = null;
  }
}
