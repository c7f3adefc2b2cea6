/*
 * Connects the views of JoinCytActivity's layout to its fields and sends their clicks to its
 * onClick. bind looks up each view by id in source through the Finder, casts it to the field's
 * type and stores it on target. Six views (the back button, chengyitong_pro, cyt_xie, cyt_btn_sub,
 * cyt_btn_quxiao and save) get a listener that forwards to target.onClick. unbind nulls the
 * eighteen fields that bind filled, so the activity stops holding its views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * The type bound ties this binder to JoinCytActivity and its subclasses, so it can write their
 * package-visible view fields directly.
 */
public class JoinCytActivity$$ViewBinder<T extends JoinCytActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    // The description text names the field and the method, and appears in the error ButterKnife
    // raises when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onClick only once.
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
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.divider_invitation, "field 'divider_invitation'");
    // divider_invitation is declared as a plain View, so the found view is stored without a cast.
    target.divider_invitation = view;
    view = finder.findRequiredView(source, R.id.et_invitationCode, "field 'et_invitationCode'");
    target.et_invitationCode = finder.castView(view, R.id.et_invitationCode, "field 'et_invitationCode'");
    // chengyitong_pro is both stored and made clickable; onClick routes it to the same web page as
    // cyt_xie.
    view = finder.findRequiredView(source, R.id.chengyitong_pro, "field 'chengyitong_pro' and method 'onClick'");
    target.chengyitong_pro = finder.castView(view, R.id.chengyitong_pro, "field 'chengyitong_pro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isOld, "field 'isOld'");
    target.isOld = finder.castView(view, R.id.isOld, "field 'isOld'");
    view = finder.findRequiredView(source, R.id.oldbtn, "field 'oldbtn'");
    target.oldbtn = finder.castView(view, R.id.oldbtn, "field 'oldbtn'");
    view = finder.findRequiredView(source, R.id.newbtn, "field 'newbtn'");
    target.newbtn = finder.castView(view, R.id.newbtn, "field 'newbtn'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time'");
    target.tv_date_time = finder.castView(view, R.id.tv_date_time, "field 'tv_date_time'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_order_stas, "field 'tv_order_stas'");
    target.tv_order_stas = finder.castView(view, R.id.tv_order_stas, "field 'tv_order_stas'");
    view = finder.findRequiredView(source, R.id.cyt_xie, "field 'cyt_xie' and method 'onClick'");
    target.cyt_xie = finder.castView(view, R.id.cyt_xie, "field 'cyt_xie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cyt_btn_sub and save, bound below, both reach the same submit branch in onClick.
    view = finder.findRequiredView(source, R.id.cyt_btn_sub, "field 'cyt_btn_sub' and method 'onClick'");
    target.cyt_btn_sub = finder.castView(view, R.id.cyt_btn_sub, "field 'cyt_btn_sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cyt_btn_quxiao, "field 'cyt_btn_quxiao' and method 'onClick'");
    target.cyt_btn_quxiao = finder.castView(view, R.id.cyt_btn_quxiao, "field 'cyt_btn_quxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.year_tv, "field 'year_tv'");
    target.year_tv = finder.castView(view, R.id.year_tv, "field 'year_tv'");
    // save has no field on the activity, so only its listener is attached and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reference
    // target.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.tv_account = null;
    target.tv_price = null;
    target.divider_invitation = null;
    target.et_invitationCode = null;
    target.chengyitong_pro = null;
    target.isOld = null;
    target.oldbtn = null;
    target.newbtn = null;
    target.tv_date_time = null;
    target.tv_order_id = null;
    target.tv_order_stas = null;
    target.cyt_xie = null;
    target.cyt_btn_sub = null;
    target.cyt_btn_quxiao = null;
    target.year_tv = null;
  }
}
