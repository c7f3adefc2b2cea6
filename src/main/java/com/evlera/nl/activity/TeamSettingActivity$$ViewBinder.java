/*
 * Binds the team settings screen's views to its activity. bind looks up the back button and the
 * title text by id and stores them in the target's fields. It routes clicks on the back button and
 * four setting rows to the activity's single onClick, which branches on the view id. unbind clears
 * only the two stored fields and leaves the click listeners on the views.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamSettingActivity$$ViewBinder<T extends com.evlera.nl.activity.TeamSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the layout lacks this id, so a
    // missing view fails binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
      target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
      // The debouncing wrapper filters rapid repeat taps, so one tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
      target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
      // These rows only get a listener and no field keeps them, so unbind has nothing to clear for
      // them.
      view = finder.findRequiredView(source, R.id.team_szgl, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.team_jy, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.team_zr, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.team_jqfs, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
  }
}
