/*
 * Extends ScrollView only to pass each scroll change's new vertical offset to one optional
 * listener. A later setScrolListener call replaces that listener, and passing null removes it.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可回调滚动距离的 ScrollView（页面据此渐变标题栏等）
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        /** @param scrollY 当前纵向滚动距离 */
        void onScroll(int scrollY);
    }

    private OnScrollListener mScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrolListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so normal scroll handling is kept. Only the new top offset t
        // is reported, e.g. 240 after scrolling 240px down, not the change from oldt.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(t);
        }
    }
}
