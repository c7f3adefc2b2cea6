/*
 * Connects WithdrawActivity's layout views to its nine fields: bind finds each required view by
 * id, casts it to the field's type and stores it, and unbind nulls all nine. Three views get
 * debouncing click listeners that forward to the activity's onClick: the left title button, the
 * withdraw button and the account-type row. onClick tells them apart by view id.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must contain every view listed here.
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
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
    target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    // castView returns the type of the field it is assigned to, so the et_price view in the layout
    // must be an EditText or the cast fails.
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.bt_withdraw, "field 'bt_withdraw' and method 'onClick'");
    target.bt_withdraw = finder.castView(view, R.id.bt_withdraw, "field 'bt_withdraw'");
    // The debouncing listener ignores taps that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap on withdraw reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole select_type row takes the tap; the image and label inside it are bound only as
    // fields that the activity's setSelect updates.
    view = finder.findRequiredView(source, R.id.select_type, "field 'select_type' and method 'onClick'");
    target.select_type = finder.castView(view, R.id.select_type, "field 'select_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_typ_img, "field 'play_typ_img'");
    target.play_typ_img = finder.castView(view, R.id.play_typ_img, "field 'play_typ_img'");
    view = finder.findRequiredView(source, R.id.select_type_txt, "field 'select_type_txt'");
    target.select_type_txt = finder.castView(view, R.id.select_type_txt, "field 'select_type_txt'");
  }

  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.tv_yue = null;
    target.et_price = null;
    target.bt_withdraw = null;
    target.select_type = null;
    target.play_typ_img = null;
    target.select_type_txt = null;
  }
}
