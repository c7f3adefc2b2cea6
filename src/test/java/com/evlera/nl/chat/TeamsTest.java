/*
 * Exercises team creation and team settings through the UI, against the test backend and the local
 * IM Cloud. Teams come either from StartGroupChatActivity, via startGroup, or from a direct post
 * to addTeam. imTeam registers an IM team in Cloud under the backend row's tid with the same
 * accounts. The long test opens SessionInfoActivity from the chat's title button and checks the
 * notice, group nickname, managers, mute-all and complaint against the store. The other tests
 * cover an empty friend pick, a plain member's list and info screen, and the notice banner
 * followed by an @ mention by long press.
 */
package com.evlera.nl.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.GroupListActivity;
import com.evlera.nl.activity.GroupNicknameActivity;
import com.evlera.nl.activity.GroupNoticeActivity;
import com.evlera.nl.activity.NewTeamMessageActivity;
import com.evlera.nl.activity.NoticeDetailActivity;
import com.evlera.nl.activity.SessionInfoActivity;
import com.evlera.nl.activity.StartGroupChatActivity;
import com.evlera.nl.activity.TeamManageSettingActivity;
import com.evlera.nl.activity.TeamNoSpeakActivity;
import com.evlera.nl.activity.TeamSettingActivity;
import com.evlera.nl.activity.TousuActivity;
import com.evlera.nl.server.Store;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.local.Cloud;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Start a group chat, team chat (its info screen, notice banner, @ by a long press), mute all, notice, team complaint; rules. */
@RunWith(AppTestRunner.class)
public class TeamsTest extends BackendTestBase {

    /** What NetEase's server API does for the backend when it makes a team: the IM team with the same members. */
    private static void imTeam(Store.Row team, Store.Row owner, Store.Row... members) {
        // The owner goes first: accounts[0] is both a member and the owner passed to
        // serverPutTeam, and the members follow in argument order, so the array is one longer than
        // members.
        String[] accounts = new String[members.length + 1];
        accounts[0] = owner.str("neteaseUserName");
        for (int i = 0; i < members.length; i++) {
            accounts[i + 1] = members[i].str("neteaseUserName");
        }
        // The IM team takes the backend row's tid and name and is created as an Advanced team.
        Cloud.get().serverPutTeam(team.str("tid"), team.str("name"), TeamTypeEnum.Advanced, accounts[0], Arrays.asList(accounts));
    }

    /** 甲 picks 乙 among the friends and starts a group chat; the team chat opens. */
    private static NewTeamMessageActivity startGroup(Store.Row a, Store.Row b, String tel) {
        ChatSupport.login(tel);
        StartGroupChatActivity start = ChatSupport.open(StartGroupChatActivity.class, new Intent());
        // b's nickname must show in the friend list before its row can be clicked.
        ChatSupport.waitText(start, b.str("nickName"));
        ChatSupport.clickRow(start.getWindow().getDecorView(), b.str("nickName"));
        TestSupport.click(start, R.id.title_right);
        // The team row appears asynchronously after title_right, so it is polled by owner id
        // before it is read.
        TestSupport.waitFor(() -> TestSupport.store().table("team").find("ownerUserId", ChatSupport.id(a)) != null);
        Store.Row team = TestSupport.store().table("team").find("ownerUserId", ChatSupport.id(a));
        // The backend names the team from both nicknames joined by 、, e.g. 甲群 and 乙群 give 甲群、乙群.
        assertEquals(a.str("nickName") + "、" + b.str("nickName"), team.str("name"));
        assertNotNull(TestSupport.store().table("teamMember").find("teamId", team.get("id"), "userId", ChatSupport.id(b)));
        // The IM team is registered before waiting on the chat, so the chat screen finds it once
        // it is started.
        imTeam(team, a, b);
        // Waits until the start screen has actually launched its next activity, before
        // TestSupport.next reads it.
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(start).peekNextStartedActivity() != null);
        return TestSupport.next(start, NewTeamMessageActivity.class);
    }

    @Test
    public void startAGroupChatAndTalkInIt() {
        Store.Row a = ChatSupport.user("13930000001", "甲群");
        Store.Row b = ChatSupport.user("13930000002", "乙群");
        ChatSupport.friends(a, b);
        NewTeamMessageActivity chat = startGroup(a, b, "13930000001");
        // The chat title is the team name plus the member count: owner and b make 2.
        ChatSupport.waitText(chat, "甲群、乙群(2人)");
        MessageFragment fragment = chat.getMessageFragment();
        // Types into the IM input panel and sends through its button, the same path a tap takes.
        fragment.inputPanel.messageEditText.setText("大家好");
        fragment.inputPanel.sendMessageButtonInInputBar.performClick();
        ChatSupport.waitText(chat, "大家好");

        // the team info: notice, mute all, complaint
        TestSupport.click(chat, R.id.button_title_right);
        SessionInfoActivity info = TestSupport.next(chat, SessionInfoActivity.class);
        final Store.Row team = TestSupport.store().table("team").find("ownerUserId", ChatSupport.id(a));

        TestSupport.click(info, R.id.team_notice);
        GroupNoticeActivity notice = TestSupport.next(info, GroupNoticeActivity.class);
        // An empty notice is refused with a toast before any request is made.
        TestSupport.click(notice, R.id.title_right);
        assertEquals("请输入公告内容", TestSupport.toast());
        TestSupport.type(notice, R.id.et_notice, "周五聚餐");
        TestSupport.click(notice, R.id.title_right);
        // The notice is stored in the team row's announcement column; it is polled because the
        // update is asynchronous.
        TestSupport.waitFor(() -> "周五聚餐".equals(team.str("announcement")));

        TestSupport.click(info, R.id.team_nickname);
        GroupNicknameActivity nick = TestSupport.next(info, GroupNicknameActivity.class);
        TestSupport.type(nick, R.id.et_nickname, "群主甲");
        TestSupport.click(nick, R.id.title_right);
        // The group nickname is stored per team on the owner's own teamMember row, not on his user
        // row.
        TestSupport.waitFor(() -> "群主甲".equals(TestSupport.store().table("teamMember").find("teamId", team.get("id"), "userId", ChatSupport.id(a)).str("nickName")));

        // The owner sees team_manage; the member test below expects it GONE.
        assertEquals(View.VISIBLE, info.findViewById(R.id.team_manage).getVisibility());
        TestSupport.click(info, R.id.team_manage);
        TeamSettingActivity setting = TestSupport.next(info, TeamSettingActivity.class);
        TestSupport.click(setting, R.id.team_szgl);
        TeamManageSettingActivity managers = TestSupport.next(setting, TeamManageSettingActivity.class);
        ChatSupport.waitText(managers, "群主甲");
        // The managers screen lists the owner under his new group nickname and shows 0 of 10 admin
        // slots taken.
        ChatSupport.waitText(managers, "管理员(0/10)");
        // setting is still the activity that starts the next screen, so the mute screen is read
        // from it.
        TestSupport.click(setting, R.id.team_jy);
        TeamNoSpeakActivity mute = TestSupport.next(setting, TeamNoSpeakActivity.class);
        ((SwitchButton) mute.findViewById(R.id.sb_notifiy)).setChecked(true);
        TestSupport.waitFor(() -> "全员禁言".equals(TestSupport.toast()));

        TestSupport.click(info, R.id.team_complain);
        TousuActivity tousu = TestSupport.next(info, TousuActivity.class);
        // A complaint with no reason chosen is refused with a toast.
        TestSupport.click(tousu, R.id.send);
        assertEquals("请选择投诉内容", TestSupport.toast());
        // Choosing ll_2 must store complaint type 1, as the assertion below checks.
        TestSupport.click(tousu, R.id.ll_2);
        TestSupport.click(tousu, R.id.send);
        TestSupport.waitFor(() -> TestSupport.store().table("teamComplaint").find("teamId", team.get("id")) != null);
        assertEquals(1L, TestSupport.store().table("teamComplaint").find("teamId", team.get("id")).lng("type"));
    }

    @Test
    public void noFriendPickedNoGroup() {
        Store.Row a = ChatSupport.user("13930000011", "甲空");
        ChatSupport.login("13930000011");
        StartGroupChatActivity start = ChatSupport.open(StartGroupChatActivity.class, new Intent());
        // settle lets the screen finish loading; with no friend picked, the click only toasts and
        // no team row is created.
        TestSupport.settle(300);
        TestSupport.click(start, R.id.title_right);
        assertEquals("请选择好友", TestSupport.toast());
        assertNull(TestSupport.store().table("team").find("ownerUserId", ChatSupport.id(a)));
    }

    @Test
    public void myGroupsListOpensTheTeamChat() {
        Store.Row a = ChatSupport.user("13930000021", "甲列");
        Store.Row b = ChatSupport.user("13930000022", "乙列");
        ChatSupport.friends(a, b);
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "\",\"name\":\"周末球队\"}");
        Store.Row team = TestSupport.store().table("team").find("name", "周末球队");
        imTeam(team, a, b);
        // Logs in as b, a member and not the owner, so the member's view of the team is tested.
        ChatSupport.login("13930000022");
        GroupListActivity list = ChatSupport.open(GroupListActivity.class, new Intent());
        ChatSupport.waitText(list, "周末球队");
        ChatSupport.clickRow(list.getWindow().getDecorView(), "周末球队");
        // The row click must start the team chat with the IM tid as account and the backend id as
        // team_id.
        Intent next = ChatSupport.started(list);
        assertEquals(NewTeamMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(team.str("tid"), next.getStringExtra("account"));
        assertEquals(String.valueOf(team.get("id")), next.getStringExtra("team_id"));

        // 乙 is a member, not the owner: the team info offers no 群管理 (so no muting)
        SessionInfoActivity.start(list, team.str("tid"), (int) team.lng("id"));
        SessionInfoActivity info = TestSupport.next(list, SessionInfoActivity.class);
        // Both checks are needed: the row is GONE and no view anywhere shows the 群管理 text.
        assertEquals(View.GONE, info.findViewById(R.id.team_manage).getVisibility());
        assertNull(TestSupport.find(info.getWindow().getDecorView(), "群管理"));
    }

    @Test
    public void noticeBannerThenAtAMemberByLongPressingHisAvatar() {
        Store.Row a = ChatSupport.user("13930000031", "甲公");
        Store.Row b = ChatSupport.user("13930000032", "乙公");
        ChatSupport.friends(a, b);
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "\",\"name\":\"公告群\"}");
        final Store.Row team = TestSupport.store().table("team").find("name", "公告群");
        // 乙 says something in the team
        ChatSupport.login("13930000032");
        ChatMoneyTest.home();
        NewTeamMessageActivity bChat = TeamMoneyTest.teamChat("公告群");
        bChat.getMessageFragment().inputPanel.messageEditText.setText("乙来了");
        bChat.getMessageFragment().inputPanel.sendMessageButtonInInputBar.performClick();
        ChatSupport.waitText(bChat, "乙来了");
        // the owner's notice, as GroupNoticeActivity posts it
        TestSupport.post("http://www.service.example/nl_service/scTeamService/updateTeam",
                "{\"teamId\":" + team.get("id") + ",\"userId\":" + ChatSupport.id(a) + ",\"announcement\":\"周五聚餐\"}");

        ChatSupport.login("13930000031");
        ChatMoneyTest.home();
        NewTeamMessageActivity chat = TeamMoneyTest.teamChat("公告群");
        // The chat shows the notice as a banner with the 群公告: prefix; tapping it opens the full
        // text.
        ChatSupport.waitText(chat, "群公告:周五聚餐");
        TestSupport.click(chat, R.id.team_notice_tip);
        NoticeDetailActivity notice = TestSupport.next(chat, NoticeDetailActivity.class);
        ChatSupport.waitText(notice, "周五聚餐");
        // Once the notice has been opened, the owner's teamMember row must end with
        // isReadAnnouncement at 0.
        TestSupport.waitFor(() -> TestSupport.store().table("teamMember").find("teamId", team.get("id"), "userId", ChatSupport.id(a)).lng("isReadAnnouncement") == 0);

        // a long press on 乙's avatar puts @乙公 in the input; the text goes out to the team
        ChatSupport.waitText(chat, "乙来了");
        // Walks up from the message text to the first horizontal LinearLayout whose first child is
        // an ImageView, taken as the avatar row; the loop has no other exit, so the layout must
        // hold such an ancestor.
        View v = TestSupport.find(chat.getWindow().getDecorView(), "乙来了");
        while (!(v instanceof LinearLayout && ((LinearLayout) v).getOrientation() == LinearLayout.HORIZONTAL
                && ((LinearLayout) v).getChildAt(0) instanceof ImageView)) {
            v = (View) v.getParent();
        }
        ((LinearLayout) v).getChildAt(0).performLongClick();
        MessageFragment fragment = chat.getMessageFragment();
        // The mention is inserted with a trailing space, so the appended text follows it directly
        // in the sent message.
        assertEquals("@乙公 ", fragment.inputPanel.messageEditText.getText().toString());
        fragment.inputPanel.messageEditText.append("开会了");
        fragment.inputPanel.sendMessageButtonInInputBar.performClick();
        ChatSupport.waitText(chat, "@乙公 开会了");
    }
}
