/*
 * Converts bytes to single-line Base64 text and back. No key is involved, so this is a reversible
 * encoding only.
 */
package com.evlera.nl.core.datakeeper;

import android.util.Base64;

/**
 * DataKeeper 保存对象时用的编码：对象序列化后的字节与 Base64 文本互转。
 */
public class Base64Cipher {

    public String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] decrypt(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
