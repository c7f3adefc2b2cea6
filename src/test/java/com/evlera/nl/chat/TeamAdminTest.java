/*
 * Drives the team admin and team info screens for a three-member team made through the backend's
 * addTeam. The owner opens team info from the team chat, using the home and team-chat steps of
 * ChatMoneyTest and TeamMoneyTest. Each change is then checked on the team or teamMember row in
 * the store, polled with waitFor because the replies are asynchronous. Rules on who may act are
 * checked by signing in first as a plain member and then as the owner.
 */
package com.evlera.nl.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.GroupCodeActivity;
import com.evlera.nl.activity.GroupMemberActivity;
import com.evlera.nl.activity.NewTeamMessageActivity;
import com.evlera.nl.activity.NormalEditActivity;
import com.evlera.nl.activity.SessionInfoActivity;
import com.evlera.nl.activity.TeamManageAddActivity;
import com.evlera.nl.activity.TeamManageSettingActivity;
import com.evlera.nl.activity.TeamNoSpeakActivity;
import com.evlera.nl.activity.TeamSettingActivity;
import com.evlera.nl.activity.TeamTransferActivity;
import com.evlera.nl.server.Store;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Team admin (a manager, ownership transfer, mute all: admins only), team info edits (remove a member, name, QR card). */
@RunWith(AppTestRunner.class)
public class TeamAdminTest extends BackendTestBase {

    /** A team of a (owner), b and c, made by the backend; a signs in and opens its info from the team chat. */
    private static Store.Row team(Store.Row a, Store.Row b, Store.Row c, String name) {
        // The owner's id goes as userId and the two members as one comma-joined string; the new
        // team's row is then found by its name, so each test uses a name of its own.
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "," + ChatSupport.id(c) + "\",\"name\":\"" + name + "\"}");
        return TestSupport.store().table("team").find("name", name);
    }

    private static SessionInfoActivity info(String name) {
        // Goes to the home screen first, then into the named team's chat, whose title-right button
        // opens the team info screen.
        ChatMoneyTest.home();
        NewTeamMessageActivity chat = TeamMoneyTest.teamChat(name);
        TestSupport.click(chat, R.id.button_title_right);
        return TestSupport.next(chat, SessionInfoActivity.class);
    }

    private static Store.Row member(Store.Row team, Store.Row u) {
        // Looks up a user's membership row by the team's id and the user's id; the removal test
        // expects it to be null once the user has left the team.
        return TestSupport.store().table("teamMember").find("teamId", team.get("id"), "userId", ChatSupport.id(u));
    }

    @Test
    public void managerThenOwnershipToAMember() {
        Store.Row a = ChatSupport.user("13930000201", "甲主");
        final Store.Row b = ChatSupport.user("13930000202", "乙管");
        Store.Row c = ChatSupport.user("13930000203", "丙员");
        final Store.Row team = team(a, b, c, "管理群");
        ChatSupport.login("13930000201");
        SessionInfoActivity info = info("管理群");
        TestSupport.click(info, R.id.team_manage);
        TeamSettingActivity setting = TestSupport.next(info, TeamSettingActivity.class);

        // 乙 becomes a manager
        TestSupport.click(setting, R.id.team_szgl);
        TeamManageSettingActivity managers = TestSupport.next(setting, TeamManageSettingActivity.class);
        // The manager count starts at 0 of 10 for a new team.
        ChatSupport.waitText(managers, "管理员(0/10)");
        TestSupport.click(managers, R.id.add_manage_linear);
        final TeamManageAddActivity add = TestSupport.next(managers, TeamManageAddActivity.class);
        // Waiting for 丙员 makes sure the member list has loaded before 乙管 is tapped.
        ChatSupport.waitText(add, "丙员");
        ChatMoneyTest.tap(add, "乙管");
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tapping 乙管 must lead to b's membership row having isAdmin equal to 0.
                return member(team, b).lng("isAdmin") == 0;
            }
        });
        // A fresh manager screen, opened with the team's tid and numeric id, must now count one
        // manager.
        TeamManageSettingActivity again = ChatSupport.open(TeamManageSettingActivity.class, new Intent()
                .putExtra("teamId", team.str("tid")).putExtra("id", (int) team.lng("id")));
        ChatSupport.waitText(again, "管理员(1/10)");

        // the team goes to 乙
        TestSupport.click(setting, R.id.team_zr);
        // The transfer is started from the earlier settings screen, still held in setting.
        TeamTransferActivity transfer = TestSupport.next(setting, TeamTransferActivity.class);
        ChatMoneyTest.tap(transfer, "乙管");
        // The confirmation dialog's submit button is found by id on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the team row until its ownerUserId is b's id.
                return team.lng("ownerUserId") == ChatSupport.id(b);
            }
        });
        TestSupport.waitFor(() -> "乙管成为群主".equals(TestSupport.toast())); // the app's reply
        // After the transfer, the membership rows hold isOwner 0 for b and 1 for a.
        assertEquals(0, member(team, b).lng("isOwner"));
        assertEquals(1, member(team, a).lng("isOwner"));
    }

    @Test
    public void muteAllIsForManagersOnly() {
        Store.Row a = ChatSupport.user("13930000211", "甲禁");
        Store.Row b = ChatSupport.user("13930000212", "乙禁");
        Store.Row c = ChatSupport.user("13930000213", "丙禁");
        final Store.Row team = team(a, b, c, "禁言群");
        // a plain member on the mute screen is refused
        ChatSupport.login("13930000212");
        TeamNoSpeakActivity mute = ChatSupport.open(TeamNoSpeakActivity.class, new Intent()
                .putExtra("teamId", team.str("tid")).putExtra("id", (int) team.lng("id")));
        ((SwitchButton) mute.findViewById(R.id.sb_notifiy)).setChecked(true);
        // Turning the mute switch on as a plain member ends in the refusal toast, and the team
        // must stay unmuted.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "只有群主和管理员可以禁言".equals(TestSupport.toast());
            }
        });
        assertEquals(1, team.lng("isAllMute")); // a new team speaks (0 = all muted)
        // the owner mutes all, then lifts it
        ChatSupport.login("13930000211");
        TeamNoSpeakActivity own = ChatSupport.open(TeamNoSpeakActivity.class, new Intent()
                .putExtra("teamId", team.str("tid")).putExtra("id", (int) team.lng("id")));
        ((SwitchButton) own.findViewById(R.id.sb_notifiy)).setChecked(true);
        // As the owner, the same switch gives the 全员禁言 toast and sets isAllMute to 0.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "全员禁言".equals(TestSupport.toast());
            }
        });
        assertEquals(0, team.lng("isAllMute"));
        ((SwitchButton) own.findViewById(R.id.sb_notifiy)).setChecked(false);
        // Turning it off must set isAllMute back to 1.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return team.lng("isAllMute") == 1;
            }
        });
    }

    @Test
    public void removeAMemberRenameAndTheQrCard() {
        Store.Row a = ChatSupport.user("13930000221", "甲改");
        Store.Row b = ChatSupport.user("13930000222", "乙改");
        final Store.Row c = ChatSupport.user("13930000223", "丙改");
        final Store.Row team = team(a, b, c, "旧群名");
        ChatSupport.login("13930000221");
        SessionInfoActivity info = info("旧群名");

        // remove 丙 from the member grid (long press on the avatar)
        TestSupport.click(info, R.id.team_member);
        GroupMemberActivity members = TestSupport.next(info, GroupMemberActivity.class);
        ChatSupport.waitText(members, "丙改");
        View name = TestSupport.find(members.getWindow().getDecorView(), "丙改");
        ((ViewGroup) name.getParent()).getChildAt(0).performLongClick();
        // The long press was on the first child of the view holding the name, the avatar; it opens
        // a platform AlertDialog whose first item removes the member.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(menu);
        shadowOf(menu).clickOnItem(0);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Removal is done once c's membership row is gone.
                return member(team, c) == null;
            }
        });

        // rename the team
        TestSupport.click(info, R.id.team_name_row);
        NormalEditActivity edit = TestSupport.next(info, NormalEditActivity.class);
        // An empty name is refused with a toast checked right after the click, before the valid
        // name is typed.
        TestSupport.type(edit, R.id.et_value, "");
        TestSupport.click(edit, R.id.submit);
        assertEquals("请输入群名称", TestSupport.toast());
        TestSupport.type(edit, R.id.et_value, "新群名");
        TestSupport.click(edit, R.id.submit);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the team row until its name is the new one.
                return "新群名".equals(team.str("name"));
            }
        });

        // the QR card shows the team
        TestSupport.click(info, R.id.team_code);
        GroupCodeActivity code = TestSupport.next(info, GroupCodeActivity.class);
        // The QR card screen, opened after the rename, must show the new name.
        ChatSupport.waitText(code, "新群名");
    }
}
