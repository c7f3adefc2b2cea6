/*
 * Connects JiageKucunActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view id in source, casts it into the matching field on target, and gives four
 * views a debouncing click listener that suppresses rapid repeat clicks and forwards every click
 * to target.onClick. That one onClick then tells the views apart by id. unbind clears the view
 * fields so the target no longer holds the views after teardown.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class JiageKucunActivity$$ViewBinder<T extends JiageKucunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is missing from the
    // layout. This view both fills a field and gets a click listener.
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
    view = finder.findRequiredView(source, R.id.country_name, "field 'country_name'");
    target.country_name = finder.castView(view, R.id.country_name, "field 'country_name'");
    view = finder.findRequiredView(source, R.id.kc_price, "field 'kc_price'");
    target.kc_price = finder.castView(view, R.id.kc_price, "field 'kc_price'");
    view = finder.findRequiredView(source, R.id.kc_oldprice, "field 'kc_oldprice'");
    target.kc_oldprice = finder.castView(view, R.id.kc_oldprice, "field 'kc_oldprice'");
    view = finder.findRequiredView(source, R.id.kc_unit, "field 'kc_unit'");
    target.kc_unit = finder.castView(view, R.id.kc_unit, "field 'kc_unit'");
    view = finder.findRequiredView(source, R.id.kc_number, "field 'kc_number'");
    target.kc_number = finder.castView(view, R.id.kc_number, "field 'kc_number'");
    view = finder.findRequiredView(source, R.id.kc_jinkoushui, "field 'kc_jinkoushui'");
    target.kc_jinkoushui = finder.castView(view, R.id.kc_jinkoushui, "field 'kc_jinkoushui'");
    // save, guojia_guan and kc_danwei are only given listeners and are never stored in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guojia_guan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kc_danwei, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields assigned in bind. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.country_name = null;
    target.kc_price = null;
    target.kc_oldprice = null;
    target.kc_unit = null;
    target.kc_number = null;
    target.kc_jinkoushui = null;
  }
}
