/*
 * For each request with a listener, RxRequestConfig calls exactly one of these two methods, once.
 */
package com.evlera.nl.core.http;

/**
 * 请求结果监听：onNext 收到解析好的返回对象，onError 收到网络或解析异常；都在主线程回调。
 */
public interface OnIsRequestListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
