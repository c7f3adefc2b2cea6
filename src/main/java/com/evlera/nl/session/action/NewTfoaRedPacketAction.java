/*
 * Points red packet action that follows the same flow as NewRedPacketAction: open
 * PacketAddActivity for a team or one-to-one session, then send a custom message with a
 * RedPacketAttachment on success. It differs by adding priceType 1 to the request, logging the
 * returned id and name, and using its own title string and content resource.
 */
package com.evlera.nl.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.R;
import com.evlera.nl.activity.PacketAddActivity;
import com.evlera.nl.session.extension.RedPacketAttachment;
import com.evlera.nl.util.ILog;
import com.yanzhenjie.nohttp.Logger;

public class NewTfoaRedPacketAction extends BaseAction {


    private static final int CREATE_SINGLE_RED_PACKET = 10;

    private static final int CREATE_GROUP_RED_PACKET = 51;

    public NewTfoaRedPacketAction(int titleId) {
        super(R.drawable.img_bottom_hongbao,titleId);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), PacketAddActivity.class);
        //sessionType为群组时，toUserId是team id, 否则,为accid
        intent.putExtra("sessionType", getContainer().sessionType.getValue());

        // The one request extra this action sends beyond those in NewRedPacketAction.
        intent.putExtra("priceType", 1); //1代表积分

        int requestCode;
        // Only Team and P2P sessions launch the screen; other types return early.
        if(getContainer().sessionType == SessionTypeEnum.Team) {
            requestCode = makeRequestCode(CREATE_GROUP_RED_PACKET);
            intent.putExtra("toUserId", getContainer().teamId);
        } else if(getContainer().sessionType == SessionTypeEnum.P2P) { //单聊
            requestCode = makeRequestCode(CREATE_SINGLE_RED_PACKET);
            intent.putExtra("toUserId", getContainer().account);
        } else {
            return;
        }

        Logger.e("toUserId"+getContainer().account);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any RESULT_OK result here sends a message.
        if (resultCode == Activity.RESULT_OK) {

            String packet_id = data.getStringExtra("packet_id");
            String packet_name = data.getStringExtra("packet_name");

           ILog.d("2 packet_id="+packet_id+",name="+packet_name);

            RedPacketAttachment attachment = new RedPacketAttachment();
            attachment.setRpId(packet_id);
            attachment.setRpContent(packet_name);
            // Fixed escaped title, distinct from the cash packet's.
            attachment.setRpTitle("\u79ef\u5206\u7ea2\u5305");

            // Content comes from rp_push_content_tfoa, not the cash packet's resource.
            String content = getActivity().getString(R.string.rp_push_content_tfoa);

            // 发送自定义消息
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), content, attachment);
            sendMessage(message);

        }
    }

}
