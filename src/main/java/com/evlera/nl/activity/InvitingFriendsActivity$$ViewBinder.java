/*
 * Connects InvitingFriendsActivity's layout views to its fields and sends their clicks to its
 * single onClick handler. bind runs once the layout exists, and unbind clears the field references
 * afterwards. Four views get a debounced listener that forwards to target.onClick: back, copy, set
 * code and create card. onClick then tells them apart by view id.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class InvitingFriendsActivity$$ViewBinder<T extends InvitingFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_copy, "field 'text_copy' and method 'onClick'");
    target.text_copy = finder.castView(view, R.id.text_copy, "field 'text_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_invite_code, "field 'text_invite_code'");
    target.text_invite_code = finder.castView(view, R.id.text_invite_code, "field 'text_invite_code'");
    view = finder.findRequiredView(source, R.id.text_friend_num, "field 'text_friend_num'");
    target.text_friend_num = finder.castView(view, R.id.text_friend_num, "field 'text_friend_num'");
    view = finder.findRequiredView(source, R.id.text_invite_rule, "field 'text_invite_rule'");
    target.text_invite_rule = finder.castView(view, R.id.text_invite_rule, "field 'text_invite_rule'");
    view = finder.findRequiredView(source, R.id.text_no_code, "field 'text_no_code'");
    target.text_no_code = finder.castView(view, R.id.text_no_code, "field 'text_no_code'");
    view = finder.findRequiredView(source, R.id.text_set_code, "field 'text_set_code' and method 'onClick'");
    target.text_set_code = finder.castView(view, R.id.text_set_code, "field 'text_set_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // create_card has no field on the target. It is looked up only to attach the click listener,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are nulled here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.text_copy = null;
    target.text_invite_code = null;
    target.text_friend_num = null;
    target.text_invite_rule = null;
    target.text_no_code = null;
    target.text_set_code = null;
  }
}
