/*
 * Declares one step that takes an InputStream as the request body parameter and returns an
 * RxRequestEntityBase.
 */
package com.evlera.nl.core.http.listener;

import android.support.annotation.NonNull;

import com.evlera.nl.core.http.RxRequestEntityBase;

import java.io.InputStream;

/**
 * 功能:<br/>
 * 添加字节流参数监听<br/>
 */
public interface OnToInputStreamEntityMethodListener {

    RxRequestEntityBase addEntityInputStreamParameter(@NonNull InputStream inputStream);
}
