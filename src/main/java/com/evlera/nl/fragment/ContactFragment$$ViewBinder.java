/*
 * Binds the contact list, the quick index bar and the letter overlay of a ContactFragment to the
 * views with ids rvContacts, qib and tvLetter, and clears all three fields on unbind.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lqr.recyclerview.LQRRecyclerView;
import com.evlera.nl.R;
import com.evlera.nl.widget.QuickIndexBar;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing from the layout, so fragment_contact must
    // hold all three views; the quoted field names are used only in that error message.
    view = finder.findRequiredView(source, R.id.rvContacts, "field 'mRvContacts'");
    target.mRvContacts = finder.castView(view, R.id.rvContacts, "field 'mRvContacts'");
    view = finder.findRequiredView(source, R.id.qib, "field 'mQib'");
    target.mQib = finder.castView(view, R.id.qib, "field 'mQib'");
    view = finder.findRequiredView(source, R.id.tvLetter, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.tvLetter, "field 'mTvLetter'");
  }

  /**
   * Clearing the fields lets a later bind assign fresh views, and stops the fragment holding views
   * from a layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.mRvContacts = null;
    target.mQib = null;
    target.mTvLetter = null;
  }
}
