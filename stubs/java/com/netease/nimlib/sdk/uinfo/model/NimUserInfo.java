/* Stand-in for the NetEase IM SDK (nimlib)'s NimUserInfo: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The profile of an account
 * as the in-process IM cloud keeps it. */
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
