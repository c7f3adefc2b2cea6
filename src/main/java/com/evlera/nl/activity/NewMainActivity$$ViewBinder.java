/*
 * Binds the main activity's views and click handling through ButterKnife. bind looks up each
 * required view in source, casts it into the matching field of target, and gives four views a
 * debouncing click listener that forwards to target.onClick. unbind clears the seven stored fields
 * after the views are no longer needed.
 */
package com.evlera.nl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.evlera.nl.R;

public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string in its message, when the layout lacks
    // the id, so every id bound here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.vpContent, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vpContent, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.img_tianjia, "field 'img_tianjia' and method 'onClick'");
    target.img_tianjia = finder.castView(view, R.id.img_tianjia, "field 'img_tianjia'");
    // Every forwarded click lands in the single onClick(View) of the target, which tells the
    // sources apart by view id, so each id wired here needs a matching case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.unread_number_tip, "field 'unread_number_tip'");
    target.unread_number_tip = finder.castView(view, R.id.unread_number_tip, "field 'unread_number_tip'");
    // button_title_left is looked up only to attach its click listener and is never stored in a
    // field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are set back to null; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mVpContent = null;
    target.img_tianjia = null;
    target.img_search = null;
    target.text_title = null;
    target.title_right = null;
    target.ll_right = null;
    target.unread_number_tip = null;
  }
}
