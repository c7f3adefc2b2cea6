/*
 * A ViewPager that, when its height is not fixed, measures every attached page with unbounded
 * height and then measures itself at exactly the tallest one. With an exact height spec the normal
 * ViewPager measurement runs unchanged.
 */
package com.evlera.nl.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 内容页 ViewPager：高度为 wrap_content 时按最高的一页撑开
 */
public class CentViewPager extends ViewPager {

    public CentViewPager(Context context) {
        super(context);
    }

    public CentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 高度不固定时（如放在 ScrollView 里）取各页中最高的高度
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages currently attached as children are counted; ViewPager keeps only
                // pages near the current one attached, so the height can change as the user
                // swipes.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Example: pages of 300 px and 420 px give an exact 420 px spec; with no children the
            // height becomes 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
