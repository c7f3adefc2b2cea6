/* Stand-in for JPush's cn.jpush.android.api.JPushInterface (the real SDK is not served here): hands out this
 * install's registration id, made once (random, 19 hex digits) and kept in SharedPreferences. There is no
 * push service behind it. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY = "registration_id";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                sb.append(Integer.toHexString(random.nextInt(16)));
            }
            id = sb.toString();
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
