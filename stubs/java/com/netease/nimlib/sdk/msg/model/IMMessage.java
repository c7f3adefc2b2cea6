/* Stand-in for the NetEase IM SDK (nimlib)'s IMMessage: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). A message of a
 * conversation, as built by MessageBuilder and stored by the in-process IM cloud. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage other);

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    String getContent();

    void setContent(String content);

    long getTime();

    String getFromAccount();

    void setFromAccount(String account);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> extension);

    String getPushContent();

    void setPushContent(String pushContent);

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> payload);

    MemberPushOption getMemberPushOption();

    void setMemberPushOption(MemberPushOption option);
}
