/*
 * Serializable holder for a user's openid and nickname; both are private with getters only, and
 * nothing in this class assigns them.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class WXUserInfo implements Serializable {
    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
