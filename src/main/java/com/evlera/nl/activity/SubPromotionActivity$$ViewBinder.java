/*
 * Connects the SubPromotionActivity layout to the activity's fields. bind looks up each required
 * view by id, casts it into the matching field, and gives the back and right buttons debounced
 * click handlers that forward to the activity's onClick. unbind nulls the same five fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SubPromotionActivity$$ViewBinder<T extends SubPromotionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method that use this id, so a layout missing the
        // view fails with a message pointing at them.
        view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
        target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
        view = finder.findRequiredView(source, R.id.refreshlayout_whole, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshlayout_whole, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        // The empty layout goes into a plain View field, so no cast is needed and the view is
        // assigned directly.
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = view;
        // The right button is looked up only to attach the click handler; it has no field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.text_right_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so the activity stops holding references to its
        // views.
        target.title_back = null;
        target.title_msg = null;
        target.refreshLayout = null;
        target.recycler_view = null;
        target.empty_layout = null;
    }
}
