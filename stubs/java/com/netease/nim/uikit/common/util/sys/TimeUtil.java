/* Stand-in for the NetEase IM UI kit's TimeUtil: the kit (shipped as source, never as a Maven artifact) can't
 * be had here. Shows a time the app's backend sent: a time in milliseconds is formatted, a time already written
 * out is shown as it is. */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** For example "1525586589000" gives 2018-05-06 14:03:09. */
    public static String getTimeString(String time) {
        if (time == null || !time.matches("\\d{10,}")) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
