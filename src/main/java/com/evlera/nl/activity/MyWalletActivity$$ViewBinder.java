/*
 * Wires the layout's views into a MyWalletActivity at bind time. Each id is looked up on the
 * source and cast to its field type. Four of them, the title buttons and the ll_lingqian and
 * ll_yinhangka rows, get debounced click listeners that all call the activity's single onClick,
 * which tells them apart by view id. The fields are only valid between bind and unbind, and unbind
 * clears every one of them.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not in the inflated layout. The
    // description string only names the field and method in that error message.
    view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener ignores a click that arrives while another click from a debounced
    // listener is still being dispatched. This stops a double tap from starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_lingqian, "field 'll_lingqian' and method 'onClick'");
    // The field is declared as a plain View, so no cast is needed here. The view is stored as
    // found.
    target.ll_lingqian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_yinhangka, "field 'll_yinhangka' and method 'onClick'");
    target.ll_yinhangka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
    target.tv_yue = (TextView) finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
    view = (View) finder.findRequiredView(source, R.id.tv_huokuan, "field 'tv_huokuan'");
    target.tv_huokuan = (TextView) finder.castView(view, R.id.tv_huokuan, "field 'tv_huokuan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. Any code that reads these
    // fields after unbind sees null.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.ll_lingqian = null;
    target.ll_yinhangka = null;
    target.tv_yue = null;
    target.tv_huokuan = null;
  }
}
