/*
 * Binds the nine views of UserAddressEditActivity's layout into its fields, routes clicks on three
 * of them to the activity's onClick, and clears those fields on unbind. bind has to run after the
 * layout is set. Each lookup uses findRequiredView, which fails when an id is absent, and the
 * quoted description names the field in that error. unbind nulls every field that bind set, so the
 * activity stops holding the views after teardown.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class UserAddressEditActivity$$ViewBinder<T extends UserAddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every id: each view is looked up, cast to the field's
        // declared type, and, if clickable, given a listener before the next lookup overwrites the
        // variable.
        View view;
        view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled.
        // doClick forwards the clicked view to target.onClick, which then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.address_ed_name, "field 'address_ed_name'");
        target.address_ed_name = finder.castView(view, R.id.address_ed_name, "field 'address_ed_name'");
        view = (View) finder.findRequiredView(source, R.id.address_ed_phone, "field 'address_ed_phone'");
        target.address_ed_phone = finder.castView(view, R.id.address_ed_phone, "field 'address_ed_phone'");
        view = (View) finder.findRequiredView(source, R.id.address_ed_diqu_name, "field 'address_ed_diqu_name'");
        target.address_ed_diqu_name = finder.castView(view, R.id.address_ed_diqu_name, "field 'address_ed_diqu_name'");
        view = (View) finder.findRequiredView(source, R.id.address_ed_detail, "field 'address_ed_detail'");
        target.address_ed_detail = finder.castView(view, R.id.address_ed_detail, "field 'address_ed_detail'");
        view = (View) finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
        target.check_box = finder.castView(view, R.id.check_box, "field 'check_box'");
        // address_ed_diqu is stored as a plain View, so no cast is needed. It is the tappable area
        // row whose click opens the area dialog in the activity.
        view = (View) finder.findRequiredView(source, R.id.address_ed_diqu, "field 'address_ed_diqu' and method 'onClick'");
        target.address_ed_diqu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listeners set in
        // bind stay attached to the views themselves.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.address_ed_name = null;
        target.address_ed_phone = null;
        target.address_ed_diqu_name = null;
        target.address_ed_detail = null;
        target.check_box = null;
        target.address_ed_diqu = null;
    }
}
