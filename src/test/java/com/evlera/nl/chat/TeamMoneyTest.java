/*
 * Drives team-chat money flows end to end against the test backend. Each test creates users and
 * friendships, posts the team straight to the backend's addTeam endpoint, logs in as one user and
 * walks the screens, then checks the rows the backend stored. Screens started for a result are
 * caught by ChatMoneyTest.forResult into one-element Intent arrays. ChatMoneyTest.result later
 * hands the finished screen's result back to the screen that started it, and only after that does
 * the test wait for the new bubble in the chat. A second member is reached by ChatSupport.login,
 * then ChatMoneyTest.home, then teamChat.
 */
package com.evlera.nl.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.GroupCollectDetailActivity;
import com.evlera.nl.activity.GroupCollectionActivity;
import com.evlera.nl.activity.GroupListActivity;
import com.evlera.nl.activity.NewTeamMessageActivity;
import com.evlera.nl.activity.PacketAddActivity;
import com.evlera.nl.activity.SelectGroupCollectionActivity;
import com.evlera.nl.activity.SelectSkContactActivity;
import com.evlera.nl.activity.TeamRPDetailActivity;
import com.evlera.nl.activity.TeamRPOpenActivity;
import com.evlera.nl.server.BackendServer;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** A group collection started from the team chat's input panel; a member sees its banner and bubble;
 * a TFOA packet sent in the team and opened from its bubble. */
@RunWith(AppTestRunner.class)
public class TeamMoneyTest extends BackendTestBase {

    /** The team chat opened from 我的群聊, as the user does. */
    static NewTeamMessageActivity teamChat(String name) {
        GroupListActivity list = ChatSupport.open(GroupListActivity.class, new Intent());
        ChatSupport.waitText(list, name);
        // Waits for the team name first: the list may fill after it opens, and clicking before the
        // name shows would find no row.
        ChatSupport.clickRow(list.getWindow().getDecorView(), name);
        return TestSupport.next(list, NewTeamMessageActivity.class);
    }

    @Test
    public void collectionFromTheTeamChatReachesTheMember() {
        Store.Row a = ChatSupport.user("13930000101", "甲收");
        Store.Row b = ChatSupport.user("13930000102", "乙付");
        ChatSupport.friends(a, b);
        // The team is made by the backend, not the UI: a is the owner (userId) and b is the only
        // id in the comma-separated memberUserIds string.
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "\",\"name\":\"聚餐群\"}");
        // final because the anonymous Callable below reads it.
        final Store.Row team = TestSupport.store().table("team").find("name", "聚餐群");
        ChatSupport.login("13930000101");
        ChatMoneyTest.home();

        NewTeamMessageActivity chat = teamChat("聚餐群");
        ChatMoneyTest.tap(chat, "群收款");
        Intent[] started = new Intent[1];
        GroupCollectionActivity collect = ChatMoneyTest.forResult(chat, GroupCollectionActivity.class, started);
        // Sending the empty form checks the two validations in order: the amount comes first, and
        // only once 30 is typed does the participant check show.
        TestSupport.click(collect, R.id.send);
        assertEquals("请输入金额", TestSupport.toast());
        TestSupport.type(collect, R.id.et_price, "30");
        TestSupport.click(collect, R.id.send);
        assertEquals("请选择参与人数", TestSupport.toast());

        TestSupport.click(collect, R.id.tv_count);
        Intent[] picked = new Intent[1];
        SelectSkContactActivity pick = ChatMoneyTest.forResult(collect, SelectSkContactActivity.class, picked);
        ChatSupport.waitText(pick, "乙付");
        // tv_all selects every listed member; with b the only other member, the distribution below
        // must hold exactly one row.
        TestSupport.click(pick, R.id.tv_all);
        TestSupport.click(pick, R.id.title_right);
        ChatMoneyTest.result(collect, picked[0], pick);
        TestSupport.type(collect, R.id.et_details, "周五聚餐");
        TestSupport.click(collect, R.id.send);
        // The receivables row is written asynchronously, so the test polls the store for a row
        // keyed by this team's id.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.store().table("receivables").find("teamId", team.get("id")) != null;
            }
        });
        // Checks that the app reached addReceivables over https.
        assertEquals("https", BackendServer.lastScheme("scTeamService/addReceivables"));
        Store.Row rec = TestSupport.store().table("receivables").find("teamId", team.get("id"));
        List<Store.Row> dist = TestSupport.store().table("receivablesDist").where("receivablesId", rec.get("id"));
        assertEquals(1, dist.size());
        assertEquals(ChatSupport.id(b), dist.get(0).lng("userId"));
        // With a single participant, his share is the whole 30.
        assertEquals(30.0, dist.get(0).num("price"), 1e-6);
        // settle lets the collection screen finish before its result is delivered to the chat,
        // which then shows the initiator's notice bubble.
        TestSupport.settle(300);
        ChatMoneyTest.result(chat, started[0], collect);
        ChatSupport.waitText(chat, "你发起了一笔收款");

        // the member: the banner of the open collection and the bubble open its detail
        ChatSupport.login("13930000102");
        ChatMoneyTest.home();
        final NewTeamMessageActivity other = teamChat("聚餐群");
        // other is final for the Callable; the open-collection banner may appear only after the
        // chat loads, hence the poll.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return other.findViewById(R.id.team_shoukuan_tip).getVisibility() == View.VISIBLE;
            }
        });
        other.findViewById(R.id.team_shoukuan_tip).performClick();
        // The banner and the bubble must both open the same collection detail, identified by the
        // receivables id in the id extra.
        GroupCollectDetailActivity fromBanner = ChatMoneyTest.startedByApp(GroupCollectDetailActivity.class);
        assertEquals(rec.str("id"), fromBanner.getIntent().getStringExtra("id"));
        // The bubble shows the member's share with two decimals, so 30 appears as ￥30.00.
        ChatMoneyTest.tap(other, "你需要支付￥30.00");
        GroupCollectDetailActivity detail = ChatMoneyTest.startedByApp(GroupCollectDetailActivity.class);
        assertEquals(rec.str("id"), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void amountsPerMemberAddUpToATotalInCents() {
        Store.Row a = ChatSupport.user("13930000121", "甲定");
        Store.Row b = ChatSupport.user("13930000122", "乙定");
        Store.Row c = ChatSupport.user("13930000123", "丙定");
        ChatSupport.friends(a, b);
        ChatSupport.friends(a, c);
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "," + ChatSupport.id(c) + "\",\"name\":\"定额群\"}");
        Store.Row team = TestSupport.store().table("team").find("name", "定额群");
        ChatSupport.login("13930000121");
        // Opens the collection screen directly, skipping the chat, with the backend team id passed
        // as toUserId.
        GroupCollectionActivity collect = ChatSupport.open(GroupCollectionActivity.class,
                new Intent().putExtra("toUserId", String.valueOf(team.get("id"))));
        // These two clicks lead to SelectGroupCollectionActivity, where each member row has its
        // own amount field.
        TestSupport.click(collect, R.id.tv_change1);
        TestSupport.click(collect, R.id.tv_select_2);
        Intent[] picked = new Intent[1];
        SelectGroupCollectionActivity pick = ChatMoneyTest.forResult(collect, SelectGroupCollectionActivity.class, picked);
        ChatSupport.waitText(pick, "丙定");
        ViewGroup rows = (ViewGroup) pick.findViewById(R.id.ll_main);
        // b's row gets 10.1 and every other row 20.2; with c the only other row, the total must
        // read 10.1 + 20.2 = 30.30 exactly, with no floating-point tail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString();
            TestSupport.firstEditText(row).setText("乙定".equals(name) ? "10.1" : "20.2");
        }
        assertEquals("总计: 30.30元", ((TextView) pick.findViewById(R.id.tv_all)).getText().toString());
        TestSupport.click(pick, R.id.title_right);
        ChatMoneyTest.result(collect, picked[0], pick);
        // Two members were given amounts, and the collection screen repeats the same 30.30 total.
        assertEquals("共向2人收", ((TextView) collect.findViewById(R.id.tv_total_member)).getText().toString());
        assertEquals("30.30元", ((TextView) collect.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void tfoaPacketInTheTeamOpenedFromItsBubble() {
        Store.Row a = ChatSupport.user("13930000111", "甲发");
        final Store.Row b = ChatSupport.user("13930000112", "乙抢");
        ChatSupport.friends(a, b);
        // a starts with 10 points; after a 4-point packet, 10 - 4 = 6 must remain.
        a.put("integral", 10.0);
        TestSupport.post("http://www.service.example/nl_service/scTeamService/addTeam",
                "{\"userId\":" + ChatSupport.id(a) + ",\"memberUserIds\":\"" + ChatSupport.id(b) + "\",\"name\":\"红包群\"}");
        ChatSupport.login("13930000111");
        ChatMoneyTest.home();
        NewTeamMessageActivity chat = teamChat("红包群");
        ChatMoneyTest.tap(chat, "[TFOA红包]");
        Intent[] started = new Intent[1];
        final PacketAddActivity add = ChatMoneyTest.forResult(chat, PacketAddActivity.class, started);
        // Amount 4 in one share, so the single taker gets all 4 points.
        TestSupport.type(add, R.id.et_money, "4");
        TestSupport.type(add, R.id.et_num, "1");
        TestSupport.click(add, R.id.send);
        // add is final for the Callable; the packet screen finishing marks a completed send.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals(6.0, a.num("integral"), 1e-6);
        assertEquals("https", BackendServer.lastScheme("scTeamService/addRedPacket"));
        ChatMoneyTest.result(chat, started[0], add);
        ChatSupport.waitText(chat, "积分红包");

        // 乙 opens it from the bubble: the points are his, then the detail shows who took it
        ChatSupport.login("13930000112");
        ChatMoneyTest.home();
        NewTeamMessageActivity other = teamChat("红包群");
        ChatMoneyTest.tap(other, "领取红包");
        final TeamRPOpenActivity open = ChatMoneyTest.startedByApp(TeamRPOpenActivity.class);
        TestSupport.click(open, R.id.iv_open_rp);
        // b is final for the Callable; his points reaching 4 shows he took the whole single share.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.num("integral") == 4;
            }
        });
        ChatSupport.waitText(other, "红包已领取");
        // settle lets the open screen move on; the detail screen it started must list the taker by
        // nickname.
        TestSupport.settle(300);
        TeamRPDetailActivity detail = ChatMoneyTest.startedByApp(TeamRPDetailActivity.class);
        ChatSupport.waitText(detail, "乙抢");
    }
}
