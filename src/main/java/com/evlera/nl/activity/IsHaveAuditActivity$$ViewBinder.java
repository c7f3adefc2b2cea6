/*
 * Binds IsHaveAuditActivity's shenhe_linear LinearLayout to its shenheLL field, failing if the id
 * is missing, and clears that field again in unbind.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class IsHaveAuditActivity$$ViewBinder<T extends IsHaveAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shenhe_linear, "field 'shenheLL'");
    target.shenheLL = finder.castView(view, R.id.shenhe_linear, "field 'shenheLL'");
  }

  @Override public void unbind(T target) {
    target.shenheLL = null;
  }
}
