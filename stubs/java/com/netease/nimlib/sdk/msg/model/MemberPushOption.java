/* Stand-in for the NetEase IM SDK (nimlib)'s MemberPushOption: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Which team
 * members get a forced push for a message, and with what text. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    private boolean forcePush;
    private String forcePushContent;
    private List<String> forcePushList;

    public boolean isForcePush() {
        return forcePush;
    }

    public void setForcePush(boolean forcePush) {
        this.forcePush = forcePush;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    public List<String> getForcePushList() {
        return forcePushList;
    }

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }
}
