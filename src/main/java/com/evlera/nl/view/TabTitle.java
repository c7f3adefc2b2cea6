package com.evlera.nl.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 左侧返回键 + 中间两个切换标签的标题栏
 */
public class TabTitle extends MainTitle {

    public TabTitle(Context context) {
        super(context);
    }

    public TabTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param leftText  左标签文字
     * @param rightText 右标签文字
     * @param select    默认选中的标签（0 左，1 右）
     */
    public void init(String leftText, String rightText, int select) {
        init(TYPE_BACK, leftText, rightText, select);
    }
}
