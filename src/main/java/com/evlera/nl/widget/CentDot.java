/*
 * A 6dp indicator dot with 3dp margins on its left and right, starting with the dot_normal
 * background. Callers swap the background to show the current page. The size and margins are set
 * as layout params in the constructor.
 */
package com.evlera.nl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.evlera.nl.R;

/**
 * 轮播图下方的指示圆点：固定大小，左右留间距，背景由页面切换 dot_normal / dot_focused
 */
public class CentDot extends View {

    public CentDot(Context context) {
        this(context, null);
    }

    public CentDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(6);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
        lp.leftMargin = dp(3);
        lp.rightMargin = dp(3);
        setLayoutParams(lp);
        setBackgroundResource(R.drawable.dot_normal);
    }

    /**
     * Truncates the result: 3dp at density 1.5 is 4.5, which becomes 4 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
