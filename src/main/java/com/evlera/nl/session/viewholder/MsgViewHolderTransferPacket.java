/*
 * Renders a money-transfer chat message as a card and opens a transfer dialog when it is tapped.
 * Outgoing messages use the right-hand send card and incoming ones the left-hand receive card, and
 * the bubble backgrounds are transparent so only the card image shows. Whether the transfer was
 * received is stored in the message's local extension. bindContentView reads that flag to pick the
 * card background. onItemClick passes this holder as the state callback, so redPackedState later
 * writes the new state, rebinds and saves the message through MsgService.
 */
package com.evlera.nl.session.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.evlera.nl.R;
import com.evlera.nl.redpacket.OnRedPackedStateCallBack;
import com.evlera.nl.session.extension.TransferPacketAttachment;
import com.evlera.nl.transfer.NIMOpenTransferCallback;
import com.evlera.nl.transfer.NIMTransferPacketClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 转账消息Holder
 */
public class MsgViewHolderTransferPacket extends MsgViewHolderBase implements OnRedPackedStateCallBack {

    /**
     * Key in the message's local extension for the received state; redPackedState writes it and
     * bindContentView reads it.
     */
    protected static final String KEY_RECEIVED = "received";
    /**
     * Views for the send card, used only for messages this user sent; the rev* fields below are
     * the matching views for incoming messages.
     */
    protected TextView sendContentText;
    protected TextView sendTitleText;
    protected RelativeLayout sendView;

    protected TextView revContentText;
    protected TextView revTitleText;
    protected RelativeLayout revView;
    protected TextView tv_bri_target_send;
    protected TextView tv_bri_target_rev;

    public MsgViewHolderTransferPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.zhuanzhang_packet_item;
    }

    @Override
    protected void inflateContentView() {
        // These lookups fill the fields that bindContentView dereferences, so they must be found
        // before any bind.
        sendContentText = findViewById(R.id.tv_bri_mess_send);
        sendTitleText = findViewById(R.id.tv_bri_name_send);
        sendView = findViewById(R.id.bri_send);
        revContentText = findViewById(R.id.tv_bri_mess_rev);
        revTitleText = findViewById(R.id.tv_bri_name_rev);
        revView = findViewById(R.id.bri_rev);
        tv_bri_target_send = findViewById(R.id.tv_bri_target_send);
        tv_bri_target_rev = findViewById(R.id.tv_bri_target_rev);
    }

    @Override
    protected void bindContentView() {
        TransferPacketAttachment attachment = (TransferPacketAttachment) message.getAttachment();
        // Defaults to 0 (not received) when the extension is missing, lacks the key or holds a
        // non-Integer value.
        int received = 0;

        Map<String, Object> ext = message.getLocalExtension();
        if (ext != null) {
            Object obj = ext.get(KEY_RECEIVED);
            if (obj != null && obj instanceof Integer) {
                received = (Integer) obj;
            }
        }
        // Both cards' visibility is set on every bind, because redPackedState rebinds the same
        // view and a stale card would otherwise stay visible.
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendContentText.setText(attachment.getRpContent());
            sendTitleText.setText(attachment.getRpTitle());
            // Amount label: price type 1 gets the prefix "TFOA" and any other type gets "￥", so
            // type 0 with value 50 shows "￥50".
            tv_bri_target_send.setText((attachment.getPriceType() == 1 ? "TFOA" : "￥") + attachment.getTransfer_value());
            // Any non-zero state selects the received background, so a state of 0 switches back to
            // the plain card.
            if (received != 0) {
                sendView.setBackgroundResource(R.mipmap.img_zuanzhang_right_received);
            } else {
                sendView.setBackgroundResource(R.mipmap.img_zuanzhang_right);
            }
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(attachment.getRpContent());
            revTitleText.setText(attachment.getRpTitle());
            tv_bri_target_rev.setText((attachment.getPriceType() == 1 ? "TFOA" : "￥") + attachment.getTransfer_value());
            if (received != 0) {
                revView.setBackgroundResource(R.mipmap.img_zuanzhang_left_received);
            } else {
                revView.setBackgroundResource(R.mipmap.img_zuanzhang_left);
            }
        }
        // Read receipts are hidden for this message type.
        readReceiptTextView.setVisibility(View.GONE);

    }

    /**
     * Transparent bubble so the card image stands alone without the usual chat bubble behind it.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    @Override
    protected void onItemClick() {
        // 打开转账对话框
        TransferPacketAttachment attachment = (TransferPacketAttachment) message.getAttachment();
        /**
         * 与ModuleProxy通信
         */
        ModuleProxy moduleProxy = null;
        // ModuleProxy is reachable only through a MsgAdapter; with any other adapter, null goes
        // into the callback.
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        if (adapter instanceof MsgAdapter) {
            moduleProxy = ((MsgAdapter) adapter).getContainer().proxy;
        }
        NIMOpenTransferCallback callback = new NIMOpenTransferCallback(
                message.getFromAccount(),
                message.getSessionId(),
                message.getSessionType(),
                moduleProxy);

        // The cast requires context to be an Activity. This holder is passed as the state
        // callback, so the dialog's result returns through redPackedState.
        NIMTransferPacketClient.startOpenTransferDialog(attachment.getPriceType(), (Activity) context,
                message.getSessionType(),
                attachment.getRpId(), callback, attachment.getRpContent(), this);
    }

    @Override
    public void redPackedState(int state) {
        // A new map replaces the whole local extension, so only the received key remains and other
        // local entries on the message are dropped.
        Map<String, Object> ext = new HashMap<>();
        ext.put(KEY_RECEIVED, state);
        message.setLocalExtension(ext);
        // Rebinding first updates the background at once. Saving afterwards stores the state so
        // that later binds read it.
        bindContentView();
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
