/*
 * Binds the transfer screen's back button, title, member list and search box to the activity's
 * fields by id, and sends the back button's clicks to the activity's onClick; unbind nulls all
 * four fields.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamTransferActivity$$ViewBinder<T extends com.evlera.nl.activity.TeamTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails with this description if the layout lacks the id, so the activity's later use
    // of these fields can assume they are set.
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
      view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
      target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
      // The view id and the field name differ; the field is mEtKey, which the activity's initEdit
      // attaches the search watcher to.
      view = finder.findRequiredView(source, R.id.etKey, "field 'mEtKey'");
      target.mEtKey = finder.castView(view, R.id.etKey, "field 'mEtKey'");
  }

  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.recyclerView = null;
    target.mEtKey = null;
  }
}
