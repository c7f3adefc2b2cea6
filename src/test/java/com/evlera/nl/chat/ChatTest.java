/*
 * Robolectric tests of the one-to-one chat between two befriended users. Each test registers both
 * users in the store, logs the first into the IM, and opens the peer's profile, from which the
 * chat or a video call starts. The text test sends through the message fragment's input panel,
 * reads the recent list from the IM service, and has the local Cloud deliver a reply from the
 * peer. The other tests check that the call screen shows its text and hangs up, and that the
 * chat's right title button starts the peer's profile with the peer's id.
 */
package com.evlera.nl.chat;

import android.content.Intent;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.avchat.activity.AVChatActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.server.Store;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.local.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A one-to-one chat opened from a friend's profile; the sent text is in the conversation and the recent list. */
@RunWith(AppTestRunner.class)
public class ChatTest extends BackendTestBase {

    /**
     * Takes the path a user takes: the profile by int id, a wait for 打招呼 so it has loaded, then
     * its chat button.
     */
    private static NewP2PMessageActivity chatWith(Store.Row b) {
        OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class)
                .putExtra("id", (int) ChatSupport.id(b)));
        ChatSupport.waitText(info, "打招呼");
        TestSupport.click(info, R.id.chat);
        return TestSupport.next(info, NewP2PMessageActivity.class);
    }

    @Test
    public void textSentShowsInTheConversationAndTheRecentList() {
        Store.Row a = ChatSupport.user("13920000001", "甲聊");
        Store.Row b = ChatSupport.user("13920000002", "乙聊");
        ChatSupport.friends(a, b);
        ChatSupport.login("13920000001");
        // The peer's IM account name comes from the backend's user-info endpoint, queried as user
        // a; the IM records this name as the contact id.
        User.ResultBean peer = new com.google.gson.Gson().fromJson(TestSupport.post(
                "http://www.service.example/nl_service/userService/queryUserInfo",
                "{\"queryUserId\":" + ChatSupport.id(b) + ",\"userId\":" + ChatSupport.id(a) + "}"), User.class).getResult().get(0);

        final NewP2PMessageActivity chat = chatWith(b);
        ChatSupport.waitText(chat, "乙聊");
        MessageFragment fragment = chat.getMessageFragment();
        // The text is set on the input panel's field and sent with its button, as typing and
        // tapping would do.
        fragment.inputPanel.messageEditText.setText("你好，乙聊");
        fragment.inputPanel.sendMessageButtonInInputBar.performClick();
        ChatSupport.waitText(chat, "你好，乙聊");

        // queryRecentContactsBlock answers at once; the chat just used is the first contact, keyed
        // by the peer's IM name and holding the sent text.
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        assertEquals(peer.getNeteaseUserName(), recents.get(0).getContactId());
        assertEquals("你好，乙聊", recents.get(0).getContent());

        // the reply shows in the open conversation and so counts as read
        Cloud.get().serverDeliver(peer.getNeteaseUserName(),
                MessageBuilder.createTextMessage(String.valueOf(ChatSupport.id(a)), SessionTypeEnum.P2P, "你好，甲聊"));
        ChatSupport.waitText(chat, "你好，甲聊");
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void videoCallFromTheProfileShowsTheCallee() {
        Store.Row a = ChatSupport.user("13920000011", "甲视");
        Store.Row b = ChatSupport.user("13920000012", "乙视");
        ChatSupport.friends(a, b);
        ChatSupport.login("13920000011");
        OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class)
                .putExtra("id", (int) ChatSupport.id(b)));
        // The wait is for 视频聊天 rather than 打招呼, so the video button is known to be on screen.
        ChatSupport.waitText(info, "视频聊天");
        TestSupport.click(info, R.id.chat_video);
        AVChatActivity call = TestSupport.next(info, AVChatActivity.class);
        assertTrue(ChatSupport.texts(call.getWindow().getDecorView()).contains("视频通话"));
        TestSupport.click(call, R.id.avchat_hangup);
        // Hanging up finishes the call screen at once, with no wait needed.
        assertTrue(call.isFinishing());
    }

    @Test
    public void theChatMenuOpensThePeersProfile() {
        Store.Row a = ChatSupport.user("13920000021", "甲菜");
        Store.Row b = ChatSupport.user("13920000022", "乙菜");
        ChatSupport.friends(a, b);
        ChatSupport.login("13920000021");
        NewP2PMessageActivity chat = chatWith(b);
        TestSupport.click(chat, R.id.button_title_right);
        // Only the started intent is checked and the profile is never built; getIntExtra's int
        // widens to long to match the row id.
        Intent next = ChatSupport.started(chat);
        assertEquals(OtherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatSupport.id(b), next.getIntExtra("id", 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.message_fragment_container).getVisibility());
    }
}
