/*
 * Looks up each of the eight views that SelectSkContactActivity holds by resource id and casts it
 * into the matching field. Three of them (the back button, the right title and the select-all
 * text) also get a debounced click listener that forwards to the activity's onClick. unbind only
 * nulls the eight fields, so it must follow bind for the same target. The description strings name
 * the field or method in the error ButterKnife raises when a required view is absent.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lqr.recyclerview.LQRRecyclerView;
import com.evlera.nl.R;
import com.evlera.nl.widget.QuickIndexBar;

public class SelectSkContactActivity$$ViewBinder<T extends SelectSkContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused: each lookup is cast into its field first, and only ids
    // that also carry onClick get a listener before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // on back or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etKey, "field 'mEtKey'");
    target.mEtKey = finder.castView(view, R.id.etKey, "field 'mEtKey'");
    view = finder.findRequiredView(source, R.id.rvContacts, "field 'mRvContacts'");
    target.mRvContacts = finder.castView(view, R.id.rvContacts, "field 'mRvContacts'");
    view = finder.findRequiredView(source, R.id.qib, "field 'mQib'");
    target.mQib = finder.castView(view, R.id.qib, "field 'mQib'");
    view = finder.findRequiredView(source, R.id.tvLetter, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.tvLetter, "field 'mTvLetter'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.mEtKey = null;
    target.mRvContacts = null;
    target.mQib = null;
    target.mTvLetter = null;
    target.tv_all = null;
  }
}
