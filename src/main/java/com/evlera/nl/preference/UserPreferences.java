/*
 * Stores per-account notification settings: a flag for first-login setup, the new-message toggle
 * and a StatusBarNotificationConfig kept as Gson JSON. The file is named "Demo." plus the account
 * saved through Preferences, so each account has its own settings.
 */
package com.evlera.nl.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlera.nl.base.BaseApplication;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户的消息提醒设置
 */
public class UserPreferences {

    private static final String KEY_IS_SET = "KEY_IS_SET";
    private static final String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * 是否已做过首次登录的设置
     */
    public static boolean getIsSet() {
        // Reads false until setIsSet(true) has been called for the current account.
        return getSharedPreferences().getBoolean(KEY_IS_SET, false);
    }

    public static void setIsSet(boolean isSet) {
        getSharedPreferences().edit().putBoolean(KEY_IS_SET, isSet).commit();
    }

    /**
     * 新消息通知开关，默认打开
     */
    public static boolean getNotificationToggle() {
        // Reads true when nothing has been stored under this key.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        // Gives null when no config has been saved, so callers need their own default.
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).commit();
    }

    static SharedPreferences getSharedPreferences() {
        // The account is read again on every call, so after a new account is saved, reads and
        // writes move to that account's file. Before any account is saved, the name is just the
        // prefix.
        return BaseApplication.getContext().getSharedPreferences("Demo." + Preferences.getSharedPreferences().getString(Preferences.KEY_USER_ACCOUNT, ""), Context.MODE_PRIVATE);
    }
}
