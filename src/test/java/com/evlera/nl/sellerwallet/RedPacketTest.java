/*
 * Covers red packets end to end against the test backend. A sender fills PacketAddActivity; on the
 * cash path the send hands off to OrderPayActivity, and the test marks the order paid itself.
 * After a relogin the receiver opens the packet through the activities' static startPacket
 * methods. Balances and points are read from store rows that reflect the backend's later writes,
 * as the assertions rely on. The tests check a one-time open, a one-share team packet, an unpaid
 * packet, a lone-dot amount and a packet paid at once with points.
 */
package com.evlera.nl.sellerwallet;

import android.content.Intent;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.PacketAddActivity;
import com.evlera.nl.activity.RPDetailActivity;
import com.evlera.nl.activity.RPOpenActivity;
import com.evlera.nl.redpacket.AdRpCallBack;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Send a red packet (to the cashier), open it, team packet; rules: a packet opens once, all gone, unpaid,
 * a TFOA packet is paid with points at once. */
@RunWith(AppTestRunner.class)
public class RedPacketTest extends BackendTestBase {

    /** Sends a 5 yuan P2P packet from a new user to `to` through PacketAddActivity; returns its row. */
    private Store.Row send(String fromTel, Store.Row to) {
        // priceType 0 is the cash path, which goes through a pay order; the points test uses 1.
        Intent in = new Intent().putExtra("toUserId", String.valueOf(to.get("id"))).putExtra("priceType", 0);
        final PacketAddActivity add = open(PacketAddActivity.class, in);
        type(add, R.id.et_money, "5");
        type(add, R.id.et_content, "恭喜发财");
        click(add, R.id.send);
        final Object fromId = SellerWalletSupport.user(fromTel).get("id");
        // The send is not finished when the click returns, so this waits for the next started
        // activity before started() checks it.
        SellerWalletSupport.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent pay = started(add, OrderPayActivity.class);
        assertEquals(2, pay.getIntExtra("type", 0));
        // The amount typed as 5 arrives as the pay number "005"; the team test sees "006" for 6.
        assertEquals("005", pay.getStringExtra("payNum"));
        // Exactly one packet row for the sender shows the send wrote a single packet. Its order
        // number must match the one handed to the pay screen, because markPaid finds the pay order
        // by it.
        List<Store.Row> rows = TestSupport.store().table("redPacket").where("userId", fromId);
        assertEquals(1, rows.size());
        Store.Row packet = rows.get(0);
        assertEquals(pay.getStringExtra("orderNumber"), packet.str("orderNumber"));
        return packet;
    }

    /** Test code stands in for the payment (the one way to make an order paid). */
    private void markPaid(Store.Row packet) {
        // Both the pay order and the packet row get payState 1; setting the packet row alone would
        // leave its pay order unpaid.
        TestSupport.store().table("payOrder").find("orderNumber", packet.get("orderNumber")).put("payState", 1);
        packet.put("payState", 1);
    }

    private RPOpenActivity openScreen(Store.Row packet, String senderAccount) {
        // The first argument is null and the context is the application, so the started intent is
        // read from the application's shadow rather than from an activity. The grab callback
        // ignores its result.
        RPOpenActivity.startPacket(null, RuntimeEnvironment.getApplication(), packet.str("id"), senderAccount,
                new AdRpCallBack() {
                    @Override
                    public void grabRpResult(int grabResult) {
                    }
                }, "恭喜发财", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return open(RPOpenActivity.class, intent);
    }

    @Test
    public void sendRedPacketThenTheReceiverOpensItOnlyOnce() {
        String toTel = SellerWalletSupport.newUser("收红包");
        Store.Row to = SellerWalletSupport.user(toTel);
        String fromTel = SellerWalletSupport.newUser("发红包");
        Store.Row packet = send(fromTel, to);
        assertEquals(0, (int) packet.num("payState"));
        markPaid(packet);

        // Logs in as the receiver before opening; the check below expects the receiver's balance
        // to go from 0 to 5.
        SellerWalletSupport.relogin(toTel);
        final RPOpenActivity open = openScreen(packet, SellerWalletSupport.user(fromTel).str("neteaseUserName"));
        click(open, R.id.iv_open_rp);
        SellerWalletSupport.waitFor(() -> open.isFinishing());
        assertEquals(5.0, SellerWalletSupport.user(toTel).num("balance"), 1e-6);
        // Reading the detail intent here also takes it off the application's queue, so the next
        // openScreen call gets its own open-screen intent.
        assertEquals(RPDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // opening the same packet again is refused and pays nothing more
        final RPOpenActivity again = openScreen(packet, SellerWalletSupport.user(fromTel).str("neteaseUserName"));
        click(again, R.id.iv_open_rp);
        // The second open shows a toast containing 已领取 instead of paying, and the balance stays at
        // 5.
        SellerWalletSupport.waitFor(() -> toast() != null && toast().contains("已领取"));
        assertEquals(5.0, SellerWalletSupport.user(toTel).num("balance"), 1e-6);
    }

    @Test
    public void teamPacketOpensOnceThenIsAllGone() {
        String aTel = SellerWalletSupport.newUser("群员甲");
        String bTel = SellerWalletSupport.newUser("群员乙");
        String fromTel = SellerWalletSupport.newUser("群主");
        // sessionType Team makes this a team packet, which also takes a share count in et_num.
        Intent in = new Intent().putExtra("toUserId", "9001").putExtra("priceType", 0)
                .putExtra("sessionType", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team.getValue());
        final PacketAddActivity add = open(PacketAddActivity.class, in);
        type(add, R.id.et_money, "6");
        // One share of 6 yuan, so the first opener takes all 6 and nothing is left for the second.
        type(add, R.id.et_num, "1");
        click(add, R.id.send);
        SellerWalletSupport.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent pay = started(add, OrderPayActivity.class);
        assertEquals("006", pay.getStringExtra("payNum"));
        Store.Row packet = TestSupport.store().table("redPacket").find("userId", SellerWalletSupport.user(fromTel).get("id"));
        markPaid(packet);

        SellerWalletSupport.relogin(aTel);
        final com.evlera.nl.activity.TeamRPOpenActivity first = openTeam(packet);
        click(first, R.id.iv_open_rp);
        SellerWalletSupport.waitFor(() -> first.isFinishing());
        assertEquals(6.0, SellerWalletSupport.user(aTel).num("balance"), 1e-6);

        SellerWalletSupport.relogin(bTel);
        final com.evlera.nl.activity.TeamRPOpenActivity second = openTeam(packet);
        click(second, R.id.iv_open_rp);
        // The second screen is not awaited to finish; a fixed settle gives the refused open time
        // to reach the backend before the checks.
        TestSupport.settle(1500);
        assertEquals(0.0, SellerWalletSupport.user(bTel).num("balance"), 1e-6);
        // A single distribution row for the packet shows the second open wrote none.
        assertEquals(1, TestSupport.store().table("redPacketDist").where("packetId", packet.get("id")).size());
    }

    private com.evlera.nl.activity.TeamRPOpenActivity openTeam(Store.Row packet) {
        // The team open screen is given the packet's data, so it is fetched from the backend by id
        // and its first result is passed to startPacket.
        String reply = TestSupport.post("http://www.api.example/nl_service/scTeamService/queryRedPacketById",
                "{\"id\":" + packet.get("id") + "}");
        com.evlera.nl.bean.TeamOpenRedPacket p = new com.google.gson.Gson().fromJson(reply, com.evlera.nl.bean.TeamOpenRedPacket.class);
        com.evlera.nl.activity.TeamRPOpenActivity.startPacket(RuntimeEnvironment.getApplication(), packet.str("id"),
                new AdRpCallBack() {
                    @Override
                    public void grabRpResult(int grabResult) {
                    }
                }, p.getResult().get(0), new com.evlera.nl.redpacket.OnRedPackedStateCallBack() {
                    @Override
                    public void redPackedState(int redPackedState) {
                    }
                });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(com.evlera.nl.activity.TeamRPOpenActivity.class, intent);
    }

    @Test
    public void unpaidRedPacketCannotBeOpened() {
        String toTel = SellerWalletSupport.newUser("收");
        Store.Row to = SellerWalletSupport.user(toTel);
        String fromTel = SellerWalletSupport.newUser("发");
        Store.Row packet = send(fromTel, to);
        SellerWalletSupport.relogin(toTel);
        final RPOpenActivity open = openScreen(packet, SellerWalletSupport.user(fromTel).str("neteaseUserName"));
        click(open, R.id.iv_open_rp);
        // Without markPaid the packet keeps payState 0, so opening it is refused with a toast and
        // the receiver's balance stays 0.
        SellerWalletSupport.waitFor(() -> "红包未支付".equals(toast()));
        assertEquals(0.0, SellerWalletSupport.user(toTel).num("balance"), 1e-6);
    }

    @Test
    public void anAmountThatIsNoNumberIsRefused() {
        final Store.Row to = SellerWalletSupport.user(SellerWalletSupport.newUser("收点"));
        SellerWalletSupport.newUser("发点");
        Intent in = new Intent().putExtra("toUserId", String.valueOf(to.get("id"))).putExtra("priceType", 0);
        final PacketAddActivity add = open(PacketAddActivity.class, in);
        // A lone dot is no number; the send is refused with the same toast the receipt-code money
        // screen shows.
        type(add, R.id.et_money, ".");
        click(add, R.id.send);
        assertEquals("请输入正确的金额", toast());
    }

    @Test
    public void tfoaPacketIsPaidWithPointsAtOnce_tooFewPointsRefused() {
        String toTel = SellerWalletSupport.newUser("收积分");
        final Store.Row to = SellerWalletSupport.user(toTel);
        String fromTel = SellerWalletSupport.newUser("发积分");
        final Store.Row from = SellerWalletSupport.user(fromTel);
        // The sender holds 3 points: enough for 2, too few for 5.
        from.put("integral", 3.0);
        SellerWalletSupport.relogin(fromTel);
        // priceType 1 pays in points and skips OrderPayActivity: the packet is paid at once, and
        // the screen finishes with the packet id as its result.
        Intent in = new Intent().putExtra("toUserId", String.valueOf(to.get("id"))).putExtra("priceType", 1);
        final PacketAddActivity add = open(PacketAddActivity.class, in);
        type(add, R.id.et_money, "5");
        click(add, R.id.send);
        SellerWalletSupport.waitFor(() -> "您的TFOA不足".equals(toast()));
        assertEquals(3.0, from.num("integral"), 1e-6);

        type(add, R.id.et_money, "2");
        click(add, R.id.send);
        SellerWalletSupport.waitFor(() -> add.isFinishing());
        // 3 points less the 2 sent leaves 1; the refused send of 5 took none.
        assertEquals(1.0, from.num("integral"), 1e-6);
        Store.Row packet = TestSupport.store().table("redPacket").find("userId", from.get("id"));
        assertEquals(1, (int) packet.num("payState"));
        assertEquals(packet.str("id"), shadowOf(add).getResultIntent().getStringExtra("packet_id"));

        SellerWalletSupport.relogin(toTel);
        final RPOpenActivity open = openScreen(packet, from.str("neteaseUserName"));
        click(open, R.id.iv_open_rp);
        SellerWalletSupport.waitFor(() -> open.isFinishing());
        // The receiver is paid the 2 points and no cash.
        assertEquals(2.0, to.num("integral"), 1e-6);
        assertEquals(0.0, to.num("balance"), 1e-6);
    }
}
