/*
 * A GridView measured against a huge AT_MOST height, so it grows to show every row and never needs
 * to scroll. This is the same measuring as MultiImageShowGridView.
 */
package com.evlera.nl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：高度按全部行展开，可放在 ScrollView/列表项中
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按全部行展开，自身不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // AT_MOST lets GridView's own measure add up the heights of all rows, up to the largest
        // size a MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
