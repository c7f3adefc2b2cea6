/*
 * Binds TeamManageAddActivity's views: each id is looked up in the source, cast to the field's
 * type and assigned to the target, so the target's code that reads these fields needs bind to have
 * run first. Only the title-bar back button gets a click listener, and it forwards to the target's
 * onClick through a debouncing wrapper that ignores repeated clicks until the first one is
 * handled.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamManageAddActivity$$ViewBinder<T extends TeamManageAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'mEtKey'");
        target.mEtKey = finder.castView(view, R.id.etKey, "field 'mEtKey'");
    }

    /**
     * Nulls every bound field so the activity holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.button_title_left = null;
        target.text_title = null;
        target.recyclerView = null;
        target.mEtKey = null;
    }
}
