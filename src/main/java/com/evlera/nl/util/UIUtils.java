package com.evlera.nl.util;

import android.content.Context;

import com.evlera.nl.base.BaseApplication;

/**
 * 界面相关的全局取值：应用 Context、包名
 */
public class UIUtils {

    private UIUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
