/* Stand-in for the NetEase IM SDK (nimlib)'s LoginInfo: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The IM account and token
 * that the app's backend issued, handed to the in-process IM cloud at login. */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean valid() {
        return account != null && account.length() > 0 && token != null && token.length() > 0;
    }
}
