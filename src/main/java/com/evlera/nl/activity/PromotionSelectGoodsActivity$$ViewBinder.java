/*
 * Binds the views of the goods-selection screen to the activity's fields and sends taps on the
 * back icon and the right-hand text button to the activity's onClick. bind looks up each view by
 * id in the source, casts it to the field's type and stores it, so it must run after the layout is
 * inflated. unbind clears the same six fields, but the click listeners stay on the views.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class PromotionSelectGoodsActivity$$ViewBinder<T extends PromotionSelectGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails the same way when the view is of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = (ImageView) finder.castView(view, R.id.title_back, "field 'title_back'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
        // handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
        target.title_msg = (TextView) finder.castView(view, R.id.title_msg, "field 'title_msg'");
        view = (View) finder.findRequiredView(source, R.id.text_right_btn, "field 'text_right_btn' and method 'onClick'");
        target.text_right_btn = (TextView) finder.castView(view, R.id.text_right_btn, "field 'text_right_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.refreshlayout_whole, "field 'refreshLayout'");
        target.refreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout_whole, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        // empty_layout is declared as a plain View, so it is stored without a cast.
        target.empty_layout = view;
    }

    @Override
    public void unbind(T target) {
        target.title_back = null;
        target.title_msg = null;
        target.text_right_btn = null;
        target.refreshLayout = null;
        target.recycler_view = null;
        target.empty_layout = null;
    }
}
