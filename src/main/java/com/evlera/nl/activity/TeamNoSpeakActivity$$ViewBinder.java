/*
 * Looks up the back button, title text and mute switch of TeamNoSpeakActivity by id and stores
 * them in its fields. It also routes back-button clicks to the activity's onClick, and unbind
 * clears the same three fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamNoSpeakActivity$$ViewBinder<T extends TeamNoSpeakActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // renamed id fails at bind time.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // The debouncing listener ignores taps that arrive before a pending click is handled, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.sb_notifiy, "field 'sb_notifiy'");
        target.sb_notifiy = finder.castView(view, R.id.sb_notifiy, "field 'sb_notifiy'");
    }

    @Override public void unbind(T target) {
        target.button_title_left = null;
        target.text_title = null;
        target.sb_notifiy = null;
    }
}
