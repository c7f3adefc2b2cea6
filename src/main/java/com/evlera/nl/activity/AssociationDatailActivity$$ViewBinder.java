/*
 * Connects the detail screen's layout views to the matching fields of the target activity and
 * routes their clicks into its onClick. bind looks up each id in source, casts the view into the
 * target field, and gives six views (delete, like, comment, share, title-left and send) a
 * debouncing listener that forwards the clicked view. unbind sets the fifteen view fields back to
 * null so the target no longer holds them. The listeners that bind attached stay on the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AssociationDatailActivity$$ViewBinder<T extends com.evlera.nl.activity.AssociationDatailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable, reassigned for each lookup in turn.
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description is the
    // text it reports for that field.
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    // The nickname id is stored in the userName field, and the description names the field.
    view = finder.findRequiredView(source, R.id.nickname, "field 'userName'");
    target.userName = finder.castView(view, R.id.nickname, "field 'userName'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
    target.datetime = finder.castView(view, R.id.datetime, "field 'datetime'");
    // delete_btn is both a bound field and a click source, so it is cast into the field and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'onClick'");
    target.delete_btn = finder.castView(view, R.id.delete_btn, "field 'delete_btn'");
    // Filters out rapid repeat clicks, then hands the clicked view to the activity's single
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_txt, "field 'content_txt'");
    target.content_txt = finder.castView(view, R.id.content_txt, "field 'content_txt'");
    // The stub itself is stored here. The activity inflates it later, choosing image or video
    // content.
    view = finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.viewStub, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.iv_fab, "field 'iv_fab' and method 'onClick'");
    target.iv_fab = finder.castView(view, R.id.iv_fab, "field 'iv_fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fabNum, "field 'tv_fabNum'");
    target.tv_fabNum = finder.castView(view, R.id.tv_fabNum, "field 'tv_fabNum'");
    view = finder.findRequiredView(source, R.id.iv_evaluate, "field 'iv_evaluate' and method 'onClick'");
    target.iv_evaluate = finder.castView(view, R.id.iv_evaluate, "field 'iv_evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluateNum, "field 'tv_evaluateNum'");
    target.tv_evaluateNum = finder.castView(view, R.id.tv_evaluateNum, "field 'tv_evaluateNum'");
    view = finder.findRequiredView(source, R.id.iv_fx, "field 'iv_fx' and method 'onClick'");
    target.iv_fx = finder.castView(view, R.id.iv_fx, "field 'iv_fx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shareNum, "field 'tv_shareNum'");
    target.tv_shareNum = finder.castView(view, R.id.tv_shareNum, "field 'tv_shareNum'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_comments, "field 'recyclerview_comments'");
    target.recyclerview_comments = finder.castView(view, R.id.recyclerview_comments, "field 'recyclerview_comments'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    // Title-left and send are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind.
    target.headIv = null;
    target.userName = null;
    target.datetime = null;
    target.delete_btn = null;
    target.content_txt = null;
    target.viewStub = null;
    target.iv_fab = null;
    target.tv_fabNum = null;
    target.iv_evaluate = null;
    target.tv_evaluateNum = null;
    target.iv_fx = null;
    target.tv_shareNum = null;
    target.refreshlayout = null;
    target.recyclerview_comments = null;
    target.et_comment = null;
  }
}
