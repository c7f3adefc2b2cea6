/*
 * Binds title_back, text_idCode and image_download from an InvitingCardActivity layout to its
 * fields, and forwards clicks on title_back to onClick. unbind nulls all three fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class InvitingCardActivity$$ViewBinder<T extends InvitingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    // castView checks that the view matches the field's declared ImageView type and fails with the
    // field name otherwise.
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_idCode, "field 'text_idCode'");
    target.text_idCode = finder.castView(view, R.id.text_idCode, "field 'text_idCode'");
    view = finder.findRequiredView(source, R.id.image_download, "field 'image_download'");
    target.image_download = finder.castView(view, R.id.image_download, "field 'image_download'");
  }

  @Override
  public void unbind(T target) {
    target.title_back = null;
    target.text_idCode = null;
    target.image_download = null;
  }
}
