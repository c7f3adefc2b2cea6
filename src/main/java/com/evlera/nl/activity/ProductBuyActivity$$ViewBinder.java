/*
 * Binds the views of ProductBuyActivity's layout to its fields and sends clicks on four of them to
 * the activity's single onClick. bind looks up each id as a required view, so a layout missing one
 * of these ids fails while binding instead of leaving a null field; the quoted description string
 * appears in that failure message. Every click goes through a debouncing listener, so rapid
 * repeated taps are collapsed before reaching onClick. unbind nulls the same fields that bind set.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ProductBuyActivity$$ViewBinder<T extends ProductBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'good_price'");
    target.good_price = finder.castView(view, R.id.good_price, "field 'good_price'");
    // The layout id good_old_price is bound to the field named oldPrice, not to a field with the
    // id's name.
    view = finder.findRequiredView(source, R.id.good_old_price, "field 'oldPrice'");
    target.oldPrice = finder.castView(view, R.id.good_old_price, "field 'oldPrice'");
    view = finder.findRequiredView(source, R.id.guige_gridview, "field 'guige_gridview'");
    target.guige_gridview = finder.castView(view, R.id.guige_gridview, "field 'guige_gridview'");
    // The reduce, add and save views get both a field and a listener; every listener passes the
    // tapped view on, so onClick can tell them apart by its id.
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onClick'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_inner_image, "field 'good_inner_image'");
    target.good_inner_image = finder.castView(view, R.id.good_inner_image, "field 'good_inner_image'");
    // R.id.top is only a click target with no field behind it, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the activity holds no references to views it no longer uses.
   */
  @Override public void unbind(T target) {
    target.good_name = null;
    target.good_price = null;
    target.oldPrice = null;
    target.guige_gridview = null;
    target.reduce = null;
    target.add = null;
    target.number = null;
    target.save = null;
    target.good_inner_image = null;
  }
}
