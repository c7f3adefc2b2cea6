/*
 * Looks up the back button, tab strip and pager in the given source, casts each one to its field
 * type and stores it on the TeamActivity target; code that reads those fields needs bind to have
 * run first, and unbind clears them again.
 */
package com.evlera.nl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamActivity$$ViewBinder<T extends TeamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
        // Back-button clicks reach the target's onClick through a debouncing listener, which drops
        // further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.title_back = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
