/*
 * Collects key/value pairs and serializes them with Gson into the JSON object sent as the request
 * body. An instance is created only through ConfigBuilder.requestJsonObjectEntity, and
 * RxRequestConfig reads its JSON through toJson when the request is sent.
 */
package com.evlera.nl.core.http;

import android.support.annotation.NonNull;

import com.evlera.nl.core.http.listener.OnToJsonObjectEntityMethodListener;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON 对象请求体：addEntityParameter 逐个添加键值，请求时作为 JSON 对象发送。
 */
public class RxRequestJsonObjectEntity extends RxRequestEntityBase implements OnToJsonObjectEntityMethodListener {

    /**
     * Insertion order is kept, so JSON keys appear in the order they were added. A repeated key
     * replaces its value but keeps its first position.
     */
    private final Map<String, Object> entity = new LinkedHashMap<>();

    RxRequestJsonObjectEntity(RxRequestConfig.ConfigBuilder configBuilder) {
        super(configBuilder);
    }

    @Override
    public RxRequestJsonObjectEntity addEntityParameter(String key, @NonNull Object value) {
        entity.put(key, value);
        return this;
    }

    /**
     * Serialized anew on each call, so parameters added before the request runs are included.
     */
    String toJson() {
        return new Gson().toJson(entity);
    }
}
