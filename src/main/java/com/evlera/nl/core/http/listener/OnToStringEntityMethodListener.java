/*
 * Declares one step that takes a String as the body parameter and returns an RxRequestEntityBase.
 */
package com.evlera.nl.core.http.listener;

import android.support.annotation.NonNull;

import com.evlera.nl.core.http.RxRequestEntityBase;

/**
 * 功能:<br/>
 * 添加字符串参数监听<br/>
 */
public interface OnToStringEntityMethodListener {

    RxRequestEntityBase addStringEntityParameter(@NonNull String jsonString);

}
