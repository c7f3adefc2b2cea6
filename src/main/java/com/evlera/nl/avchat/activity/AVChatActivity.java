/*
 * Shows an outgoing audio or video call screen with the callee's display name and a waiting
 * message for the call type. launch packs the account, call type and source into an explicit
 * Intent. initWidget reads them back through mIntent, which BaseActivity sets before it runs. The
 * hang-up button only finishes the Activity.
 */
package com.evlera.nl.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 音视频通话界面。通话本身是设备与云信的服务，这里不能接通：界面只显示被叫方和通话类型，挂断即关闭。
 */
public class AVChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by launch and initWidget. Both sides must use the same strings.
     */
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_SOURCE = "source";

    TextView avchat_nickname;
    TextView avchat_state;
    Button avchat_hangup;

    /**
     * 发起通话
     *
     * @param account  被叫方云信帐号
     * @param callType AVChatType 的值
     * @param source   来源（1：发起方）
     */
    public static void launch(Context context, String account, int callType, int source) {
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.avchat_activity;
    }

    @Override
    protected void initWidget() {
        avchat_nickname = (TextView) findViewById(R.id.avchat_nickname);
        avchat_state = (TextView) findViewById(R.id.avchat_state);
        avchat_hangup = (Button) findViewById(R.id.avchat_hangup);
        avchat_hangup.setOnClickListener(this);
        String account = mIntent.getStringExtra(KEY_ACCOUNT);
        // A missing call type counts as audio. Any value other than VIDEO's shows the voice-call
        // text.
        int callType = mIntent.getIntExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue());
        // The display name comes from the IM user cache by account.
        avchat_nickname.setText(NimUserInfoCache.getInstance().getUserName(account));
        avchat_state.setText(callType == AVChatType.VIDEO.getValue() ? "视频通话：正在等待对方接听..." : "语音通话：正在等待对方接听...");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hanging up just closes the screen.
            case R.id.avchat_hangup:
                finish();
                break;
        }
    }
}
