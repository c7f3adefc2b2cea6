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
import com.evlera.nl.redpacket.NIMOpenRpCallback;
import com.evlera.nl.redpacket.NIMRedPacketClient;
import com.evlera.nl.redpacket.OnRedPackedStateCallBack;
import com.evlera.nl.session.extension.RedPacketAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包消息Holder：点击后由 NIMRedPacketClient 打开红包或红包详情，领取状态（1 已领取，2 已被领完）记在消息的本地扩展里
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase implements OnRedPackedStateCallBack {

    private static final String KEY_RECEIVED = "received";
    private TextView sendContentText;
    private TextView sendTitleText;
    private RelativeLayout sendView;

    private TextView revContentText;
    private TextView revTitleText;
    private RelativeLayout revView;
    private TextView tv_bri_target_send;
    private TextView tv_bri_target_rev;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.zhuanzhang_packet_item;
    }

    @Override
    protected void inflateContentView() {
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
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        int received = 0;
        Map<String, Object> ext = message.getLocalExtension();
        if (ext != null && ext.get(KEY_RECEIVED) instanceof Integer) {
            received = (Integer) ext.get(KEY_RECEIVED);
        }
        String state = received == 1 ? "红包已领取" : received == 2 ? "红包已被领完" : "领取红包";
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendContentText.setText(attachment.getRpContent());
            sendTitleText.setText(attachment.getRpTitle());
            tv_bri_target_send.setText(received == 0 ? "查看红包" : state);
            sendView.setBackgroundResource(received != 0 ? R.mipmap.img_zuanzhang_right_received : R.mipmap.img_zuanzhang_right);
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(attachment.getRpContent());
            revTitleText.setText(attachment.getRpTitle());
            tv_bri_target_rev.setText(state);
            revView.setBackgroundResource(received != 0 ? R.mipmap.img_zuanzhang_left_received : R.mipmap.img_zuanzhang_left);
        }
        readReceiptTextView.setVisibility(View.GONE);
    }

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
        // 打开红包
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        ModuleProxy moduleProxy = null;
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        if (adapter instanceof MsgAdapter) {
            moduleProxy = ((MsgAdapter) adapter).getContainer().proxy;
        }
        NIMOpenRpCallback callback = new NIMOpenRpCallback(message.getFromAccount(), message.getSessionId(),
                message.getSessionType(), moduleProxy);
        NIMRedPacketClient.startOpenRpDialog((Activity) context, message.getSessionType(), attachment.getRpId(),
                callback, attachment.getRpContent(), this);
    }

    @Override
    public void redPackedState(int state) {
        Map<String, Object> ext = new HashMap<>();
        ext.put(KEY_RECEIVED, state);
        message.setLocalExtension(ext);
        bindContentView();
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
