/* Stand-in for the NetEase IM UI kit's ScreenUtil: the kit (shipped as source, never as a Maven artifact) can't
 * be had here. Converts dp to pixels with the screen's density. */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
