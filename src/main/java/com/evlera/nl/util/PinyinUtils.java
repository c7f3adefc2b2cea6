package com.evlera.nl.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（用系统 ICU 的 Han-Latin 音译）
 */
public class PinyinUtils {

    private static Transliterator sTransliterator;

    private PinyinUtils() {
    }

    private static synchronized Transliterator getTransliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator;
    }

    /**
     * @param hanzi  要转换的文字
     * @param isFull true：返回完整拼音（小写、无空格）；false：只返回首字母（大写），不是字母时返回 "#"
     */
    public static String convertHanzi2Pinyin(String hanzi, boolean isFull) {
        if (hanzi == null || hanzi.trim().length() == 0) {
            return isFull ? "" : "#";
        }
        String pinyin = getTransliterator().transliterate(hanzi.trim());
        if (isFull) {
            return pinyin.replace(" ", "").toLowerCase(Locale.US);
        }
        char first = pinyin.length() > 0 ? Character.toUpperCase(pinyin.charAt(0)) : '#';
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return "#";
    }
}
