/* Stand-in for the NetEase IM SDK (nimlib)'s RequestCallback: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The in-process
 * IM cloud answers each request through it, on the main thread. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
