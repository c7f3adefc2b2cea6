/*
 * Binds TeamManageSettingActivity's title bar, admin list, owner avatar and name, count label and
 * add-admin row by looking each id up in the source, casting it to the field's type and storing it
 * on the target. The back button and the add-admin row both get debounced click listeners. Both
 * forward to the target's single onClick, which tells them apart by view id; unbind clears every
 * field.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TeamManageSettingActivity$$ViewBinder<T extends TeamManageSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field description in its message, when the
        // layout lacks the id, so every id here must exist in the activity's layout.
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
        view = finder.findRequiredView(source, R.id.owner_img, "field 'owner_img'");
        target.owner_img = finder.castView(view, R.id.owner_img, "field 'owner_img'");
        view = finder.findRequiredView(source, R.id.owner_name, "field 'owner_name'");
        target.owner_name = finder.castView(view, R.id.owner_name, "field 'owner_name'");
        view = finder.findRequiredView(source, R.id.datasize, "field 'datasize'");
        target.datasize = finder.castView(view, R.id.datasize, "field 'datasize'");
        // This listener is what opens the add screen. When ten admins exist the row is disabled,
        // and a disabled view no longer delivers these clicks.
        view = finder.findRequiredView(source, R.id.add_manage_linear, "field 'add_manage_linear' and method 'onClick'");
        target.add_manage_linear = finder.castView(view, R.id.add_manage_linear, "field 'add_manage_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.button_title_left = null;
        target.text_title = null;
        target.recyclerView = null;
        target.owner_img = null;
        target.owner_name = null;
        target.datasize = null;
        target.add_manage_linear = null;
    }
}
