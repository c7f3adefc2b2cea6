/*
 * Connects NearbyPeopleActivity to its layout. bind looks up four views by id in source, casts
 * each one into the matching target field, and sends clicks on the back and options views to the
 * target's onClick. unbind nulls the same four fields so the activity stops holding the views.
 * bind has to run before any of those fields are read.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NearbyPeopleActivity$$ViewBinder<T extends NearbyPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it only appears in the error
    // raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // The debouncing listener passes a click to onClick, then drops further clicks until its
    // re-enable task, posted to the view, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the empty-state text only get their fields assigned; the activity decides which
    // one is visible.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_no_people, "field 'tv_no_people'");
    target.tv_no_people = finder.castView(view, R.id.tv_no_people, "field 'tv_no_people'");
    view = finder.findRequiredView(source, R.id.title_opts, "field 'title_opts' and method 'onClick'");
    target.title_opts = finder.castView(view, R.id.title_opts, "field 'title_opts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.recyclerview = null;
    target.tv_no_people = null;
    target.title_opts = null;
  }
}
