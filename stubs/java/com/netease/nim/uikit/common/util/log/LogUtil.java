/* Stand-in for the NetEase IM UI kit's LogUtil: the kit (shipped as source, never as a Maven artifact) can't
 * be had here. Writes to Android's log. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
