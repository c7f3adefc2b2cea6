/*
 * Connects NearbyFragment's annotated fields to the views of its layout and sends clicks on three
 * views to its onClick. bind looks up each id through the ButterKnife Finder, casts the view to
 * the field's type and stores it on the target. findRequiredView fails, using the quoted
 * description, if the id is missing. unbind clears the same nine fields, so it only makes sense
 * after bind.
 */
package com.evlera.nl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.Banner;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text appears only in the error raised when the id is not in the layout. A
        // renamed field needs its text updated to keep that message accurate.
        view = finder.findRequiredView(source, R.id.nodata_cuxiao, "field 'nodata_cuxiao'");
        target.nodata_cuxiao = finder.castView(view, R.id.nodata_cuxiao, "field 'nodata_cuxiao'");
        view = finder.findRequiredView(source, R.id.recycler_view_huodongcuxiao, "field 'recycler_view_huodongcuxiao'");
        target.recycler_view_huodongcuxiao = finder.castView(view, R.id.recycler_view_huodongcuxiao, "field 'recycler_view_huodongcuxiao'");
        view = finder.findRequiredView(source, R.id.tv_more_cuxiao, "field 'tv_more_cuxiao' and method 'onClick'");
        target.tv_more_cuxiao = finder.castView(view, R.id.tv_more_cuxiao, "field 'tv_more_cuxiao'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // reset it after the previous one. The fragment tells the three clickable views apart by
        // id inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.recycler_view_product_type, "field 'recycler_view_product_type'");
        target.recycler_view_product_type = finder.castView(view, R.id.recycler_view_product_type, "field 'recycler_view_product_type'");
        view = finder.findRequiredView(source, R.id.recyclerview_nearby_shop, "field 'recyclerview_nearby_shop'");
        target.recyclerview_nearby_shop = finder.castView(view, R.id.recyclerview_nearby_shop, "field 'recyclerview_nearby_shop'");
        view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
        target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
        view = finder.findRequiredView(source, R.id.tv_more_nearby_shop, "field 'tv_more_nearby_shop' and method 'onClick'");
        target.tv_more_nearby_shop = finder.castView(view, R.id.tv_more_nearby_shop, "field 'tv_more_nearby_shop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The location bar is bound only for its click and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.dingwei_linear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the nine view references are dropped here. The click listeners installed in bind
        // are not removed.
        target.nodata_cuxiao = null;
        target.recycler_view_huodongcuxiao = null;
        target.tv_more_cuxiao = null;
        target.address = null;
        target.recycler_view_product_type = null;
        target.recyclerview_nearby_shop = null;
        target.nodata = null;
        target.tv_more_nearby_shop = null;
        target.banner = null;
    }
}
