/*
 * A plain ExpandableListView subclass for the followed sellers and goods list. Each constructor
 * only forwards to the matching base constructor, so it behaves exactly like the base class.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 关注的商家/商品列表
 */
public class ShouChangSellerGoodExpandableListView extends ExpandableListView {

    public ShouChangSellerGoodExpandableListView(Context context) {
        super(context);
    }

    public ShouChangSellerGoodExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShouChangSellerGoodExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
