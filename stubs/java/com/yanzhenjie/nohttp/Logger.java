/* Stand-in for NoHttp's com.yanzhenjie.nohttp.Logger (the real library is not served here): debug and error
 * logging through android.util.Log under the tag "NoHttp"; a Throwable is logged with its stack trace. */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
