/*
 * Input panel button for group collection. A click opens GroupCollectionActivity with the team id
 * as "toUserId". When that screen returns RESULT_OK, its id, content and money extras are copied
 * into a GroupCollectPacketAttachment and sent to the session as a custom message.
 */
package com.evlera.nl.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.R;
import com.evlera.nl.activity.GroupCollectionActivity;
import com.evlera.nl.session.extension.GroupCollectPacketAttachment;

/**
 * 群收款：打开 GroupCollectionActivity（toUserId 为群id），发起成功后在群里发一条收款消息
 */
public class GroupCollectAction extends BaseAction {

    /**
     * This local code is passed through makeRequestCode, so the result can be routed back to this
     * action among the other panel actions.
     */
    private static final int CREATE_GROUP_COLLECT = 12;

    public GroupCollectAction() {
        super(R.mipmap.bg_shoukuan_main, R.string.input_panel_collect);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), GroupCollectionActivity.class);
        intent.putExtra("toUserId", getContainer().teamId);
        // The request is started from the hosting activity, and its result comes back through
        // onActivityResult below.
        getActivity().startActivityForResult(intent, makeRequestCode(CREATE_GROUP_COLLECT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen sends nothing. On RESULT_OK the data Intent is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {
            GroupCollectPacketAttachment attachment = new GroupCollectPacketAttachment();
            attachment.setRpId(data.getStringExtra("id"));
            attachment.setRpContent(data.getStringExtra("content"));
            // The title is the group collection label itself, so every such message carries the
            // same title.
            attachment.setRpTitle(getActivity().getString(R.string.input_panel_collect));
            attachment.setTransfer_value(data.getStringExtra("money"));
            // Text content sent along with the attachment; for example, with the label 群收款 it
            // becomes "[群收款]".
            String content = "[" + getActivity().getString(R.string.input_panel_collect) + "]";
            // 发送自定义消息
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), content, attachment);
            sendMessage(message);
        }
    }
}
