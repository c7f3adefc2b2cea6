/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): a profile kept by the in-process IM
 * cloud. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class LocalUserInfo implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    LocalUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
