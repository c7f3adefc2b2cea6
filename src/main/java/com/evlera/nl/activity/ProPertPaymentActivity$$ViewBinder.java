/*
 * Connects ProPertPaymentActivity's four bound views to their fields and to onClick, and two
 * title-bar views to clickBack and clickTileAdd. Each click goes through a debouncing listener.
 * onClick receives the clicked view and switches on its id, while the two title actions take no
 * argument. unbind nulls only the four fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class ProPertPaymentActivity$$ViewBinder<T extends ProPertPaymentActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feiYong, "field 'mFeiYong' and method 'onClick'");
        target.mFeiYong = finder.castView(view, R.id.feiYong, "field 'mFeiYong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.paymentUnit, "field 'mPaymentUnit' and method 'onClick'");
        target.mPaymentUnit = finder.castView(view, R.id.paymentUnit, "field 'mPaymentUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grouping, "field 'mGrouping' and method 'onClick'");
        target.mGrouping = finder.castView(view, R.id.grouping, "field 'mGrouping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.allitem, "field 'mAllitem' and method 'onClick'");
        target.mAllitem = finder.castView(view, R.id.allitem, "field 'mAllitem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The two title-bar ids are looked up in the same source as the other views, so they must
        // already be in its view tree when bind runs, or the lookup fails with the quoted
        // description.
        view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clickBack();
            }
        });
        // Tapping this view calls clickTileAdd, which opens the city picker through clickDingWei.
        view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_rightimg, "method 'clickTileAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clickTileAdd();
            }
        });
    }

    /**
     * Only the four stored fields are cleared; the two title views were never kept in fields.
     */
    @Override public void unbind(T target) {
        target.mFeiYong = null;
        target.mPaymentUnit = null;
        target.mGrouping = null;
        target.mAllitem = null;
    }
}
