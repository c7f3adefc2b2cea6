/*
 * Connects YiJiaMengXiaoQuActivity's views to its fields. bind looks up three required views by id
 * in the source and casts each one to its field type. It also gives the back button a debounced
 * click listener that forwards to the activity's onClick. unbind clears the three fields again.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class YiJiaMengXiaoQuActivity$$ViewBinder<T extends YiJiaMengXiaoQuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife raises when no view with this id is
    // found, so a layout without it fails during bind.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_nolist, "field 'tv_nolist'");
    target.tv_nolist = finder.castView(view, R.id.tv_nolist, "field 'tv_nolist'");
  }

  @Override public void unbind(T target) {
    target.title_back = null;
    target.recyclerview = null;
    target.tv_nolist = null;
  }
}
