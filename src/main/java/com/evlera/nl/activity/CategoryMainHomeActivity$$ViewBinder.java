/*
 * Binds the views of a CategoryMainHomeActivity to its fields and clears them again on unbind.
 * bind finds each view by id in source through the Finder and casts it to the field's type. Clicks
 * on both the back button and the search bar go to the activity's onClick, which tells them apart
 * by view id.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CategoryMainHomeActivity$$ViewBinder<T extends CategoryMainHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field and the method, so a missing required view is reported
        // against that binding.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // The debouncing wrapper drops a click that comes before the last one finished, so one tap
        // cannot trigger finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.category_recyclerview, "field 'category_recyclerview'");
        target.category_recyclerview = finder.castView(view, R.id.category_recyclerview, "field 'category_recyclerview'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.layout_search_whole, "field 'layout_search_whole' and method 'onClick'");
        target.layout_search_whole = finder.castView(view, R.id.layout_search_whole, "field 'layout_search_whole'");
        // The search bar shares the back button's onClick and relies on its id to pick the search
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls all four bound fields so the activity keeps no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.button_title_left = null;
        target.category_recyclerview = null;
        target.recyclerview = null;
        target.layout_search_whole = null;
    }
}
