/* Stand-in for the NetEase IM SDK (nimlib)'s UserInfoProvider: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Gives the UI kit
 * the name and avatar of an account. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
