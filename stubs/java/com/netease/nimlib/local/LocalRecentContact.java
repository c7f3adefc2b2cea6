/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): a recent conversation of the
 * in-process IM cloud. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Holds one conversation's summary: update copies the sender, id, type, status, content, time and
 * attachment of its last message, while setMsgStatus and the package-visible unreadCount let other
 * code in the package change the status and the count separately.
 */
public class LocalRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    int unreadCount;
    private String content;
    private long time;
    private MsgAttachment attachment;

    LocalRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void update(IMMessage last) {
        fromAccount = last.getFromAccount();
        recentMessageId = last.getUuid();
        msgType = last.getMsgType();
        msgStatus = last.getStatus();
        content = last.getContent();
        time = last.getTime();
        attachment = last.getAttachment();
    }

    void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }
}
