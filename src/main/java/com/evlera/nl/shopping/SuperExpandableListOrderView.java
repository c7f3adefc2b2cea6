/*
 * An ExpandableListView for the order confirmation screen. It adds only a sliding switch,
 * mSliding, which starts true and changes through setSliding; the constructors forward to the base
 * class unchanged.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 确认订单的可折叠列表
 */
public class SuperExpandableListOrderView extends ExpandableListView {
    // 是否允许侧滑
    private boolean mSliding = true;

    public SuperExpandableListOrderView(Context context) {
        super(context);
    }

    public SuperExpandableListOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperExpandableListOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliding(boolean sliding) {
        mSliding = sliding;
    }
}
