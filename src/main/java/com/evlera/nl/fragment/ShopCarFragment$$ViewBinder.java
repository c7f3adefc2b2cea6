/*
 * Binds the views of the ShopCarFragment layout into the target's fields. Each view is looked up
 * by resource id in the inflated source, cast to the declared type of its field and assigned
 * directly, so those fields cannot be private. Five of the views also get a click listener that
 * forwards to target.onClick. unbind nulls the same fifteen fields so the target stops holding
 * view references.
 */
package com.evlera.nl.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * ButterKnife finds this binder by appending $$ViewBinder to the target's class name, so the class
 * name must keep that form.
 */
public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // one_whole and two_whole are plain View fields, so they are stored without castView;
    // findRequiredView fails, using the quoted description in its message, when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.one_whole, "field 'one_whole'");
    target.one_whole = view;
    view = finder.findRequiredView(source, R.id.two_whole, "field 'two_whole'");
    target.two_whole = view;
    view = finder.findRequiredView(source, R.id.refreshlayout_shop, "field 'refreshlayout_shop'");
    // castView checks that the found view fits the field's declared type before the assignment.
    target.refreshlayout_shop = finder.castView(view, R.id.refreshlayout_shop, "field 'refreshlayout_shop'");
    view = finder.findRequiredView(source, R.id.exListView_whole, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.exListView_whole, "field 'exListView'");
    // The description names both the field and onClick because this one lookup serves the field
    // binding and the click binding.
    view = finder.findRequiredView(source, R.id.all_chekbox_c, "field 'cb_check_all' and method 'onClick'");
    target.cb_check_all = finder.castView(view, R.id.all_chekbox_c, "field 'cb_check_all'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, and each wrapper
    // sends the tapped view to the shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price_c, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price_c, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_delete_c, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete_c, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_to_pay_c, "field 'tv_go_to_pay' and method 'onClick'");
    target.tv_go_to_pay = finder.castView(view, R.id.tv_go_to_pay_c, "field 'tv_go_to_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'");
    target.tv_yunfei = finder.castView(view, R.id.tv_yunfei, "field 'tv_yunfei'");
    view = finder.findRequiredView(source, R.id.tv_jinkoushui_show, "field 'tv_jinkoushui'");
    target.tv_jinkoushui = finder.castView(view, R.id.tv_jinkoushui_show, "field 'tv_jinkoushui'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_linear, "field 'edit_linear'");
    target.edit_linear = finder.castView(view, R.id.edit_linear, "field 'edit_linear'");
    view = finder.findRequiredView(source, R.id.submit_linear, "field 'submit_linear'");
    target.submit_linear = finder.castView(view, R.id.submit_linear, "field 'submit_linear'");
  }

  @Override
  public void unbind(T target) {
    target.one_whole = null;
    target.two_whole = null;
    target.refreshlayout_shop = null;
    target.exListView = null;
    target.cb_check_all = null;
    target.tv_total_price = null;
    target.tv_delete = null;
    target.tv_go_to_pay = null;
    target.tv_yunfei = null;
    target.tv_jinkoushui = null;
    target.title_left = null;
    target.title_msg = null;
    target.title_right = null;
    target.edit_linear = null;
    target.submit_linear = null;
  }
}
