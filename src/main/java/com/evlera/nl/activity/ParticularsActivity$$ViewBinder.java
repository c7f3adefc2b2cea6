/*
 * Binds ParticularsActivity's views and click handlers by resource id, then clears the field
 * references on unbind. Every lookup in bind is required, so the layout must contain each id. The
 * fields are set here, not in the activity, so they stay package-visible for assignment. The two
 * icons in the bottom row send clicks to the activity's onClick, and the title-bar back button
 * sends clicks to clickFinish.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ParticularsActivity$$ViewBinder<T extends ParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error message, so it should name the field or method the view serves.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.particulars_title, "field 'mParticularsTitle'");
    target.mParticularsTitle = finder.castView(view, R.id.particulars_title, "field 'mParticularsTitle'");
    view = finder.findRequiredView(source, R.id.particulars_text, "field 'mParticularsText'");
    target.mParticularsText = finder.castView(view, R.id.particulars_text, "field 'mParticularsText'");
    view = finder.findRequiredView(source, R.id.particulars_seekbar, "field 'mParticularsSeekbar'");
    target.mParticularsSeekbar = finder.castView(view, R.id.particulars_seekbar, "field 'mParticularsSeekbar'");
    view = finder.findRequiredView(source, R.id.particulars_people, "field 'mParticularsPeople'");
    target.mParticularsPeople = finder.castView(view, R.id.particulars_people, "field 'mParticularsPeople'");
    view = finder.findRequiredView(source, R.id.particulars_ll2, "field 'mParticularsLl2'");
    target.mParticularsLl2 = finder.castView(view, R.id.particulars_ll2, "field 'mParticularsLl2'");
    // One lookup serves both the field and the listener, so the description names both; the same
    // view object then gets the click handler below.
    view = finder.findRequiredView(source, R.id.particulars_duliao, "field 'mParticularsDuliao' and method 'onClick'");
    target.mParticularsDuliao = finder.castView(view, R.id.particulars_duliao, "field 'mParticularsDuliao'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.particulars_baoming, "field 'mParticularsBaoming' and method 'onClick'");
    target.mParticularsBaoming = finder.castView(view, R.id.particulars_baoming, "field 'mParticularsBaoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.particulars_dingdian, "field 'mParticularsDingdian'");
    target.mParticularsDingdian = finder.castView(view, R.id.particulars_dingdian, "field 'mParticularsDingdian'");
    view = finder.findRequiredView(source, R.id.particulars_address, "field 'mParticularsAddress'");
    target.mParticularsAddress = finder.castView(view, R.id.particulars_address, "field 'mParticularsAddress'");
    // The back button is looked up only for its listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'clickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
  }

  /**
   * Nulls only the fields so the activity stops holding its views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.mParticularsTitle = null;
    target.mParticularsText = null;
    target.mParticularsSeekbar = null;
    target.mParticularsPeople = null;
    target.mParticularsLl2 = null;
    target.mParticularsDuliao = null;
    target.mParticularsBaoming = null;
    target.mParticularsDingdian = null;
    target.mParticularsAddress = null;
  }
}
