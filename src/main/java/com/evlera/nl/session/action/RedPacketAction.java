/*
 * Red packet action with its own icon and title for team and one-to-one chats; onClick only
 * derives a request code by session type, and onActivityResult takes no action.
 */
package com.evlera.nl.session.action;

import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;

/**
 * 发红包 Action
 *
 */

public class RedPacketAction extends BaseAction {

    /**
     * Same base codes, 10 and 51, as the other red packet actions.
     */
    private static final int CREATE_SINGLE_RED_PACKET = 10;

    private static final int CREATE_GROUP_RED_PACKET = 51;

    public RedPacketAction() {
        super(R.mipmap.hongbao, R.string.red_packet);
    }

    @Override
    public void onClick() {
        // The value from makeRequestCode is not stored or used to start anything.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
                makeRequestCode(CREATE_GROUP_RED_PACKET);
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) { //单聊
                makeRequestCode(CREATE_SINGLE_RED_PACKET);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
