/*
 * Input action for calls: it checks network access, shows a two-button bottom dialog, and launches
 * AVChatActivity for an audio call from the first button or a video call from the second.
 */
package com.evlera.nl.session.action;

import android.widget.Toast;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.evlera.nl.R;
import com.evlera.nl.avchat.activity.AVChatActivity;
import com.evlera.nl.view.BottomPopDialog;

/**
 * 视频聊天action
 */
public class NewVideoAction extends BaseAction {

    public NewVideoAction() {
        super(R.drawable.img_bottom_shipin, R.string.chat_input_panel_video);
    }

    @Override
    public void onClick() {
        // Without network the dialog is never shown, only a short toast.
        if (NetworkUtil.isNetAvailable(getActivity())) {
            showDialog();
        } else {
            Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog(){
        BottomPopDialog dialog = new BottomPopDialog(getActivity());
        // The dialog's first button maps to AUDIO and the second to VIDEO.
        dialog.setResultListener(new BottomPopDialog.ButtonResultListener() {
            @Override
            public void onFirstClick() {//语音
                startAudioVideoCall(AVChatType.AUDIO);
            }

            @Override
            public void onSecondClick() {//视频
                startAudioVideoCall(AVChatType.VIDEO);
            }
        });
        dialog.show();
    }

    public void startAudioVideoCall(AVChatType avChatType) {

        // Passes the session account and the call type's integer value; the trailing 1 is a fixed
        // argument.
        AVChatActivity.launch(getActivity(), getAccount(), avChatType.getValue(), 1);
    }
}
