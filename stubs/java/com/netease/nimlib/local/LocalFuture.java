/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): the pending answer of the in-process
 * IM cloud to one request. The answer reaches the callback on the main thread, whether it is set before or
 * after the request is done. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class LocalFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;

    @Override
    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    @Override
    public boolean abort() {
        aborted = true;
        return !done;
    }

    boolean isAborted() {
        return aborted;
    }

    /** Ends the request: code Cloud.OK is success with the result, any other code a failure. */
    void finish(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        callback = null;
        Cloud.post(new Runnable() {
            @Override
            public void run() {
                if (aborted || cb == null) {
                    return;
                }
                if (code == Cloud.OK) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailed(code);
                }
            }
        });
    }
}
