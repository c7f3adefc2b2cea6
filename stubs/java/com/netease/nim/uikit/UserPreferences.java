/* Stand-in for the NetEase IM UI kit's UserPreferences: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The kit's own settings (earphone mode for voice messages), kept in the
 * app's shared preferences. */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    private static final String KEY_EARPHONE_MODE = "KEY_EARPHONE_MODE";
    private static boolean earPhoneMode = true;

    public static void setEarPhoneModeEnable(boolean on) {
        earPhoneMode = on;
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().putBoolean(KEY_EARPHONE_MODE, on).apply();
        }
    }

    public static boolean isEarPhoneModeEnable() {
        SharedPreferences sp = preferences();
        return sp == null ? earPhoneMode : sp.getBoolean(KEY_EARPHONE_MODE, earPhoneMode);
    }

    private static SharedPreferences preferences() {
        Context context = NimUIKit.getContext();
        return context == null ? null : context.getSharedPreferences("Nim.UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
