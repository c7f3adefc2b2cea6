/*
 * Sets up NIM UIKit chat sessions. init registers view holders for the red packet, transfer and
 * group collection attachments and installs the team customization. The two customization getters
 * build one SessionCustomization each on first use and cache it, with the action buttons in panel
 * order, so every session of that kind shares the same action objects. ImageAction sends each
 * picked image file as an image message.
 */
package com.evlera.nl.session;

import com.evlera.nl.R;
import com.evlera.nl.session.action.NewPickImageAction;
import com.evlera.nl.session.action.NewRedPacketAction;
import com.evlera.nl.session.action.NewTfoaRedPacketAction;
import com.evlera.nl.session.action.GroupCollectAction;
import com.evlera.nl.session.action.NewVideoAction;
import com.evlera.nl.session.action.TakeAction;
import com.evlera.nl.session.action.TransferAction;
import com.evlera.nl.session.extension.GroupCollectPacketAttachment;
import com.evlera.nl.session.extension.RedPacketAttachment;
import com.evlera.nl.session.extension.TransferPacketAttachment;
import com.evlera.nl.session.viewholder.MsgViewHolderGroupCollectPacket;
import com.evlera.nl.session.viewholder.MsgViewHolderRedPacket;
import com.evlera.nl.session.viewholder.MsgViewHolderTransferPacket;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * 会话定制：注册自定义消息的显示，提供单聊和群聊输入框下的功能按钮
 */
public class SessionHelper {

    /**
     * Each customization is built on its first request and the cached instance is returned after
     * that.
     */
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;

    /**
     * 在云信UIKit初始化之后调用
     */
    public static void init() {
        // 注册自定义消息的显示
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(TransferPacketAttachment.class, MsgViewHolderTransferPacket.class);
        NimUIKit.registerMsgItemViewHolder(GroupCollectPacketAttachment.class, MsgViewHolderGroupCollectPacket.class);
        // The team customization is built here during init; the one-to-one customization is built
        // only when getMyP2pCustomization is first called.
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization());
    }

    /**
     * 单聊：相册、拍摄、视频通话、红包、TFOA红包、转账、TFOA转账
     */
    public static SessionCustomization getMyP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            // The list order is the button order in the input panel.
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new TakeAction());
            actions.add(new NewVideoAction());
            actions.add(new NewRedPacketAction(R.string.rp_push_content));
            actions.add(new NewTfoaRedPacketAction(R.string.rp_push_content_tfoa));
            // The same TransferAction class is added twice: price type 0 for cash and 1 for TFOA,
            // each with its own label.
            actions.add(new TransferAction(R.string.input_panel_transfer, 0));
            actions.add(new TransferAction(R.string.input_panel_transfer_tfoa, 1));
            p2pCustomization.actions = actions;
        }
        return p2pCustomization;
    }

    /**
     * 群聊：相册、拍摄、红包、TFOA红包、群收款
     */
    private static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization();
            // Group chats get no video call or transfer buttons; group collection is added
            // instead.
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new TakeAction());
            actions.add(new NewRedPacketAction(R.string.rp_push_content));
            actions.add(new NewTfoaRedPacketAction(R.string.rp_push_content_tfoa));
            actions.add(new GroupCollectAction());
            teamCustomization.actions = actions;
        }
        return teamCustomization;
    }

    /**
     * 相册：选中的每张图片发一条图片消息
     */
    private static class ImageAction extends NewPickImageAction {

        ImageAction() {
            // Passes the album icon, the photo label and a true flag on to NewPickImageAction.
            super(R.mipmap.temp_xiangce, R.string.input_panel_photo, true);
        }

        @Override
        protected void onPicked(File file) {
            // Sends one image message to the current session for each picked file, using the file
            // name as the image name.
            sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
