/* Stand-in for the NetEase IM SDK (nimlib)'s StatusBarNotificationConfig: the real SDK can't be had here (the
 * served basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). How new
 * messages are announced in the status bar; NIMClient keeps the one the app gives it. */
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public int notificationSmallIconId;
    public boolean ring = true;
    public String notificationSound;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public Class<? extends Activity> notificationEntrance;
    public boolean titleOnlyShowAppName;
}
