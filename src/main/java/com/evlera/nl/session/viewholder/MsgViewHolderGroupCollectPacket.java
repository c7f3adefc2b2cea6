/*
 * Renders a group collection message in the chat list as one of two cards, picked by whether the
 * current user sent the message. The base holder calls inflateContentView to look up the views of
 * both cards. bindContentView then fills the card that matches the message direction from its
 * GroupCollectPacketAttachment and hides the other one. A tap opens the detail screen for the
 * attachment's id.
 */
package com.evlera.nl.session.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.evlera.nl.R;
import com.evlera.nl.activity.GroupCollectDetailActivity;
import com.evlera.nl.session.extension.GroupCollectPacketAttachment;

public class MsgViewHolderGroupCollectPacket extends MsgViewHolderBase {


    /**
     * Views of the outgoing card, which is filled only when the current user sent the message.
     */
    private TextView sendContentText;
    private TextView sendTitleText;
    private RelativeLayout sendView;

    /**
     * Views of the incoming card, which is filled only for received messages.
     */
    private TextView revContentText;
    private TextView revTitleText;
    private RelativeLayout revView;


    private TextView tv_bri_target_send;
    private TextView tv_bri_target_rev;

    public MsgViewHolderGroupCollectPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // This single layout holds both the send and receive cards, so both sets of views can be
        // found.
        return R.layout.group_collect_item;
    }

    @Override
    protected void inflateContentView() {

        sendContentText = (TextView) findViewById(R.id.tv_bri_mess_send);
        sendTitleText = (TextView) findViewById(R.id.tv_bri_name_send);
        sendView = (RelativeLayout) findViewById(R.id.bri_send);

        revContentText = (TextView) findViewById(R.id.tv_bri_mess_rev);
        revTitleText = (TextView) findViewById(R.id.tv_bri_name_rev);
        revView = (RelativeLayout) findViewById(R.id.bri_rev);

        tv_bri_target_send = (TextView) findViewById(R.id.tv_bri_target_send);
        tv_bri_target_rev = (TextView) findViewById(R.id.tv_bri_target_rev);

    }

    @Override
    protected void bindContentView() {
        // The cast expects a GroupCollectPacketAttachment, and any other attachment type throws
        // ClassCastException.
        GroupCollectPacketAttachment packetAttachment = (GroupCollectPacketAttachment) message
                .getAttachment();
        String openRedPacketAccount = message.getFromAccount();
        // Both visibilities are set on every bind because holders are reused, so a recycled row
        // would otherwise keep the previous message's card.
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendContentText.setText(packetAttachment.getRpContent());
            sendTitleText.setText(packetAttachment.getRpTitle());
            tv_bri_target_send.setText("你发起了一笔收款");

        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(packetAttachment.getRpContent());
            revTitleText.setText(packetAttachment.getRpTitle());
            // The amount is appended as returned after the currency sign, so a value of 50 shows
            // ￥50.
            tv_bri_target_rev.setText("你需要支付￥"+packetAttachment.getTransfer_value());



        }

    }

    @Override
    protected int leftBackground() {
        // Both sides are transparent, so the card layout draws its own background.
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }


    @Override
    protected void onItemClick() {
        GroupCollectPacketAttachment packetAttachment = (GroupCollectPacketAttachment) message
                .getAttachment();
        BaseMultiItemFetchLoadAdapter baseAdapter = getAdapter();
        ModuleProxy moduleProxy = null;
        if (baseAdapter instanceof MsgAdapter) {
            moduleProxy = ((MsgAdapter) baseAdapter).getContainer().proxy;
        }

        // The detail screen is keyed only by the attachment's id.
        GroupCollectDetailActivity.startPacket(context, packetAttachment.getRpId());
    }


}
