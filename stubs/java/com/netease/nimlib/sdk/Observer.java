/* Stand-in for the NetEase IM SDK (nimlib)'s Observer: the real SDK can't be had here (the served basesdk 3.2.0
 * lacks classes the app uses and needs native libraries and the NetEase cloud). Observers get the in-process
 * IM cloud's events (com.netease.nimlib.local.Cloud) on the main thread. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
