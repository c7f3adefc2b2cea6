/*
 * Connects an RPRecordActivity to its layout. bind looks up seven views by id in the source, casts
 * each one and stores it in the matching field of the target. It also gives the back button and
 * the two tab labels a click listener that forwards to target.onClick. unbind clears the same
 * seven fields, so the target no longer holds the views.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class RPRecordActivity$$ViewBinder<T extends RPRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so every field set
    // in bind is non-null afterwards; the text argument names the field and method for that
    // failure message.
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
    target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so a double tap does not
    // run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.tv_my_receive_1, "field 'tv_my_receive_1' and method 'onClick'");
    target.tv_my_receive_1 = finder.castView(view, R.id.tv_my_receive_1, "field 'tv_my_receive_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_receive_2, "field 'tv_my_receive_2'");
    target.tv_my_receive_2 = finder.castView(view, R.id.tv_my_receive_2, "field 'tv_my_receive_2'");
    view = finder.findRequiredView(source, R.id.tv_my_send_1, "field 'tv_my_send_1' and method 'onClick'");
    target.tv_my_send_1 = finder.castView(view, R.id.tv_my_send_1, "field 'tv_my_send_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_send_2, "field 'tv_my_send_2'");
    target.tv_my_send_2 = finder.castView(view, R.id.tv_my_send_2, "field 'tv_my_send_2'");
    // The pager has no click handler; its page changes reach the activity through the listener it
    // registers itself.
    view = finder.findRequiredView(source, R.id.myvp, "field 'myvp'");
    target.myvp = finder.castView(view, R.id.myvp, "field 'myvp'");
  }

  /**
   * Must clear exactly the fields that bind assigned, so that no view stays referenced once the
   * target is done with it.
   */
  @Override
  public void unbind(T target) {
    target.button_title_left = null;
    target.text_title = null;
    target.tv_my_receive_1 = null;
    target.tv_my_receive_2 = null;
    target.tv_my_send_1 = null;
    target.tv_my_send_2 = null;
    target.myvp = null;
  }
}
