/*
 * Covers complaints about a stranger, the fans and follows lists, and the team of invitees.
 * Follows and invitations are set up by posting to the backend, after which the signed-in user
 * drives the screens. The store's complaint, follow and user tables are then checked.
 * FollowAndFansActivity shows fans for a type extra of 0 and follows for 1, as the two tests pass
 * them.
 */
package com.evlera.nl.chat;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.FollowAndFansActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.TeamActivity;
import com.evlera.nl.activity.TousuActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Complain about a user, follows and fans, my team. */
@RunWith(AppTestRunner.class)
public class PeopleTest extends BackendTestBase {

    /**
     * Posts a follow of whom by who straight to the service, so the list screens start with it in
     * place.
     */
    private static void follow(Store.Row who, Store.Row whom) {
        TestSupport.post("http://www.service.example/nl_service/userService/addFollow",
                "{\"followUserId\":" + ChatSupport.id(who) + ",\"beFollowUserId\":" + ChatSupport.id(whom) + "}");
    }

    @Test
    public void complainAboutAStranger() {
        ChatSupport.user("13940000001", "甲诉");
        Store.Row b = ChatSupport.user("13940000002", "乙诉");
        ChatSupport.login("13940000001");
        OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class)
                .putExtra("id", (int) ChatSupport.id(b)));
        ChatSupport.waitText(info, "添加到通讯录");
        // The complaint button first asks for confirmation; after its positive button and a 100 ms
        // settle, the complaint screen has been started.
        TestSupport.click(info, R.id.tousu);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle(100);
        TousuActivity tousu = TestSupport.next(info, TousuActivity.class);
        // The option ll_3 is stored as complaint type 2, as the last assert checks.
        TestSupport.click(tousu, R.id.ll_3);
        TestSupport.click(tousu, R.id.send);
        TestSupport.waitFor(() -> TestSupport.store().table("complaint").find("complaintUserId", ChatSupport.id(b)) != null);
        TestSupport.waitFor(() -> "投诉成功".equals(TestSupport.toast()));
        assertEquals(2L, TestSupport.store().table("complaint").find("complaintUserId", ChatSupport.id(b)).lng("type"));
    }

    @Test
    public void followBackAFan() {
        Store.Row a = ChatSupport.user("13940000011", "甲粉");
        Store.Row b = ChatSupport.user("13940000012", "乙粉");
        follow(b, a);
        ChatSupport.login("13940000011");
        // Type 0 opens the fans list, where 乙粉, who follows 甲粉, appears.
        FollowAndFansActivity fans = ChatSupport.open(FollowAndFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowAndFansActivity.class).putExtra("type", 0));
        ChatSupport.waitText(fans, "乙粉");
        // Following back writes the a-to-b follow row, and the row's label then changes to 互相关注.
        TestSupport.find(fans.getWindow().getDecorView(), "关注").performClick();
        TestSupport.waitFor(() -> TestSupport.store().table("follow").find("followUserId", ChatSupport.id(a), "beFollowUserId", ChatSupport.id(b)) != null);
        ChatSupport.waitText(fans, "互相关注");
    }

    @Test
    public void unfollowFromMyFollows() {
        Store.Row a = ChatSupport.user("13940000021", "甲关");
        Store.Row b = ChatSupport.user("13940000022", "乙关");
        follow(a, b);
        ChatSupport.login("13940000021");
        FollowAndFansActivity follows = ChatSupport.open(FollowAndFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowAndFansActivity.class).putExtra("type", 1));
        ChatSupport.waitText(follows, "乙关");
        // Tapping 已关注 removes the follow row; with no follows left, the list shows its empty text.
        TestSupport.find(follows.getWindow().getDecorView(), "已关注").performClick();
        TestSupport.waitFor(() -> TestSupport.store().table("follow").find("followUserId", ChatSupport.id(a), "beFollowUserId", ChatSupport.id(b)) == null);
        ChatSupport.waitText(follows, "暂无数据");
    }

    /** Registers as RegisterActivity does, with the inviter's code. */
    private static Store.Row invited(String tel, String nick, Store.Row inviter) {
        // The code is sent first so that smsCode can read it back for addUser; the invitationCode
        // is the inviter's idCode, which is what ties the new user to the inviter.
        TestSupport.post("http://www.service.example/nl_service/systemService/sendEffectiveCode", "{\"telNum\":\"" + tel + "\"}");
        TestSupport.post("http://www.service.example/nl_service/userService/addUser", "{\"telNum\":\"" + tel + "\",\"password\":\"abc123\","
                + "\"nickName\":\"" + nick + "\",\"verificationCode\":\"" + TestSupport.smsCode(tel) + "\",\"invitationCode\":\""
                + inviter.str("idCode") + "\"}");
        return TestSupport.store().table("user").find("telNum", tel);
    }

    @Test
    public void myTeamListsItsMembers() {
        Store.Row a = ChatSupport.user("13940000031", "甲队");
        Store.Row b = invited("13940000032", "乙队", a);
        // c is invited by b, not by 甲队, so c sits one level further down 甲队's team.
        Store.Row c = invited("13940000033", "丙队", b);
        ChatSupport.login("13940000031");
        TeamActivity team = ChatSupport.open(TeamActivity.class, new Intent());
        TabLayout tabs = (TabLayout) team.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("普通会员", tabs.getTabAt(0).getText().toString());
        // the first tab lists whom I invited, the second (laid out beside it) whom they invited
        ChatSupport.waitText(team, "用户ID: " + ChatSupport.id(b));
        ChatSupport.waitText(team, "用户ID: " + ChatSupport.id(c));
        // Collects the screen's texts to check that b's ID line appears exactly once: its first
        // and last index must match, and the whole text is the failure message.
        String shown = ChatSupport.texts(team.getWindow().getDecorView());
        assertEquals(shown, shown.indexOf("用户ID: " + ChatSupport.id(b)), shown.lastIndexOf("用户ID: " + ChatSupport.id(b)));
        // Tapping b's row must open b's profile with b's id as the int id extra.
        ChatSupport.clickRow(team.getWindow().getDecorView(), "用户ID: " + ChatSupport.id(b));
        Intent next = ChatSupport.started(team);
        assertNotNull(next);
        assertEquals(OtherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatSupport.id(b), next.getIntExtra("id", 0));
    }
}
