/*
 * Connects StartGroupChatActivity's view fields to its layout: bind looks up each id in source,
 * casts the view to the field's type and stores it on target, and unbind clears the same eight
 * fields. Only the left title button and the right title text get click handling, and both forward
 * to target.onClick, which switches on the view id.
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

public class StartGroupChatActivity$$ViewBinder<T extends StartGroupChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a layout missing any of these ids stops binding at that view.
    view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // A debouncing listener ignores a repeat tap that arrives straight after the first, so one
    // quick double tap yields a single onClick call.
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
    view = (View) finder.findRequiredView(source, R.id.rvSelectedContacts, "field 'mRvSelectedContacts'");
    target.mRvSelectedContacts = (LQRRecyclerView) finder.castView(view, R.id.rvSelectedContacts, "field 'mRvSelectedContacts'");
    view = (View) finder.findRequiredView(source, R.id.etKey, "field 'mEtKey'");
    target.mEtKey = (EditText) finder.castView(view, R.id.etKey, "field 'mEtKey'");
    view = (View) finder.findRequiredView(source, R.id.rvContacts, "field 'mRvContacts'");
    target.mRvContacts = (LQRRecyclerView) finder.castView(view, R.id.rvContacts, "field 'mRvContacts'");
    view = (View) finder.findRequiredView(source, R.id.qib, "field 'mQib'");
    target.mQib = (QuickIndexBar) finder.castView(view, R.id.qib, "field 'mQib'");
    view = (View) finder.findRequiredView(source, R.id.tvLetter, "field 'mTvLetter'");
    target.mTvLetter = (TextView) finder.castView(view, R.id.tvLetter, "field 'mTvLetter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to its views; any use of them after unbind
    // sees null.
    target.button_title_left = null;
    target.text_title = null;
    target.title_right = null;
    target.mRvSelectedContacts = null;
    target.mEtKey = null;
    target.mRvContacts = null;
    target.mQib = null;
    target.mTvLetter = null;
  }
}
