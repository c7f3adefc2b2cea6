/* Stand-in for the NetEase IM UI kit's NimUserInfoCache: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. Reads the profiles the in-process IM cloud keeps. */
package com.netease.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** The profile name, or the account when there is none. */
    public String getUserName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info == null || TextUtils.isEmpty(info.getName()) ? account : info.getName();
    }
}
