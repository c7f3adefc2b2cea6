/*
 * Connects PayPasswordActivity's views to its fields and to its single onClick handler. bind looks
 * up each id in source through the finder and stores five views on target. The four clickable
 * views (button_title_left, zfmmsz, zfmmxg, zfmyzh) each get a listener that passes the clicked
 * view to target.onClick, so one switch on the view id handles all of them. unbind clears only the
 * stored fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class PayPasswordActivity$$ViewBinder<T extends PayPasswordActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the inflated
        // layout, so every id here must exist in activity_pay_password.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zfmmsz, "field 'zfmmsz' and method 'onClick'");
        target.zfmmsz = finder.castView(view, R.id.zfmmsz, "field 'zfmmsz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.myshezhi, "field 'myshezhi'");
        target.myshezhi = finder.castView(view, R.id.myshezhi, "field 'myshezhi'");
        view = finder.findRequiredView(source, R.id.yjshezhi, "field 'yjshezhi'");
        target.yjshezhi = finder.castView(view, R.id.yjshezhi, "field 'yjshezhi'");
        // zfmmxg and zfmyzh are wired for clicks only and no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.zfmmxg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zfmyzh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the five view fields so the activity keeps no references to them; the click listeners
     * stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.button_title_left = null;
        target.zfmmsz = null;
        target.text_title = null;
        target.myshezhi = null;
        target.yjshezhi = null;
    }
}
