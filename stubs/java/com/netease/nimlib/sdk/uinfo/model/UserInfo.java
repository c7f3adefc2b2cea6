/* Stand-in for the NetEase IM SDK (nimlib)'s uinfo.model.UserInfo: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks this class and needs native libraries and the NetEase cloud). The name and avatar of an
 * account. */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
