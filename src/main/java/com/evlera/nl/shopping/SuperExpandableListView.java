/*
 * An ExpandableListView for the shopping cart. Beyond the base constructors it only holds the
 * mSliding flag, true by default and settable through setSliding; no other base behavior is
 * changed.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 购物车的可折叠列表
 */
public class SuperExpandableListView extends ExpandableListView {
    // 是否允许侧滑
    private boolean mSliding = true;

    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliding(boolean sliding) {
        mSliding = sliding;
    }
}
