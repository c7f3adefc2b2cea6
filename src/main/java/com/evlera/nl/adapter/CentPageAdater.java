/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each view is both the page content
 * and the key that instantiateItem returns, which is why isViewFromObject compares them by
 * identity.
 */
package com.evlera.nl.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品图片轮播：每页一个现成的 View
 */
public class CentPageAdater extends PagerAdapter {
    private List<View> mViews;

    public CentPageAdater(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view may still be attached to an earlier or different parent; removing it first avoids
        // the exception addView throws for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
