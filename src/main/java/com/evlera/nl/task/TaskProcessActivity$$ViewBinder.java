/*
 * Connects a TaskProcessActivity's view fields and click handlers to the views found in a layout
 * source, and clears those fields again in unbind. bind looks up each id with findRequiredView,
 * casts the result to the field's type, and stores it on the target. The plain View line fields
 * are stored without a cast. It also installs debouncing click listeners that forward to clickSure
 * and clickBack. unbind nulls the same 27 fields that bind fills.
 */
package com.evlera.nl.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * The type parameter lets one binder serve TaskProcessActivity and any subclass, with the fields
 * reached directly on the target.
 */
public class TaskProcessActivity$$ViewBinder<T extends TaskProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; at each listener setup it still holds the view that
    // was found just before, which decides where the listener goes.
    View view;
    // The description string goes into ButterKnife's error when the id is absent from source, so a
    // missing view makes bind fail rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView converts the found view to the field's declared type, for example a Banner for
    // banner; a view of another type fails here rather than at first use.
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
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
    view = finder.findRequiredView(source, R.id.taskStart, "field 'taskStart'");
    target.taskStart = finder.castView(view, R.id.taskStart, "field 'taskStart'");
    view = finder.findRequiredView(source, R.id.taskStartLine2, "field 'taskStartLine2'");
    // The line fields are declared as plain View, so the found view is assigned as it is.
    target.taskStartLine2 = view;
    view = finder.findRequiredView(source, R.id.taskStartText1, "field 'taskStartText1'");
    target.taskStartText1 = finder.castView(view, R.id.taskStartText1, "field 'taskStartText1'");
    view = finder.findRequiredView(source, R.id.taskStartText2, "field 'taskStartText2'");
    target.taskStartText2 = finder.castView(view, R.id.taskStartText2, "field 'taskStartText2'");
    view = finder.findRequiredView(source, R.id.taskDoingLine1, "field 'taskDoingLine1'");
    target.taskDoingLine1 = view;
    view = finder.findRequiredView(source, R.id.taskDoing, "field 'taskDoing'");
    target.taskDoing = finder.castView(view, R.id.taskDoing, "field 'taskDoing'");
    view = finder.findRequiredView(source, R.id.taskDoingLine2, "field 'taskDoingLine2'");
    target.taskDoingLine2 = view;
    view = finder.findRequiredView(source, R.id.taskDoingText1, "field 'taskDoingText1'");
    target.taskDoingText1 = finder.castView(view, R.id.taskDoingText1, "field 'taskDoingText1'");
    view = finder.findRequiredView(source, R.id.taskDoingText2, "field 'taskDoingText2'");
    target.taskDoingText2 = finder.castView(view, R.id.taskDoingText2, "field 'taskDoingText2'");
    view = finder.findRequiredView(source, R.id.taskSureLine1, "field 'taskSureLine1'");
    target.taskSureLine1 = view;
    view = finder.findRequiredView(source, R.id.taskSure, "field 'taskSure'");
    target.taskSure = finder.castView(view, R.id.taskSure, "field 'taskSure'");
    view = finder.findRequiredView(source, R.id.taskSureLine2, "field 'taskSureLine2'");
    target.taskSureLine2 = view;
    view = finder.findRequiredView(source, R.id.taskSureText1, "field 'taskSureText1'");
    target.taskSureText1 = finder.castView(view, R.id.taskSureText1, "field 'taskSureText1'");
    view = finder.findRequiredView(source, R.id.taskSureText2, "field 'taskSureText2'");
    target.taskSureText2 = finder.castView(view, R.id.taskSureText2, "field 'taskSureText2'");
    view = finder.findRequiredView(source, R.id.taskAssessLine1, "field 'taskAssessLine1'");
    target.taskAssessLine1 = view;
    view = finder.findRequiredView(source, R.id.taskAssess, "field 'taskAssess'");
    target.taskAssess = finder.castView(view, R.id.taskAssess, "field 'taskAssess'");
    view = finder.findRequiredView(source, R.id.taskAssessText1, "field 'taskAssessText1'");
    target.taskAssessText1 = finder.castView(view, R.id.taskAssessText1, "field 'taskAssessText1'");
    view = finder.findRequiredView(source, R.id.taskAssessText2, "field 'taskAssessText2'");
    target.taskAssessText2 = finder.castView(view, R.id.taskAssessText2, "field 'taskAssessText2'");
    // One view backs both the sure field and the clickSure handler, so the description names both.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'clickSure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // view still refers to the sure view here, so moving the lookup on the next statement above
    // this call would attach the handler to refreshlayout instead. DebouncingOnClickListener
    // ignores further clicks until it re-enables itself on the main thread, so a double tap yields
    // one clickSure call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the signature so the anonymous listener can capture it.
        target.clickSure();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    // This id has only a handler and no field, so nothing is cast or stored, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_title_left, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Sets every bound field to null so the target stops referring to its views; the listeners set
    // in bind are left on the views.
    target.banner = null;
    target.title = null;
    target.price = null;
    target.content = null;
    target.contact = null;
    target.address = null;
    target.time = null;
    target.taskStart = null;
    target.taskStartLine2 = null;
    target.taskStartText1 = null;
    target.taskStartText2 = null;
    target.taskDoingLine1 = null;
    target.taskDoing = null;
    target.taskDoingLine2 = null;
    target.taskDoingText1 = null;
    target.taskDoingText2 = null;
    target.taskSureLine1 = null;
    target.taskSure = null;
    target.taskSureLine2 = null;
    target.taskSureText1 = null;
    target.taskSureText2 = null;
    target.taskAssessLine1 = null;
    target.taskAssess = null;
    target.taskAssessText1 = null;
    target.taskAssessText2 = null;
    target.sure = null;
    target.refreshlayout = null;
  }
}
