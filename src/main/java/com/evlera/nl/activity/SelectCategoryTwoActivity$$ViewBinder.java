/*
 * Binds the category screen's views to a SelectCategoryTwoActivity. bind looks up the back button,
 * the title and the two list views by id, casts each one into its field, and sends back-button
 * clicks to the activity's onClick. unbind clears the same four fields so the activity stops
 * holding the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SelectCategoryTwoActivity$$ViewBinder<T extends SelectCategoryTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is absent from the layout; the description
    // string names the field and method for that error.
    view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // The debouncing listener drops rapid repeat clicks before delegating, so a double tap on back
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and both lists get no click listener here, because list taps go through the
    // adapters.
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view = (View) finder.findRequiredView(source, R.id.one_list, "field 'one_list'");
    target.one_list = (ListView) finder.castView(view, R.id.one_list, "field 'one_list'");
    view = (View) finder.findRequiredView(source, R.id.two_list, "field 'two_list'");
    target.two_list = (ListView) finder.castView(view, R.id.two_list, "field 'two_list'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind assigned.
    target.button_title_left = null;
    target.text_title = null;
    target.one_list = null;
    target.two_list = null;
  }
}
