/*
 * Sends every message to the Android log at error level, under the tag "DEV".
 */
package com.evlera.nl.util;

import android.util.Log;

/**
 * 打印日志工具类
 */
public class ILog {
    public static void d(String msg){
        Log.e("DEV",msg);
    }
}
