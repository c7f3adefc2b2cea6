/*
 * Connects SFKActivity's title views to its fields and sends the clicks of four views to its
 * onClick. Each lookup fails with its quoted description if the id is missing from the inflated
 * layout, and unbind clears the fields afterward.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SFKActivity$$ViewBinder<T extends SFKActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // Every listener here is debounced, so a second tap arriving right after the first is
        // dropped before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");

        view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        // tv_shoukuan and tv_fukuan have listeners but no fields, so the castView step is skipped
        // for them and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_shoukuan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_fukuan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clears the three bound fields; the four click listeners stay attached to their views.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;

    }
}
