/* Stand-in for the NetEase IM UI kit's StringUtil: the kit (shipped as source, never as a Maven artifact) can't
 * be had here. */
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }
}
