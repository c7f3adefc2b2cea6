/*
 * Connects the views of the fragment's layout to its fields and routes clicks on four of them to
 * the fragment's handlers. bind fills the fields and attaches the listeners, and unbind clears the
 * same eight fields so the fragment no longer holds the views once they are released.
 */
package com.evlera.nl.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class TaskPublishTwoFragment$$ViewBinder<T extends TaskPublishTwoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up in the source by id. findRequiredView throws if the id is absent,
        // so every one of these views must exist in the layout. castView then gives the view the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = finder.castView(view, R.id.location, "field 'location'");
        view = finder.findRequiredView(source, R.id.professional, "field 'professional' and method 'onClickProfessional'");
        target.professional = finder.castView(view, R.id.professional, "field 'professional'");
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on
        // professional, timeStart, timeEnd or submit triggers its handler only once. The listener
        // captures target, which is why target is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickProfessional();
            }
        });
        view = finder.findRequiredView(source, R.id.persion, "field 'persion'");
        target.persion = finder.castView(view, R.id.persion, "field 'persion'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.timeStart, "field 'timeStart' and method 'onClickTimeStart'");
        target.timeStart = finder.castView(view, R.id.timeStart, "field 'timeStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickTimeStart();
            }
        });
        view = finder.findRequiredView(source, R.id.timeEnd, "field 'timeEnd' and method 'onClickTimeEnd'");
        target.timeEnd = finder.castView(view, R.id.timeEnd, "field 'timeEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickTimeEnd();
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClickSubmit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to the views
        // themselves.
        target.address = null;
        target.location = null;
        target.professional = null;
        target.persion = null;
        target.price = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.submit = null;
    }
}
