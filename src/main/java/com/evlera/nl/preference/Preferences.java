/*
 * Keeps the IM login account and token in a private shared preferences file named "Demo". The
 * account key and the file accessor are package-visible because UserPreferences reads the saved
 * account to name its per-user file.
 */
package com.evlera.nl.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlera.nl.base.BaseApplication;

/**
 * 保存云信登录账号和 token
 */
public class Preferences {

    static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // commit writes to disk before returning, so a read right after sees the new value.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).commit();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).commit();
    }

    static SharedPreferences getSharedPreferences() {
        return BaseApplication.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
