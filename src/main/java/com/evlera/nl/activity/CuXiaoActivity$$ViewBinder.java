/*
 * Connects a CuXiaoActivity's views to its fields and its back button to its click handler. bind
 * finds each required view by id in the source, casts it into the matching field, and wraps the
 * title_back click in a debouncing listener that forwards to target.onClick. unbind then nulls the
 * three fields so the activity no longer holds them.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CuXiaoActivity$$ViewBinder<T extends com.evlera.nl.activity.CuXiaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_huodongcuxiao, "field 'recycler_view_huodongcuxiao'");
        target.recycler_view_huodongcuxiao = finder.castView(view, R.id.recycler_view_huodongcuxiao, "field 'recycler_view_huodongcuxiao'");
        view = finder.findRequiredView(source, R.id.nodata_cuxiao, "field 'nodata'");
        target.nodata = finder.castView(view, R.id.nodata_cuxiao, "field 'nodata'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        // Only a listener is attached for title_back; the target has no field for it, so unbind
        // has nothing to clear.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.recycler_view_huodongcuxiao = null;
        target.nodata = null;
        target.swipeRefreshLayout = null;
    }
}
