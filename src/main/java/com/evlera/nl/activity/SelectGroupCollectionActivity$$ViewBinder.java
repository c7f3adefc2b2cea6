/*
 * Wires the group collection screen's views into the activity through ButterKnife. bind looks up
 * each view by id as required, so a layout missing any of them fails here, and casts it into the
 * matching field. It also attaches click listeners to the back button, the right title text and
 * the clear text, each forwarding to target.onClick. unbind nulls the same six fields so the
 * activity drops its view references.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SelectGroupCollectionActivity$$ViewBinder<T extends SelectGroupCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it still holds the view just found when its click
    // listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener ignores a click that comes before the previous click's reset has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.ll_main = null;
    target.tv_clear = null;
    target.tv_all = null;
  }
}
