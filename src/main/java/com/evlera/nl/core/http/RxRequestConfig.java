/*
 * Sends one HTTP request described by a ConfigBuilder, then turns the response body into an object
 * of the type given to builder. requestRxNoHttp shows the optional dialog, runs post() on a worker
 * thread, parses the result with Gson, and posts a single outcome back to the main thread. On the
 * main thread the dialog is dismissed first and then the listener is called. The config keeps a
 * reference to its builder, not a copy, so builder fields are read only when the request actually
 * runs.
 */
package com.evlera.nl.core.http;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次请求的配置：地址、请求头、请求体、加载框和结果类型。requestRxNoHttp() 在后台线程发送 POST，
 * 用 Gson 把返回的 JSON 解析成 builder 里给的类型，再在主线程回调监听。
 */
public class RxRequestConfig<T> {

    /** setQueue(true) 的请求按顺序一个一个发 */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();
    /**
     * Requests that are not queued each get a thread from this shared cached pool and can run
     * concurrently.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15000;

    private final ConfigBuilder configBuilder;
    private final Class<T> clazz;
    private final OnIsRequestListener<T> listener;

    private RxRequestConfig(ConfigBuilder configBuilder, Class<T> clazz, OnIsRequestListener<T> listener) {
        this.configBuilder = configBuilder;
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     * 发送请求
     */
    public void requestRxNoHttp() {
        // Results are always delivered through the main looper, whichever thread started the
        // request.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The dialog is shown on the calling thread, so when a dialog is supplied the request
        // should be started from the UI thread.
        final Dialog dialog = configBuilder.dialogGetListener == null ? null : configBuilder.dialogGetListener.getDialog();
        if (dialog != null) {
            dialog.show();
        }
        (configBuilder.queue ? QUEUE : POOL).execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Throwable error = null;
                try {
                    // Every failure ends up in error: a bad URL, a network or HTTP-status
                    // IOException, or a JSON parse exception. A body that Gson parses to null,
                    // such as an empty one, is turned into an IOException.
                    result = new Gson().fromJson(post(), clazz);
                    if (result == null) {
                        error = new IOException("empty response: " + configBuilder.url);
                    }
                } catch (Throwable e) {
                    error = e;
                }
                // Copied into finals so the main-thread Runnable can capture them.
                final T data = result;
                final Throwable e = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may already have been closed, for example by the user, so it
                        // is dismissed only while still showing.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Even without a listener the dialog is still dismissed above.
                        if (listener == null) {
                            return;
                        }
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onNext(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the builder's method, headers and optional JSON body, and returns the body decoded as
     * UTF-8. Any status other than 200 throws; for example, 201 and 204 both become errors.
     */
    private String post() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(configBuilder.url).openConnection();
        try {
            conn.setRequestMethod(configBuilder.method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Headers are sent in the order they were added.
            for (Map.Entry<String, String> header : configBuilder.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (configBuilder.jsonObjectEntity != null) {
                byte[] body = configBuilder.jsonObjectEntity.toJson().getBytes("UTF-8");
                conn.setDoOutput(true);
                // Set after the custom headers, so it replaces any Content-Type given through
                // addHeader.
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + configBuilder.url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int n;
            // Copies the stream in 8 KB chunks until read returns -1.
            while ((n = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on both success and failure, so the connection is always released.
            conn.disconnect();
        }
    }

    /**
     * 请求配置的链式构建
     */
    public static class ConfigBuilder {
        /**
         * "POST" is the only method this builder can set.
         */
        private String method = "POST";
        /**
         * If the URL is still null when the request runs, building the URL throws and the failure
         * is delivered to onError.
         */
        private String url;
        private boolean queue;
        /**
         * Adding the same key again replaces the earlier value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private DialogGetListener dialogGetListener;
        private RxRequestJsonObjectEntity jsonObjectEntity;

        public ConfigBuilder post() {
            method = "POST";
            return this;
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public ConfigBuilder setQueue(boolean queue) {
            this.queue = queue;
            return this;
        }

        public ConfigBuilder setDialogGetListener(DialogGetListener dialogGetListener) {
            this.dialogGetListener = dialogGetListener;
            return this;
        }

        /**
         * 以 JSON 对象作为请求体
         */
        public RxRequestJsonObjectEntity requestJsonObjectEntity() {
            // Created once; later calls return the same entity, so parameters pile up across
            // calls.
            if (jsonObjectEntity == null) {
                jsonObjectEntity = new RxRequestJsonObjectEntity(this);
            }
            return jsonObjectEntity;
        }

        /**
         * Can be called more than once; every config it returns shares this builder and the same
         * entity.
         */
        public <T> RxRequestConfig<T> builder(Class<T> clazz, OnIsRequestListener<T> listener) {
            return new RxRequestConfig<>(this, clazz, listener);
        }
    }
}
