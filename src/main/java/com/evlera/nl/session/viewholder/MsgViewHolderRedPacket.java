/*
 * Renders a red-packet chat message inside the transfer bubble it inherits, and opens the packet
 * when the bubble is tapped. bindContentView reads the claim state from the message's local
 * extension under KEY_RECEIVED. It then picks the label and background for the sender or the
 * receiver side. onItemClick builds an NIMOpenRpCallback from the message's sender and session,
 * plus the session's ModuleProxy when the adapter can supply one, and hands it with this holder to
 * NIMRedPacketClient.
 */
package com.evlera.nl.session.viewholder;

import android.app.Activity;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.evlera.nl.R;
import com.evlera.nl.redpacket.NIMOpenRpCallback;
import com.evlera.nl.redpacket.NIMRedPacketClient;
import com.evlera.nl.session.extension.RedPacketAttachment;

import java.util.Map;

/**
 * 红包消息Holder：与转账消息同一气泡，点击后由 NIMRedPacketClient 打开红包或红包详情，领取状态（1 已领取，2 已被领完）记在消息的本地扩展里
 */
public class MsgViewHolderRedPacket extends MsgViewHolderTransferPacket {

    /**
     * The adapter goes straight to the transfer holder, which owns the bubble views reused here.
     */
    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // Stays 0 (unclaimed) when the extension is missing or the value is not an Integer, so a
        // message never opened shows the claim prompt.
        int received = 0;
        Map<String, Object> ext = message.getLocalExtension();
        if (ext != null && ext.get(KEY_RECEIVED) instanceof Integer) {
            received = (Integer) ext.get(KEY_RECEIVED);
        }
        // Example: received 2 gives the fully-claimed label; any value other than 1 or 2 falls
        // through to the claim prompt.
        String state = received == 1 ? "红包已领取" : received == 2 ? "红包已被领完" : "领取红包";
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendContentText.setText(attachment.getRpContent());
            sendTitleText.setText(attachment.getRpTitle());
            // On the sender side, received 0 shows the view-packet prompt instead of the claim
            // prompt; any other value reuses state.
            tv_bri_target_send.setText(received == 0 ? "查看红包" : state);
            // Any nonzero state switches to the received background, so states 1 and 2 differ only
            // in their label.
            sendView.setBackgroundResource(received != 0 ? R.mipmap.img_zuanzhang_right_received : R.mipmap.img_zuanzhang_right);
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(attachment.getRpContent());
            revTitleText.setText(attachment.getRpTitle());
            tv_bri_target_rev.setText(state);
            revView.setBackgroundResource(received != 0 ? R.mipmap.img_zuanzhang_left_received : R.mipmap.img_zuanzhang_left);
        }
        // Read receipts are hidden on both sides.
        readReceiptTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onItemClick() {
        // 打开红包
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // Stays null when the adapter is not a MsgAdapter, and the callback is then built without
        // a proxy.
        ModuleProxy moduleProxy = null;
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        if (adapter instanceof MsgAdapter) {
            moduleProxy = ((MsgAdapter) adapter).getContainer().proxy;
        }
        NIMOpenRpCallback callback = new NIMOpenRpCallback(message.getFromAccount(), message.getSessionId(),
                message.getSessionType(), moduleProxy);
        // The context is cast to Activity, so this holder must be bound inside a list hosted by an
        // Activity.
        NIMRedPacketClient.startOpenRpDialog((Activity) context, message.getSessionType(), attachment.getRpId(),
                callback, attachment.getRpContent(), this);
    }
}
