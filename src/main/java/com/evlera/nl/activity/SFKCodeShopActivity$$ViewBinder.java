/*
 * Finds each view of the shop receive-money screen by id in the given source and assigns it to the
 * matching field of the activity, with findRequiredView failing at once if one is missing. The
 * back button and the message text are wired to a debouncing listener that calls the activity's
 * onClick, which drops rapid repeat taps. unbind sets the same eight fields back to null so the
 * activity releases its views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SFKCodeShopActivity$$ViewBinder<T extends SFKCodeShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view reference is reused to set the listener, and the description names the method
    // so a missing-view error says what needed it.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    // Bound for clicks although the shop activity hides this view and gives it no case in onClick.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, R.id.allitem, "field 'allitem'");
    target.allitem = finder.castView(view, R.id.allitem, "field 'allitem'");
    view = finder.findRequiredView(source, R.id.show_title, "field 'show_title'");
    target.show_title = finder.castView(view, R.id.show_title, "field 'show_title'");
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields that bind assigns, so the two methods change together.
    target.button_title_left = null;
    target.text_title = null;
    target.iv_code = null;
    target.tv_message = null;
    target.tv_price = null;
    target.tv_remarks = null;
    target.allitem = null;
    target.show_title = null;
  }
}
