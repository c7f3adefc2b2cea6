/*
 * Binds the twelve views of the transfer detail screen onto the activity's fields and wires the
 * back button's click. It undoes this on unbind. bind looks up each id, casts the view to the
 * field's declared type and stores it. The only listener goes on the title-left button and
 * forwards to the activity's onClick. unbind nulls the same twelve fields, so it pairs with a
 * prior bind.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TransferDetailActivity$$ViewBinder<T extends TransferDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so every id must exist in the layout the source holds. The
   * description string names the field, so a missing view or a type mismatch reports which binding
   * failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener collapses taps that arrive in quick succession into one call. It
    // passes the clicked view to the activity's onClick, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    view = finder.findRequiredView(source, R.id.ll_tuihuan, "field 'll_tuihuan'");
    target.ll_tuihuan = finder.castView(view, R.id.ll_tuihuan, "field 'll_tuihuan'");
    view = finder.findRequiredView(source, R.id.tv_tuihuan, "field 'tv_tuihuan'");
    target.tv_tuihuan = finder.castView(view, R.id.tv_tuihuan, "field 'tv_tuihuan'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
  }

  /**
   * Clears exactly the fields that bind set. The click listener stays attached to the view itself,
   * not to any field.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_remarks = null;
    target.tv_money = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.confirm = null;
    target.tv_check = null;
    target.ll_tuihuan = null;
    target.tv_tuihuan = null;
    target.tv_unit = null;
  }
}
