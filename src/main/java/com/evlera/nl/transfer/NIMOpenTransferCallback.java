/*
 * Posts a text notice into a chat session once a transfer has been collected. The callback keeps
 * the sender account, the session id and the session type. sendMessage builds a text message from
 * the payee's cached display name. It sends the message through the session's ModuleProxy when one
 * was given, and directly through the NIM MsgService otherwise.
 */
package com.evlera.nl.transfer;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 打开转账后的回调：收款成功时在会话里发一条提示消息
 */
public class NIMOpenTransferCallback implements Serializable {

    private String sendUserAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * transient: the proxy is dropped when the object is serialized, so a deserialized copy always
     * falls back to MsgService.
     */
    private transient ModuleProxy proxy;

    public NIMOpenTransferCallback(String sendUserAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendUserAccount = sendUserAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    public String getSendUserAccount() {
        return sendUserAccount;
    }

    /**
     * @param account   收款人
     * @param transferId 转账id
     * @param isGetDone 是否收款成功
     */
    public void sendMessage(String account, String transferId, boolean isGetDone) {
        // Nothing is sent unless isGetDone is true.
        if (!isGetDone) {
            return;
        }
        // The name comes from NimUserInfoCache for the payee account, so the notice reads
        // <name>已收款.
        String name = NimUserInfoCache.getInstance().getUserName(account);
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, name + "已收款");
        if (proxy != null) {
            proxy.sendMessage(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }
}
