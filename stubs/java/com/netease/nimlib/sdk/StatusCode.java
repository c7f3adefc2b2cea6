/* Stand-in for the NetEase IM SDK (nimlib)'s StatusCode: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The online status of
 * the account in the in-process IM cloud, as sent to AuthServiceObserver.observeOnlineStatus. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED
}
