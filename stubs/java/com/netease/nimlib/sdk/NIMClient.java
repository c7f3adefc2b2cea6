/* Stand-in for the NetEase IM SDK (nimlib)'s NIMClient: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). It hands out the
 * services of the in-process IM cloud (com.netease.nimlib.local.Cloud) and keeps the notification settings. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.local.Cloud;

public class NIMClient {

    public static <T> T getService(Class<T> clazz) {
        return Cloud.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return Cloud.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        Cloud.get().notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        Cloud.get().notificationConfig = config;
    }
}
