/*
 * isEmpty is true for null, empty or whitespace-only strings such as "  ".
 */
package com.evlera.nl.receiver;

/**
 * 推送工具类
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
