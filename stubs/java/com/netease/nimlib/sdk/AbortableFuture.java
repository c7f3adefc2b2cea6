/* Stand-in for the NetEase IM SDK (nimlib)'s AbortableFuture: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). A request to
 * the in-process IM cloud (a login) whose callback can be called off. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
