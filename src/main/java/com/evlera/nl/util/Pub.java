package com.evlera.nl.util;

import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 红包有效期：算出剩余小时数，并显示“多少小时后过期”
 */
public class Pub {

    /** 没有有效期信息 */
    public static final int NO_TIME = -99;

    private static final long HOUR = 60 * 60 * 1000L;

    private Pub() {
    }

    /**
     * 剩余有效小时数（向上取整，过期为 0）。参数可以是过期时间 "yyyy-MM-dd HH:mm:ss"，
     * 也可以是距过期还剩的毫秒数；为空或无法识别时返回 -99。
     */
    public static int getDTime(String cha) {
        if (cha == null || cha.trim().length() == 0) {
            return NO_TIME;
        }
        String s = cha.trim();
        long remain;
        try {
            remain = Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                remain = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime()
                        - System.currentTimeMillis();
            } catch (ParseException pe) {
                return NO_TIME;
            }
        }
        if (remain <= 0) {
            return 0;
        }
        return (int) ((remain + HOUR - 1) / HOUR);
    }

    /** 显示过期提示：-99 不显示，0 已过期，其余显示剩余小时 */
    public static void setGuoQiTextView(TextView textView, int dtime) {
        if (dtime == NO_TIME) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (dtime <= 0) {
            textView.setText("该红包已过期");
        } else {
            textView.setText("红包将在" + dtime + "小时后过期，未领取的部分将退回");
        }
    }
}
