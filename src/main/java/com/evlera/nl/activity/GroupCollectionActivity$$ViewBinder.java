/*
 * Wires GroupCollectionActivity's views to its fields and routes their clicks to it. bind looks up
 * each view by id in the source and casts it into the matching target field. For seven ids it also
 * installs a debounced listener that forwards the click to the activity's single onClick. Those
 * seven are six fields plus the check view, which has no field. The activity's onClick then tells
 * the views apart by id. unbind nulls the fifteen view fields so the activity stops holding them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class GroupCollectionActivity$$ViewBinder<T extends GroupCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; after each findRequiredView it holds the view that the
    // following castView and, where present, the listener apply to.
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every id bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on this view reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_details, "field 'et_details'");
    target.et_details = finder.castView(view, R.id.et_details, "field 'et_details'");
    // tv_count is both a field and a click target; its click opens the member picker in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClick'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.tv_change1, "field 'tv_change1' and method 'onClick'");
    target.tv_change1 = finder.castView(view, R.id.tv_change1, "field 'tv_change1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_2, "field 'tv_select_2' and method 'onClick'");
    target.tv_select_2 = finder.castView(view, R.id.tv_select_2, "field 'tv_select_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member, "field 'll_member'");
    target.ll_member = finder.castView(view, R.id.ll_member, "field 'll_member'");
    view = finder.findRequiredView(source, R.id.tv_change2, "field 'tv_change2' and method 'onClick'");
    target.tv_change2 = finder.castView(view, R.id.tv_change2, "field 'tv_change2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_member, "field 'tv_total_member'");
    target.tv_total_member = finder.castView(view, R.id.tv_total_member, "field 'tv_total_member'");
    // check is bound only for its click; with no field to assign, unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views and still refer to
    // target.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.et_price = null;
    target.et_details = null;
    target.tv_count = null;
    target.tv_total = null;
    target.send = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tv_change1 = null;
    target.tv_select_2 = null;
    target.ll_member = null;
    target.tv_change2 = null;
    target.tv_total_member = null;
  }
}
