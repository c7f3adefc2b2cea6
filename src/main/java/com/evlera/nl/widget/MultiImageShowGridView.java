/*
 * A GridView whose onMeasure passes an AT_MOST height spec with a very large size, so the GridView
 * sizes itself to all of its rows instead of scrolling. The height limit given by the parent is
 * ignored.
 */
package com.evlera.nl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示多张图片的网格：高度按全部行展开，可放在 ScrollView/列表项中
 */
public class MultiImageShowGridView extends GridView {

    public MultiImageShowGridView(Context context) {
        super(context);
    }

    public MultiImageShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageShowGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按全部行展开，自身不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, since the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
