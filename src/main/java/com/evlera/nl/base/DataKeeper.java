/*
 * Stores objects in a private SharedPreferences file. put serialises the value with
 * ObjectOutputStream, encodes the bytes with Base64Cipher and saves the string. get reverses these
 * steps. Login info is kept under two keys: "loginInfo" holds the record without its password, and
 * "password" holds the password. getLoginInfo joins the two again.
 */
package com.evlera.nl.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlera.nl.core.datakeeper.Base64Cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地持久化存储：对象序列化后经 Base64Cipher 编码存入 SharedPreferences，取出时还原。
 */
public class DataKeeper {

    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_PASSWORD = "password";

    /**
     * Private-mode preferences file picked by name. Instances made with the same name share data.
     */
    private final SharedPreferences sp;
    private final Base64Cipher cipher;

    public DataKeeper(Context context, String name, Base64Cipher cipher) {
        this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.cipher = cipher;
    }

    /**
     * 保存对象（须可序列化），value 为 null 时删除该键
     */
    public void put(String key, Object value) {
        if (value == null) {
            // commit writes to disk before returning.
            sp.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // Example: the bytes of a serialised UserLoginInfo are encoded by the cipher and
            // stored as text under the key.
            sp.edit().putString(key, cipher.encrypt(bytes.toByteArray())).commit();
        } catch (Exception e) {
            // Any serialisation or encoding error, such as a value that cannot be serialised,
            // becomes an IllegalArgumentException that names the key.
            throw new IllegalArgumentException("cannot keep " + key, e);
        }
    }

    /**
     * 取出保存的对象，没有时返回 null
     */
    public Object get(String key) {
        String text = sp.getString(key, null);
        // A missing key returns null.
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cipher.decrypt(text)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // Decoding errors, failed deserialisation and changed classes also return null, so
            // callers cannot tell a bad value from a missing one.
            return null;
        }
    }

    /** 密码另存于 "password" 键（修改密码时应用写的就是它），取出登录信息时从那里读 */
    public void putLoginInfo(int loginType, String openId, String loginName, String passWord) {
        // Example: putLoginInfo(0, null, "name", "abc") saves (0, null, "name", null) under
        // "loginInfo" and "abc" under "password".
        put(KEY_LOGIN_INFO, new UserLoginInfo(loginType, openId, loginName, null));
        put(KEY_PASSWORD, passWord);
    }

    public void putLoginInfo(UserLoginInfo loginInfo) {
        // Saves the object as it is, but getLoginInfo ignores any password stored inside it and
        // reads the "password" key instead.
        put(KEY_LOGIN_INFO, loginInfo);
    }

    public UserLoginInfo getLoginInfo() {
        UserLoginInfo info = (UserLoginInfo) get(KEY_LOGIN_INFO);
        // Rebuilds the record with the password from its own key. The password is null when that
        // key is missing. Continuing the example, the result is (0, null, "name", "abc").
        return info == null ? null : new UserLoginInfo(info.getLoginType(), info.getOpenId(), info.getLoginName(), (String) get(KEY_PASSWORD));
    }
}
