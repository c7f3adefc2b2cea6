/*
 * Binds JoinApplyActivity's views. It looks up each required view in `source` by id, casts it to
 * the field's widget type and stores it in the target's field. On clickable views it attaches a
 * debouncing listener that forwards the click to `target.onClick`. `unbind` later nulls the stored
 * fields, so the target must not touch them after unbinding.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * The type parameter lets the same binder fill any JoinApplyActivity subclass; `view` is reused as
 * scratch for each lookup.
 */
public class JoinApplyActivity$$ViewBinder<T extends JoinApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the field and method in that error, so a renamed layout id fails at bind time rather
        // than later.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = (ImageButton) finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // on a button that starts a request or dialog is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.join_edittext, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.join_edittext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.join_relative, "field 'relative'");
        target.relative = (RelativeLayout) finder.castView(view, R.id.join_relative, "field 'relative'");
        view = finder.findRequiredView(source, R.id.join_button, "field 'join_Button' and method 'onClick'");
        target.join_Button = (Button) finder.castView(view, R.id.join_button, "field 'join_Button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.join_type, "field 'join_type' and method 'onClick'");
        target.join_type = (TextView) finder.castView(view, R.id.join_type, "field 'join_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.join_addres, "field 'join_addres' and method 'onClick'");
        target.join_addres = (TextView) finder.castView(view, R.id.join_addres, "field 'join_addres'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.join_estate, "field 'join_estate' and method 'onClick'");
        target.join_estate = (TextView) finder.castView(view, R.id.join_estate, "field 'join_estate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.join_price, "field 'join_price'");
        target.join_price = (TextView) finder.castView(view, R.id.join_price, "field 'join_price'");
        view = finder.findRequiredView(source, R.id.zsjm_pro_cb, "field 'zsjm_pro_cb'");
        target.zsjm_pro_cb = (CheckBox) finder.castView(view, R.id.zsjm_pro_cb, "field 'zsjm_pro_cb'");
        view = finder.findRequiredView(source, R.id.ll_join_estate, "field 'll_join_estate'");
        target.ll_join_estate = (LinearLayout) finder.castView(view, R.id.ll_join_estate, "field 'll_join_estate'");
        // `submit` and `zsjm_pro` are bound only for clicks, with no field on the target, so the
        // activity can tell them apart only through the view id in onClick.
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zsjm_pro, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here; the click listeners stay attached to the views.
        target.button_title_left = null;
        target.editText = null;
        target.relative = null;
        target.join_Button = null;
        target.text_title = null;
        target.join_type = null;
        target.join_addres = null;
        target.join_estate = null;
        target.join_price = null;
        target.zsjm_pro_cb = null;
        target.ll_join_estate = null;
    }
}
