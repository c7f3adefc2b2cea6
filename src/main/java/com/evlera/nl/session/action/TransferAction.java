/*
 * One-to-one transfer button. A single class serves both cash and TFOA, chosen by priceType and
 * the title string. A click opens ZhuanzhangActivity with the peer's account and priceType. On
 * RESULT_OK the packet_id, packet_name and money extras go into a TransferPacketAttachment with
 * the same priceType, which is sent as a custom message.
 */
package com.evlera.nl.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.R;
import com.evlera.nl.activity.ZhuanzhangActivity;
import com.evlera.nl.session.extension.TransferPacketAttachment;

/**
 * 单聊转账：打开 ZhuanzhangActivity（对方帐号即其用户id），转账成功后发一条转账消息
 */
public class TransferAction extends BaseAction {

    private static final int CREATE_TRANSFER = 11;

    /**
     * Fixed per instance and copied into every attachment this action sends, so the receiving side
     * can tell cash from TFOA.
     */
    private int priceType; // 1:积分(TFOA)，0:现金

    public TransferAction(int titleId, int priceType) {
        super(R.mipmap.transfer_dsk, titleId);
        this.priceType = priceType;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), ZhuanzhangActivity.class);
        // In a one-to-one session the account is the peer, and it is passed as the transfer
        // recipient.
        intent.putExtra("toUserId", getAccount());
        intent.putExtra("priceType", priceType);
        // makeRequestCode combines the local code so the result is routed back to this action.
        getActivity().startActivityForResult(intent, makeRequestCode(CREATE_TRANSFER));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            TransferPacketAttachment attachment = new TransferPacketAttachment();
            attachment.setRpId(data.getStringExtra("packet_id"));
            attachment.setRpContent(data.getStringExtra("packet_name"));
            // The title uses the string id given at construction, so cash and TFOA messages carry
            // different titles, and the bracketed text content matches it.
            attachment.setRpTitle(getActivity().getString(getTitleId()));
            attachment.setTransfer_value(data.getStringExtra("money"));
            attachment.setPriceType(priceType);
            String content = "[" + getActivity().getString(getTitleId()) + "]";
            // 发送自定义消息
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), content, attachment);
            sendMessage(message);
        }
    }
}
