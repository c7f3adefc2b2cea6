/*
 * Connects `TaskDetailsActivity` to its layout by finding each annotated view by id in `source`,
 * casting it and assigning it to the matching package-visible field on `target`. Three of those
 * views also get a click listener that forwards to `clickBack`, `clickChat` or `clickDealWith`.
 * `unbind` clears the same fields again. The quoted descriptions are used by ButterKnife in the
 * error it raises when a required view is missing or can't be cast.
 */
package com.evlera.nl.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.youth.banner.Banner;

public class TaskDetailsActivity$$ViewBinder<T extends TaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.button_title_left, "field 'buttonTitleLeft' and method 'clickBack'");
    target.buttonTitleLeft = finder.castView(view, R.id.button_title_left, "field 'buttonTitleLeft'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // can't run `clickBack` twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The same `view` variable is reused for each binding, so its listener must be attached before
    // the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'clickChat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickChat();
        }
      });
    view = finder.findRequiredView(source, R.id.dealWith, "field 'dealWith' and method 'clickDealWith'");
    target.dealWith = finder.castView(view, R.id.dealWith, "field 'dealWith'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDealWith();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.buttonTitleLeft = null;
    target.title = null;
    target.price = null;
    target.content = null;
    target.contact = null;
    target.address = null;
    target.time = null;
    target.chat = null;
    target.dealWith = null;
  }
}
