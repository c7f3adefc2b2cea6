/*
 * Declares one step that adds a key-value pair and returns an RxRequestJsonObjectEntity for
 * further chaining.
 */
package com.evlera.nl.core.http.listener;

import android.support.annotation.NonNull;

import com.evlera.nl.core.http.RxRequestJsonObjectEntity;

/**
 * 功能:<br/>
 * 添加JSON对象参数监听<br/>
 */
public interface OnToJsonObjectEntityMethodListener {

    RxRequestJsonObjectEntity addEntityParameter(String key, @NonNull Object value);
}
