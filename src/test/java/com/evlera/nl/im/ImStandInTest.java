package com.evlera.nl.im;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.session.extension.CustomAttachParser;
import com.evlera.nl.session.extension.TransferPacketAttachment;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.local.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM stand-in: sign-in, a text sent from a conversation, the recent list, a custom message over the wire. */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class ImStandInTest {

    public static class Host extends FragmentActivity {
        MessageFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout box = new android.widget.FrameLayout(this);
            box.setId(0x7f0fff01);
            setContentView(box);
            Bundle args = new Bundle();
            args.putString("account", "200");
            args.putSerializable("type", SessionTypeEnum.P2P);
            fragment = new MessageFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        }
    }

    /** A row shaped like the app's transfer row (its layout, its ids), to check rows are inflated and bound. */
    public static class TransferRow extends com.netease.nim.uikit.session.viewholder.MsgViewHolderBase {
        private TextView target;

        public TransferRow(com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return com.evlera.nl.R.layout.zhuanzhang_packet_item;
        }

        @Override
        protected void inflateContentView() {
            target = findViewById(com.evlera.nl.R.id.tv_bri_target_rev);
        }

        @Override
        protected void bindContentView() {
            target.setText("￥" + ((TransferPacketAttachment) message.getAttachment()).getTransfer_value());
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void textAndCustomMessagesFlow() {
        final List<StatusCode> statuses = new ArrayList<>();
        final List<RecentContact> recents = new ArrayList<>();
        final List<String> login = new ArrayList<>();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode s) {
                statuses.add(s);
            }
        }, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> list) {
                recents.addAll(list);
            }
        }, true);
        NimUIKit.doLogin(new LoginInfo("100", "token"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                login.add("ok");
            }

            @Override
            public void onFailed(int code) {
                login.add("failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(getMainLooper()).idle();
        assertEquals("[ok]", login.toString());
        assertEquals(StatusCode.LOGINED, statuses.get(statuses.size() - 1));
        assertEquals("100", NimUIKit.getAccount());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.fragment.inputPanel.messageEditText.setText("你好");
        host.fragment.inputPanel.sendMessageButtonInInputBar.performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((ViewGroup) host.fragment.getView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(texts(list), texts(list).contains("你好|"));
        assertEquals("", host.fragment.inputPanel.messageEditText.getText().toString());
        List<RecentContact> rc = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        assertEquals("200", rc.get(0).getContactId());
        assertEquals("你好", rc.get(0).getContent());
        assertTrue(!recents.isEmpty());

        // a transfer from account 200 arrives: its attachment travels as JSON through the app's parser
        NimUIKit.registerMsgItemViewHolder(TransferPacketAttachment.class, TransferRow.class);
        CustomAttachParser parser = new CustomAttachParser();
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
        MsgAttachment transfer = parser.parse("{\"type\":2,\"data\":{\"rpId\":\"7\",\"rpContent\":\"房租\",\"rpTitle\":\"转账\",\"transfer_value\":\"10\",\"priceType\":0}}");
        IMMessage sent = MessageBuilder.createCustomMessage("100", SessionTypeEnum.P2P, "[转账]", transfer);
        Cloud.get().serverDeliver("200", sent);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("￥10|"));
        // the conversation is on screen, so nothing is unread
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        final List<List<IMMessage>> q = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList("200", SessionTypeEnum.P2P, 0, 10).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                q.add(param);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(getMainLooper()).idle();
        IMMessage last = q.get(0).get(1);
        assertTrue(last.getAttachment() instanceof TransferPacketAttachment);
        assertEquals("10", ((TransferPacketAttachment) last.getAttachment()).getTransfer_value());
        assertEquals("200", last.getFromAccount());
    }
}
