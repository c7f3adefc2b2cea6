/*
 * Serializable login record that DataKeeper stores.
 */
package com.evlera.nl.base;

import java.io.Serializable;

/**
 * 保存的登录信息。loginType：0 手机号密码，1 微信 openId，2 QQ openId，-1 已退出登录。
 */
public class UserLoginInfo implements Serializable {

    /**
     * The only field with a setter. Everything else is set once in the constructor.
     */
    private int loginType;
    private String openId;
    private String loginName;
    /**
     * DataKeeper.putLoginInfo saves this as null and keeps the real password under its own key.
     */
    private String passWord;

    public UserLoginInfo(int loginType, String openId, String loginName, String passWord) {
        this.loginType = loginType;
        this.openId = openId;
        this.loginName = loginName;
        this.passWord = passWord;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassWord() {
        return passWord;
    }
}
