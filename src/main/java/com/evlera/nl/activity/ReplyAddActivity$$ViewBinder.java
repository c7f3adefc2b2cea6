/*
 * Connects ReplyAddActivity's views to its fields. bind finds each required view by id in the
 * source and casts it into the matching field on the target. For the left title button and the
 * save button, bind also attaches a debouncing click listener that forwards to target.onClick.
 * unbind sets the same twelve fields back to null. bind needs the layout to be in place already,
 * because every lookup is a required one and the description string is what gets reported when an
 * id is missing.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * The type bound lets one binder serve ReplyAddActivity and any subclass of it, writing directly
 * into the activity's package-visible fields.
 */
public class ReplyAddActivity$$ViewBinder<T extends ReplyAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup: it holds the raw view between finding and
    // casting, and it receives the click listener for the two clickable ids.
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // A debouncing listener ignores a tap that arrives while an earlier one is still being
    // dispatched, so rapid repeated taps reach onClick once.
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
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // Save gets the same forwarding listener, and onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids are bound as plain fields, with no listeners.
    view = finder.findRequiredView(source, R.id.shop_pingjia, "field 'shop_pingjia'");
    target.shop_pingjia = finder.castView(view, R.id.shop_pingjia, "field 'shop_pingjia'");
    view = finder.findRequiredView(source, R.id.seller_innerpingjia_whole, "field 'seller_innerpingjia_whole'");
    target.seller_innerpingjia_whole = finder.castView(view, R.id.seller_innerpingjia_whole, "field 'seller_innerpingjia_whole'");
    view = finder.findRequiredView(source, R.id.seller_innerpingjia_txt, "field 'seller_innerpingjia_txt'");
    target.seller_innerpingjia_txt = finder.castView(view, R.id.seller_innerpingjia_txt, "field 'seller_innerpingjia_txt'");
    view = finder.findRequiredView(source, R.id.img_gridview, "field 'img_gridview'");
    target.img_gridview = finder.castView(view, R.id.img_gridview, "field 'img_gridview'");
    view = finder.findRequiredView(source, R.id.user_date, "field 'user_date'");
    target.user_date = finder.castView(view, R.id.user_date, "field 'user_date'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
    target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.contents_text_view, "field 'contents_text_view'");
    target.contents_text_view = finder.castView(view, R.id.contents_text_view, "field 'contents_text_view'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind, in the same order; the click listeners stay attached to the
    // views themselves.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.save = null;
    target.shop_pingjia = null;
    target.seller_innerpingjia_whole = null;
    target.seller_innerpingjia_txt = null;
    target.img_gridview = null;
    target.user_date = null;
    target.user_image = null;
    target.user_name = null;
    target.contents_text_view = null;
  }
}
