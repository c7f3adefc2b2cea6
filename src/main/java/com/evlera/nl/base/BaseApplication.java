/*
 * Application entry point. It stores itself as a static instance, records the screen width in
 * BaseConfig, and creates and registers the WeChat API. It then initialises the IM UI kit before
 * SessionHelper and the red-packet and transfer clients. getUserBean reads the logged-in user from
 * the shared "aiduren" DataKeeper store.
 */
package com.evlera.nl.base;

import android.app.Application;
import android.content.Context;

import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.redpacket.NIMRedPacketClient;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.transfer.NIMTransferPacketClient;
import com.netease.nim.uikit.NimUIKit;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：初始化微信、云信、红包和转账模块。
 */
public class BaseApplication extends Application {

    /**
     * Set first in onCreate. It is null before that, so the static getters return null if called
     * too early.
     */
    private static BaseApplication instance;

    /**
     * 锁屏页是否正在显示
     */
    public boolean lockScreenShow;

    /**
     * WeChat API handle created and registered in onCreate.
     */
    public IWXAPI mWxApi;

    public static BaseApplication getIntance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code run during the init calls below can already use
        // getContext.
        instance = this;
        BaseConfig.WIDTH = getResources().getDisplayMetrics().widthPixels;

        mWxApi = WXAPIFactory.createWXAPI(this, BaseConfig.WEIXIN.APP_ID, true);
        mWxApi.registerApp(BaseConfig.WEIXIN.APP_ID);

        // 云信 UI 组件，注册会话的自定义消息和操作
        NimUIKit.init(this);
        // SessionHelper.init follows NimUIKit.init, so it can register on the kit once the kit is
        // set up.
        SessionHelper.init();

        NIMRedPacketClient.init(this);
        NIMTransferPacketClient.init(this);
    }

    /**
     * 当前登录用户
     */
    public User.ResultBean getUserBean() {
        // Builds a new DataKeeper on every call and reads the "user" key from the "aiduren" store.
        // It returns null when nothing is saved or the value cannot be read back, and otherwise
        // returns the first element of result.
        User user = (User) new DataKeeper(this, "aiduren", new Base64Cipher()).get("user");
        return user == null ? null : user.getResult().get(0);
    }
}
