/*
 * A ViewPager that, when its parent does not fix the height, measures every attached page with
 * unlimited height. It then measures itself exactly as tall as the tallest of those pages.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可放在 ScrollView 中的 ViewPager：高度按最高的一页撑开
 */
public class ViewPagerForScrollView extends ViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only EXACTLY keeps the given height; AT_MOST and UNSPECIFIED both use the computed one.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 高度不固定时（如放在 ScrollView 里）取各页中最高的高度
            int height = 0;
            // Only pages currently attached as children count, and with none the height is 0. For
            // example, pages of 300 and 520px give 520.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
