/*
 * Fluent steps for a list body. addObjectEntityParameter enters the nested interface, which chains
 * more key-value pairs until objectBrushIntoList returns here. transitionToRequest then yields an
 * RxRequestConfig.ConfigBuilder.
 */
package com.evlera.nl.core.http.listener;

import android.support.annotation.NonNull;

import com.evlera.nl.core.http.RxRequestConfig;

/**
 * 功能:<br/>
 * 添加JSON列表参数监听<br/>
 */
public interface OnToJsonListEntityMethodListener {

    OnToJsonAddEntityMethodListener addObjectEntityParameter(String key, @NonNull Object value);

    RxRequestConfig.ConfigBuilder transitionToRequest();

    interface OnToJsonAddEntityMethodListener {
        OnToJsonAddEntityMethodListener addEntityParameter(String key, @NonNull Object value);

        OnToJsonListEntityMethodListener objectBrushIntoList();
    }
}
