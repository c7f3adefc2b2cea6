/*
 * Static helpers shared across screens: dp and sp to pixel conversion, showing and hiding the soft
 * keyboard, and checks on running tasks and processes. It also masks phone numbers, rounds money,
 * computes great-circle distance and formats times. The String overloads of TransTime and
 * transCurrentTime parse a millisecond number and return the input unchanged when parsing fails.
 * All formatting uses Locale.CHINA.
 */
package com.evlera.nl.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：尺寸换算、软键盘、进程状态、金额/时间/距离格式化
 */
public class BaseUtil {

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private BaseUtil() {
    }

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values; e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** sp 转 px */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result follows the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    /** 显示软键盘 */
    public static void showSoftInput(Context context, EditText editText) {
        // The field is made focusable in touch mode and given focus first, so the keyboard has a
        // view to attach to; SHOW_IMPLICIT asks for the keyboard rather than forcing it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 隐藏软键盘 */
    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** 隐藏当前界面的软键盘 */
    public static void hintKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used so the keyboard can still be
        // hidden.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** 应用是否还有任务栈（有界面在运行） */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and matches the package against each one's top or base
        // activity; since API 21, getRunningTasks reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if ((info.topActivity != null && packageName.equals(info.topActivity.getPackageName()))
                    || (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName()))) {
                return true;
            }
        }
        return false;
    }

    /** 进程是否存活 */
    public static boolean isProcessLive(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Requires an exact match on the full process name; a null list counts as not running.
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** 手机号中间四位打星号 */
    public static String getHidePhone(String phone) {
        // Null and strings shorter than 7 characters are returned as is. Example: 12345678901
        // becomes 123****8901.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 金额保留两位小数（四舍五入） */
    public static Double transferMoney(Double money) {
        if (money == null) {
            // Null becomes 0.0.
            return 0.00;
        }
        // BigDecimal.valueOf uses the double's shortest decimal string, so 2.675 rounds half-up to
        // 2.68, not the 2.67 an exact binary conversion would give.
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 两个经纬度之间的距离，单位 km，保留两位小数 */
    public static String getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Haversine formula: s is the central angle between the points, and the next step
        // multiplies it by the Earth radius in km. The Double parameters are unboxed, so none may
        // be null.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        // Example: two points on one meridian 0.01 degree of latitude apart give 1.11.
        return String.format(Locale.CHINA, "%.2f", s);
    }

    /** 时间戳（毫秒）按格式转成字符串 */
    public static String TransTime(long time, String pattern) {
        // Creates a new SimpleDateFormat on each call and uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 时间（毫秒数字串，或已格式化的时间）按格式转成字符串 */
    public static String TransTime(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            // Only a plain millisecond number is converted; anything else, such as an already
            // formatted date, comes back unchanged.
            return TransTime(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** 相对当前时间的显示：刚刚 / x分钟前 / x小时前 / 昨天 / 日期 */
    public static String transCurrentTime(long time) {
        // Buckets are checked from smallest up; a time in the future gives a negative diff and
        // reads as 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Whole units are truncated: a 59-minute gap shows 59分钟前, and 90 minutes shows 1小时前.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 2 * 24 * 60 * 60 * 1000L) {
            // 昨天 here means 24 to 48 hours ago, not the previous calendar day; e.g. 30 hours ago
            // shows 昨天 followed by that time's HH:mm.
            return "昨天 " + TransTime(time, "HH:mm");
        }
        return TransTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Parses a millisecond string the way TransTime(String, String) does: null or empty gives an
     * empty string, and unparseable input comes back unchanged.
     */
    public static String transCurrentTime(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            return transCurrentTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
