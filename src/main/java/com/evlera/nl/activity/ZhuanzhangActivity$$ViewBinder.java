/*
 * Binds the transfer screen's views from its layout into the activity's fields and sends their
 * clicks to the activity's onClick. bind looks up each required view by id and casts it into the
 * matching field. For five ids it also attaches a debouncing click listener that forwards to
 * target.onClick. unbind only clears the nine fields.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ZhuanzhangActivity$$ViewBinder<T extends ZhuanzhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call acts on the view
    // found just before it.
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string is what
    // the resulting error reports.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap on back does not reach onClick twice.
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
    view = finder.findRequiredView(source, R.id.shuoming, "field 'shuoming' and method 'onClick'");
    target.shuoming = finder.castView(view, R.id.shuoming, "field 'shuoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.telNum, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.telNum, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    // ll_user, change_type and zhuanzhang get only a click listener and no field, because the
    // activity never reads them.
    view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing matters most here: every click that reaches onClick for zhuanzhang can submit a
    // separate transfer request.
    view = finder.findRequiredView(source, R.id.zhuanzhang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on the views; only the field references are dropped.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.shuoming = null;
    target.avatar = null;
    target.nickname = null;
    target.telNum = null;
    target.et_price = null;
    target.tv_unit = null;
  }
}
