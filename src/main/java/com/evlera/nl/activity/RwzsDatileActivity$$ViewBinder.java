/*
 * Connects RwzsDatileActivity's fields to views in its inflated layout and sends the clicks of two
 * of those views to its onClick. bind runs once the layout exists. Each findRequiredView looks up
 * an id, castView narrows the result to the field's type, and the quoted text names the field in
 * the error raised if that id is absent. unbind later clears the same fourteen fields so the
 * activity no longer holds the views through them.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.widget.NoScrollGridView;

public class RwzsDatileActivity$$ViewBinder<T extends RwzsDatileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each block overwrites it before the next field
        // is assigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // The back button and submit both forward to target.onClick, which tells them apart by
        // view id; the debouncing wrapper drops a click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");

        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");

        view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");

        view = (View) finder.findRequiredView(source, R.id.userNum, "field 'userNum'");
        target.userNum = finder.castView(view, R.id.userNum, "field 'userNum'");

        view = (View) finder.findRequiredView(source, R.id.start_date, "field 'start_date'");
        target.start_date = finder.castView(view, R.id.start_date, "field 'start_date'");

        view = (View) finder.findRequiredView(source, R.id.end_date, "field 'end_date'");
        target.end_date = finder.castView(view, R.id.end_date, "field 'end_date'");

        // The layout id is spelled lowercase gridview while the field is gridView; the description
        // string names the field, and the lookup uses the id as spelled in the layout.
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");

        view = (View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");

        view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        // Same forwarding as the back button, so the single onClick handles both the delete and
        // the join actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");

        view = (View) finder.findRequiredView(source, R.id.user_layout, "field 'user_layout'");
        target.user_layout = finder.castView(view, R.id.user_layout, "field 'user_layout'");

        view = (View) finder.findRequiredView(source, R.id.users, "field 'users'");
        target.users = finder.castView(view, R.id.users, "field 'users'");

        view = (View) finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields does not remove the click listeners set in bind; those stay on the
        // views until the views themselves are discarded.
        target.button_title_left = null;
        target.text_title = null;
        target.content = null;
        target.address = null;
        target.userNum = null;
        target.start_date = null;
        target.end_date = null;
        target.gridView = null;
        target.videoView = null;
        target.submit = null;
        target.price = null;
        target.user_layout = null;
        target.users = null;
        target.number = null;

    }
}
