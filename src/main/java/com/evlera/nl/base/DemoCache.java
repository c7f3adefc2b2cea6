/*
 * Holds process-wide state in memory only: the current IM account, the status-bar notification
 * config and the current live-room info. Everything is static and is lost when the process ends.
 */
package com.evlera.nl.base;

import com.evlera.nl.bean.NewRoomInfoEntity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 内存缓存：当前云信账号、通知栏配置、当前直播间信息。
 */
public class DemoCache {

    /**
     * Null until setAccount is called.
     */
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;
    private static NewRoomInfoEntity.ResultBean roomInfoEntity;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * 默认的通知栏配置
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Created lazily with default settings, then the same instance is returned each time.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }

    /**
     * There is no getter here, so the room info is written to this cache but never read back from
     * it.
     */
    public static void setRoomInfoEntity(NewRoomInfoEntity.ResultBean roomInfoEntity) {
        DemoCache.roomInfoEntity = roomInfoEntity;
    }
}
