/*
 * Keeps the red packet sender's account and the session where the packet was opened. After a
 * successful claim it posts the text message "<claimer name>领取了红包" into that session. The class is
 * Serializable so it can travel in an Intent, but the ModuleProxy is transient, so after
 * deserialization sending goes straight through MsgService.
 */
package com.evlera.nl.redpacket;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 打开红包后的回调：领取成功时在会话里发一条提示消息
 */
public class NIMOpenRpCallback implements Serializable {

    private String sendUserAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * The proxy is transient, so it is not serialized and is null in a deserialized copy.
     */
    private transient ModuleProxy proxy;

    public NIMOpenRpCallback(String sendUserAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendUserAccount = sendUserAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    /**
     * 发红包的人
     */
    public String getSendUserAccount() {
        return sendUserAccount;
    }

    /**
     * @param account   领取人
     * @param briberyId 红包id
     * @param isGetDone 是否领取成功
     */
    public void sendMessage(String account, String briberyId, boolean isGetDone) {
        // A failed claim sends no message at all.
        if (!isGetDone) {
            return;
        }
        // The claimer's display name comes from the UIKit user cache and goes in front of the
        // fixed text.
        String name = NimUserInfoCache.getInstance().getUserName(account);
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, name + "领取了红包");
        // With a proxy the message is sent through the session module. Without one it goes
        // directly to the SDK's MsgService.
        if (proxy != null) {
            proxy.sendMessage(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }
}
