/*
 * Reads the platform's status bar height dimension through the system Resources, so no app context
 * is needed.
 */
package com.evlera.nl.circle.widgets;

import android.content.res.Resources;

/**
 * 标题栏相关尺寸
 */
public class TitleBar {

    private TitleBar() {
    }

    /** 系统状态栏高度（px），取不到时为 0 */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
