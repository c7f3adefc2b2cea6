/*
 * Connects BillActivity's view fields to the views in its layout and routes taps on the title
 * bar's back image to the activity's back method. bind looks up each view by resource id through
 * the Finder, casts it to the field's declared type and stores it on the target. unbind sets the
 * same twenty-four fields back to null. bind has to run before the activity reads any of these
 * fields, and unbind should run only after the activity stops using them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * Typed on BillActivity or a subclass, so it can write the package-private view fields of that
 * activity directly.
 */
public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings such as "field 'bill_price'" only serve to name the missing member
   * when a required view is absent. In that case findRequiredView fails instead of leaving the
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines works the same way: find the view for the id, then castView it to the
    // field's type, which is inferred from the assignment target (ImageView here, TextView or
    // RelativeLayout below).
    view = finder.findRequiredView(source, R.id.bill_touxiang, "field 'bill_touxiang'");
    target.bill_touxiang = finder.castView(view, R.id.bill_touxiang, "field 'bill_touxiang'");
    view = finder.findRequiredView(source, R.id.bill_content, "field 'bill_content'");
    target.bill_content = finder.castView(view, R.id.bill_content, "field 'bill_content'");
    view = finder.findRequiredView(source, R.id.bill_price, "field 'bill_price'");
    target.bill_price = finder.castView(view, R.id.bill_price, "field 'bill_price'");
    view = finder.findRequiredView(source, R.id.tv_1_name, "field 'tv_1_name'");
    target.tv_1_name = finder.castView(view, R.id.tv_1_name, "field 'tv_1_name'");
    view = finder.findRequiredView(source, R.id.tv_2_name, "field 'tv_2_name'");
    target.tv_2_name = finder.castView(view, R.id.tv_2_name, "field 'tv_2_name'");
    view = finder.findRequiredView(source, R.id.tv_3_name, "field 'tv_3_name'");
    target.tv_3_name = finder.castView(view, R.id.tv_3_name, "field 'tv_3_name'");
    view = finder.findRequiredView(source, R.id.tv_4_name, "field 'tv_4_name'");
    target.tv_4_name = finder.castView(view, R.id.tv_4_name, "field 'tv_4_name'");
    view = finder.findRequiredView(source, R.id.tv_5_name, "field 'tv_5_name'");
    target.tv_5_name = finder.castView(view, R.id.tv_5_name, "field 'tv_5_name'");
    view = finder.findRequiredView(source, R.id.tv_6_name, "field 'tv_6_name'");
    target.tv_6_name = finder.castView(view, R.id.tv_6_name, "field 'tv_6_name'");
    view = finder.findRequiredView(source, R.id.tv_7_name, "field 'tv_7_name'");
    target.tv_7_name = finder.castView(view, R.id.tv_7_name, "field 'tv_7_name'");
    // relat_1 to relat_7 are the row containers that BillActivity later collects into a list and
    // reveals in order.
    view = finder.findRequiredView(source, R.id.relat_1, "field 'relat_1'");
    target.relat_1 = finder.castView(view, R.id.relat_1, "field 'relat_1'");
    view = finder.findRequiredView(source, R.id.relat_2, "field 'relat_2'");
    target.relat_2 = finder.castView(view, R.id.relat_2, "field 'relat_2'");
    view = finder.findRequiredView(source, R.id.relat_3, "field 'relat_3'");
    target.relat_3 = finder.castView(view, R.id.relat_3, "field 'relat_3'");
    view = finder.findRequiredView(source, R.id.relat_4, "field 'relat_4'");
    target.relat_4 = finder.castView(view, R.id.relat_4, "field 'relat_4'");
    view = finder.findRequiredView(source, R.id.relat_5, "field 'relat_5'");
    target.relat_5 = finder.castView(view, R.id.relat_5, "field 'relat_5'");
    view = finder.findRequiredView(source, R.id.relat_6, "field 'relat_6'");
    target.relat_6 = finder.castView(view, R.id.relat_6, "field 'relat_6'");
    view = finder.findRequiredView(source, R.id.relat_7, "field 'relat_7'");
    target.relat_7 = finder.castView(view, R.id.relat_7, "field 'relat_7'");
    view = finder.findRequiredView(source, R.id.tv_1_value, "field 'tv_1_value'");
    target.tv_1_value = finder.castView(view, R.id.tv_1_value, "field 'tv_1_value'");
    view = finder.findRequiredView(source, R.id.tv_2_value, "field 'tv_2_value'");
    target.tv_2_value = finder.castView(view, R.id.tv_2_value, "field 'tv_2_value'");
    view = finder.findRequiredView(source, R.id.tv_3_value, "field 'tv_3_value'");
    target.tv_3_value = finder.castView(view, R.id.tv_3_value, "field 'tv_3_value'");
    view = finder.findRequiredView(source, R.id.tv_4_value, "field 'tv_4_value'");
    target.tv_4_value = finder.castView(view, R.id.tv_4_value, "field 'tv_4_value'");
    view = finder.findRequiredView(source, R.id.tv_5_value, "field 'tv_5_value'");
    target.tv_5_value = finder.castView(view, R.id.tv_5_value, "field 'tv_5_value'");
    view = finder.findRequiredView(source, R.id.tv_6_value, "field 'tv_6_value'");
    target.tv_6_value = finder.castView(view, R.id.tv_6_value, "field 'tv_6_value'");
    view = finder.findRequiredView(source, R.id.tv_7_value, "field 'tv_7_value'");
    target.tv_7_value = finder.castView(view, R.id.tv_7_value, "field 'tv_7_value'");
    // The back image is looked up only to attach a listener. It is not stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'back'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is ignored, and every tap goes straight to the activity.
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Clears only the view fields. The click listener on the back image stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.bill_touxiang = null;
    target.bill_content = null;
    target.bill_price = null;
    target.tv_1_name = null;
    target.tv_2_name = null;
    target.tv_3_name = null;
    target.tv_4_name = null;
    target.tv_5_name = null;
    target.tv_6_name = null;
    target.tv_7_name = null;
    target.relat_1 = null;
    target.relat_2 = null;
    target.relat_3 = null;
    target.relat_4 = null;
    target.relat_5 = null;
    target.relat_6 = null;
    target.relat_7 = null;
    target.tv_1_value = null;
    target.tv_2_value = null;
    target.tv_3_value = null;
    target.tv_4_value = null;
    target.tv_5_value = null;
    target.tv_6_value = null;
    target.tv_7_value = null;
  }
}
