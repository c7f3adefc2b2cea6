/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): the in-process IM cloud's message. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LocalMessage implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time;
    private String fromAccount;
    private MsgAttachment attachment;
    /** The attachment as it travels (toJson); set when the message is stored. */
    String attachJson;
    private Map<String, Object> localExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private MemberPushOption memberPushOption;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                        MsgAttachment attachment) {
        this(UUID.randomUUID().toString().replace("-", ""), sessionId, sessionType, msgType);
        this.content = content;
        this.attachment = attachment;
        this.time = System.currentTimeMillis();
    }

    private LocalMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** A copy of a message as the store keeps it: the attachment only as its JSON (built-in ones also as is). */
    static LocalMessage stored(IMMessage m) {
        LocalMessage s = new LocalMessage(m.getUuid(), m.getSessionId(), m.getSessionType(), m.getMsgType());
        s.copyFields(m);
        if (m.getAttachment() != null) {
            s.attachJson = m.getAttachment().toJson(true);
            s.attachment = m.getMsgType() == MsgTypeEnum.custom ? null : m.getAttachment();
        }
        return s;
    }

    /** The copy a receiver's store keeps of a sent message: same id, seen from the receiver's session, unread. */
    static LocalMessage received(LocalMessage sent, String sessionId) {
        LocalMessage r = new LocalMessage(sent.uuid, sessionId, sent.sessionType, sent.msgType);
        r.copyFields(sent);
        r.attachJson = sent.attachJson;
        r.attachment = sent.attachment;
        r.localExtension = null;
        r.direct = MsgDirectionEnum.In;
        r.status = MsgStatusEnum.unread;
        return r;
    }

    /** A copy handed out of the store, its custom attachment parsed back from JSON by the app's parser. */
    LocalMessage read(MsgAttachmentParser parser) {
        LocalMessage r = new LocalMessage(uuid, sessionId, sessionType, msgType);
        r.copyFields(this);
        r.attachJson = attachJson;
        if (msgType == MsgTypeEnum.custom && attachJson != null && parser != null) {
            r.attachment = parser.parse(attachJson);
        }
        return r;
    }

    private void copyFields(IMMessage m) {
        status = m.getStatus();
        direct = m.getDirect();
        content = m.getContent();
        time = m.getTime();
        fromAccount = m.getFromAccount();
        attachment = m.getAttachment();
        localExtension = m.getLocalExtension() == null ? null : new HashMap<>(m.getLocalExtension());
        pushContent = m.getPushContent();
        pushPayload = m.getPushPayload();
        memberPushOption = m.getMemberPushOption();
    }

    void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        this.pushPayload = payload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.memberPushOption = option;
    }
}
