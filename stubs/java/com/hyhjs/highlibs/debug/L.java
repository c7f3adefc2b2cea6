/* Stand-in for hyhjs highlibs' com.hyhjs.highlibs.debug.L (the library is not served here): a log helper
 * writing through android.util.Log. */
package com.hyhjs.highlibs.debug;

import android.util.Log;

public class L {

    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
