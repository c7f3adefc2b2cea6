/* Stand-in for the NetEase IM SDK (nimlib)'s InvocationFuture: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The result of a
 * request to the in-process IM cloud; the callback runs on the main thread once the request is done. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
