/* Stand-in for the NetEase IM SDK (nimlib)'s RecentContact: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). One row of the recent
 * conversations kept by the in-process IM cloud: its last message and unread count. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface RecentContact extends Serializable {
    String getContactId();

    String getFromAccount();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    int getUnreadCount();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();
}
