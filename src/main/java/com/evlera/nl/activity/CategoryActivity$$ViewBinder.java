/*
 * Binds the views of a CategoryActivity to its fields and sends clicks on the left title button to
 * its onClick, then clears those fields on unbind. bind finds each view by id in source through
 * the Finder, casts it to the field's type and assigns it. unbind nulls the same five fields.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text names the field and the method, so a missing required view can be
        // reported against the binding that needed it.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap on the back button calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.category_recyclerview, "field 'category_recyclerview'");
        target.category_recyclerview = finder.castView(view, R.id.category_recyclerview, "field 'category_recyclerview'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    /**
     * Nulls all five fields that bind set, so the activity holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.category_recyclerview = null;
        target.recyclerview = null;
    }
}
