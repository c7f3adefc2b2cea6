/*
 * Binds FreightSetActivity's radio group and its two radio buttons to fields. It routes clicks on
 * both radio buttons, the top view and the save view to the activity's onClick. top and save get
 * click handlers but no field, so unbind clears only the three bound fields.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class FreightSetActivity$$ViewBinder<T extends FreightSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each clickable view gets its own DebouncingOnClickListener, which ignores repeat clicks
        // while one is still being handled.
        view = finder.findRequiredView(source, R.id.radio_sell, "field 'radio_sell' and method 'onClick'");
        target.radio_sell = finder.castView(view, R.id.radio_sell, "field 'radio_sell'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radio_buy, "field 'radio_buy' and method 'onClick'");
        target.radio_buy = finder.castView(view, R.id.radio_buy, "field 'radio_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
        target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
        // The description names only the method, because this view is not stored in a field.
        view = finder.findRequiredView(source, R.id.top, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.radio_sell = null;
        target.radio_buy = null;
        target.radio_group = null;
    }
}
