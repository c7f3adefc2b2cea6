/*
 * Binds the views of a SendRwzsTwoActivity layout to the activity's fields and sends clicks on the
 * back button, the region, industry and date views and the submit button to the activity's single
 * onClick. bind looks up each view by resource id through the Finder, casts it, stores it in the
 * target field and attaches a click listener where a handler is declared. unbind later clears the
 * same fields. bind must run before the activity touches any of these fields.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SendRwzsTwoActivity$$ViewBinder<T extends SendRwzsTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws if the id is missing from
        // the layout, and the quoted description is used in that error message, so a renamed view
        // fails on bind rather than as a later null field.
        View view;
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onClick twice. Every handler forwards the
        // clicked view, and the activity tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'onClick'");
        target.tv_industry = finder.castView(view, R.id.tv_industry, "field 'tv_industry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
        target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
        target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
        view = finder.findRequiredView(source, R.id.tv_validityStartDate, "field 'tv_validityStartDate' and method 'onClick'");
        target.tv_validityStartDate = finder.castView(view, R.id.tv_validityStartDate, "field 'tv_validityStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_validityEndDate, "field 'tv_validityEndDate' and method 'onClick'");
        target.tv_validityEndDate = finder.castView(view, R.id.tv_validityEndDate, "field 'tv_validityEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit view gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the ten fields assigned in bind. The listeners stay attached to the
        // views.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.tv_address = null;
        target.et_address = null;
        target.tv_industry = null;
        target.et_num = null;
        target.et_price = null;
        target.tv_validityStartDate = null;
        target.tv_validityEndDate = null;
    }
}
