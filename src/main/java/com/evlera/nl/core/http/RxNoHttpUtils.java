/*
 * Static entry point that starts the request builder chain and has no state of its own.
 */
package com.evlera.nl.core.http;

/**
 * 网络请求入口：RxNoHttpUtils.rxNoHttpRequest().post().url(..)...builder(..).requestRxNoHttp()
 */
public class RxNoHttpUtils {

    private RxNoHttpUtils() {
    }

    /**
     * 开始配置一个新请求
     */
    public static RxRequestConfig.ConfigBuilder rxNoHttpRequest() {
        // Each call returns a new builder, so separate requests never share configuration.
        return new RxRequestConfig.ConfigBuilder();
    }
}
