package com.evlera.nl.util;

import android.util.Log;

/**
 * 日志
 */
public class LogHelper {

    private LogHelper() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
