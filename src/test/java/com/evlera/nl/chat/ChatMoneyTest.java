/*
 * Robolectric tests of money moved between two users through the chat: a red packet, a transfer, a
 * points (TFOA) transfer, and a payment started by a push. Each test registers users in the store,
 * logs one in with ChatSupport.login, builds the main tabs with home(), and drives the chat by
 * tapping visible texts with tap. Screens started for a result are built by forResult from the
 * app's intent and paid in the cashier by payByBalance. Their results are then handed back by
 * result in reverse order, cashier first. Screens the app starts from its application context are
 * picked up by startedByApp. Balances and points are read from the store rows after each step, and
 * the receiver then logs in during the same test to take the money.
 */
package com.evlera.nl.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.MyLingQianActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.activity.NewZhuanzhangActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.PacketAddActivity;
import com.evlera.nl.activity.RPDetailActivity;
import com.evlera.nl.activity.RPOpenActivity;
import com.evlera.nl.activity.RPRecordActivity;
import com.evlera.nl.activity.TransferDetailActivity;
import com.evlera.nl.activity.ZhuanzhangActivity;
import com.evlera.nl.receiver.MyReceiver;
import com.evlera.nl.server.BackendServer;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A red packet sent from the chat's input panel, opened from its bubble, in the records; a
 * transfer likewise; paying a user after a payment-code push. */
@RunWith(AppTestRunner.class)
public class ChatMoneyTest extends BackendTestBase {

    /** The chat with a peer, opened from the peer's profile as the user does. */
    static NewP2PMessageActivity chat(Store.Row peer) {
        // The profile gets the peer's id as an int extra; waiting for 打招呼 makes sure it has loaded
        // before its chat button is pressed.
        OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class)
                .putExtra("id", (int) ChatSupport.id(peer)));
        ChatSupport.waitText(info, "打招呼");
        TestSupport.click(info, R.id.chat);
        return TestSupport.next(info, NewP2PMessageActivity.class);
    }

    /** The main tabs, as the app shows them after login (they also register the IM message parser). */
    static NewMainActivity home() {
        // setup() runs the screen through create, start and resume, and the settle gives the tabs'
        // startup work time to run before a test uses them.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.settle(300);
        return main;
    }

    /** The shown TextView whose text contains this, or null. */
    static TextView findPart(View v, String part) {
        // Only shown views count, so hidden copies of a text are skipped; contains lets a row
        // match on part of its text, such as the unread count.
        return TestSupport.first(v, TextView.class, t -> t.isShown() && t.getText().toString().contains(part));
    }

    /** Clicks what a finger on this text would hit: the nearest view around it that takes clicks. */
    static void tap(Activity a, final String text) {
        // A missing text is rethrown together with every text on the screen, so the failure shows
        // what was there instead.
        try {
            ChatSupport.waitText(a, text);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + ChatSupport.texts(a.getWindow().getDecorView()), e);
        }
        // The match is often a bare TextView, so the loop climbs its parents until it reaches the
        // one with a click listener, such as the bubble around an amount.
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The screen an action started for a result (once the app has started it), built from the app's intent. */
    static <T extends Activity> T forResult(final Activity from, final Class<T> cls, final Intent[] keep) {
        // keep is cleared first so a value left from an earlier call cannot end the wait at once;
        // the caller keeps the intent to pass to result later.
        keep[0] = null;
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll drains the started intents, skipping those without a component; the
                // first one that has a component must be the expected class, or the assertion
                // fails.
                Intent intent = shadowOf(from).getNextStartedActivity();
                // a runtime-permission prompt the screen asked for is not the screen
                while (intent != null && intent.getComponent() == null) {
                    intent = shadowOf(from).getNextStartedActivity();
                }
                if (intent != null) {
                    assertEquals(cls.getName(), intent.getComponent().getClassName());
                    keep[0] = intent;
                }
                return keep[0] != null;
            }
        });
        // The screen is built from the app's own intent, so its extras are the ones the app
        // passed.
        return Robolectric.buildActivity(cls, keep[0]).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void result(Activity to, Intent started, Activity finished) {
        // The finished screen must have set RESULT_OK, and its result intent is delivered to the
        // starter as the answer to that same request intent.
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        shadowOf(to).receiveResult(started, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        TestSupport.settle(200);
    }

    /** Pays an order in the app's cashier from the balance with the pay password. */
    static void payByBalance(final OrderPayActivity pay, String password) {
        // The cashier is given time to settle before pay is clicked, because the password dialog
        // opens from that click.
        TestSupport.settle(500);
        TestSupport.click(pay, R.id.pay);
        // The latest dialog is taken as the password prompt; the password goes into the first
        // EditText under gpv_normal, and no further click follows, so typing it must submit the
        // payment.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no password dialog", d);
        TestSupport.firstEditText(d.findViewById(R.id.gpv_normal)).setText(password);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cashier finishing is taken as the payment being done.
                return pay.isFinishing();
            }
        });
    }

    /** The screen the app started from its application context (IM clients, pushes), once it has. */
    static <T extends Activity> T startedByApp(final Class<T> cls) {
        // Like forResult, but it reads intents started from the application, where a push receiver
        // or the IM client starts screens, and opens the screen with no result link.
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // a runtime-permission prompt is not the screen
                while (intent != null && intent.getComponent() == null) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (intent != null) {
                    assertEquals(cls.getName(), intent.getComponent().getClassName());
                    found[0] = intent;
                }
                return found[0] != null;
            }
        });
        return ChatSupport.open(cls, found[0]);
    }

    /** The receiver opens the chat with the payer, taps the transfer's bubble and takes it. */
    private static TransferDetailActivity takeFromBubble(String tel, Store.Row payer, String bubble) {
        // The receiver logs in within the same test, so the payer's store rows stay shared and can
        // be checked afterwards.
        ChatSupport.login(tel);
        home();
        tap(chat(payer), bubble);
        // The bubble's detail is started from the application, so startedByApp picks it up; 待收取
        // shows it pending before confirm, and 已收款 shows it taken after.
        TransferDetailActivity detail = startedByApp(TransferDetailActivity.class);
        ChatSupport.waitText(detail, "待收取");
        TestSupport.click(detail, R.id.confirm);
        ChatSupport.waitText(detail, "已收款");
        return detail;
    }

    @Test
    public void redPacketFromTheChatOpenedFromItsBubble() {
        // The two users become friends through the backend's request endpoints before any chat
        // opens.
        Store.Row a = ChatSupport.user("13920000101", "甲红");
        final Store.Row b = ChatSupport.user("13920000102", "乙红");
        ChatSupport.friends(a, b);
        // A balance of 20 and a pay password let the balance pay for the packet: 20 - 5 leaves the
        // 15 checked after payment.
        a.put("balance", 20.0);
        a.put("payPassword", "123456");
        ChatSupport.login("13920000101");
        home();

        NewP2PMessageActivity chat = chat(b);
        tap(chat, "[红包]");
        Intent[] started = new Intent[1];
        PacketAddActivity add = forResult(chat, PacketAddActivity.class, started);
        TestSupport.type(add, R.id.et_money, "5");
        TestSupport.type(add, R.id.et_content, "恭喜发财");
        // Sending stores the packet for the receiver before the cashier opens, so the wait polls
        // the redPacket table for a row with b's toUserId.
        TestSupport.click(add, R.id.send);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.store().table("redPacket").find("toUserId", ChatSupport.id(b)) != null;
            }
        });
        // The packet was added over https: lastScheme reports the scheme of the latest call to
        // that path.
        assertEquals("https", BackendServer.lastScheme("scUserService/addRedPacket"));
        TestSupport.settle(300);
        Intent[] payIntent = new Intent[1];
        OrderPayActivity pay = forResult(add, OrderPayActivity.class, payIntent);
        payByBalance(pay, "123456");
        assertEquals(15.0, a.num("balance"), 1e-6);
        // Results go back in the order the screens closed: the cashier's to the packet screen,
        // then the packet screen's to the chat, after which the chat shows the bubble.
        result(add, payIntent[0], pay);
        result(chat, started[0], add);
        ChatSupport.waitText(chat, "查看红包");

        // the receiver sees it in his recent conversations, opens the chat and the packet from its bubble
        ChatSupport.login("13920000102");
        // The receiver's tabs are built anew, and the message tab is chosen through onTabClicked
        // with its view.
        final NewMainActivity main = home();
        main.onTabClicked(main.findViewById(R.id.re_message));
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll lays the window out so the recent list binds its rows; the row must
                // contain the packet tag with one unread.
                ChatSupport.layout(main.getWindow().getDecorView());
                return findPart(main.getWindow().getDecorView(), "[红包]（1条未读）") != null;
            }
        });
        TextView row = findPart(main.getWindow().getDecorView(), "[红包]（1条未读）");
        // The row begins with the sender's nick, so it is the sender's conversation.
        assertTrue(row.getText().toString().startsWith("甲红"));
        ListView list = (ListView) row.getParent();
        // A ListView click needs the adapter position: the child index plus the first visible
        // position, e.g. child 0 of a list scrolled to 2 is position 2.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        NewP2PMessageActivity other = TestSupport.next(main, NewP2PMessageActivity.class);
        tap(other, "领取红包");
        TestSupport.settle(500);
        // After the bubble is tapped, the open screen is started from the application, not from
        // the chat.
        RPOpenActivity open = startedByApp(RPOpenActivity.class);
        TestSupport.click(open, R.id.iv_open_rp);
        // Opening credits the receiver; the balance is a double, so the wait compares it with 5
        // within 1e-6.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Math.abs(b.num("balance") - 5) < 1e-6;
            }
        });
        ChatSupport.waitText(other, "红包已领取");
        TestSupport.settle(300);
        // Once the packet is opened, its detail screen is again started from the application.
        RPDetailActivity detail = startedByApp(RPDetailActivity.class);

        // the detail's 记录 lists it among the received packets
        TestSupport.click(detail, R.id.title_right);
        RPRecordActivity records = TestSupport.next(detail, RPRecordActivity.class);
        // The record screen counts one received packet of 5 yuan.
        ChatSupport.waitText(records, "收到1个红包");
        ChatSupport.waitText(records, "5元");
    }

    @Test
    public void payAUserAfterAPaymentCodePush() {
        Store.Row payer = ChatSupport.user("13920000121", "甲付");
        final Store.Row payee = ChatSupport.user("13920000122", "乙收");
        // 30 minus the 8 paid leaves the 22 checked at the end, and the payee ends with 8.
        payer.put("balance", 30.0);
        payer.put("payPassword", "123456");
        ChatSupport.login("13920000121");
        home();
        // the push the payee's scan of the payer's payment code sends (tsNum 11)
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"tsNum\":\"11\",\"userId\":\"" + ChatSupport.id(payee) + "\"}"));
        // The push's userId names the payee, and the transfer screen it opens shows the payee's
        // nick.
        final NewZhuanzhangActivity pay = startedByApp(NewZhuanzhangActivity.class);
        ChatSupport.waitText(pay, "乙收");
        TestSupport.click(pay, R.id.zhuanzhang);
        // Clicking before an amount is typed gives only the 请输入金额 toast.
        assertEquals("请输入金额", TestSupport.toast());
        TestSupport.type(pay, R.id.et_price, "8");
        TestSupport.click(pay, R.id.zhuanzhang);
        Intent[] cashier = new Intent[1];
        // The cashier opens with payNum 010, and the transfer had already been registered over
        // https before it opened.
        OrderPayActivity order = forResult(pay, OrderPayActivity.class, cashier);
        assertEquals("https", BackendServer.lastScheme("userService/ewmUserTransferAccount"));
        assertEquals("010", order.getIntent().getStringExtra("payNum"));
        payByBalance(order, "123456");
        assertEquals(22.0, payer.num("balance"), 1e-6);
        assertEquals(8.0, payee.num("balance"), 1e-6);
    }

    @Test
    public void aLoneDotIsAskedAgain() {
        ChatSupport.user("13920000191", "甲点");
        Store.Row payee = ChatSupport.user("13920000192", "乙点");
        ChatSupport.login("13920000191");
        // The transfer screen is opened directly with the payee's id as a string extra, without
        // the push.
        NewZhuanzhangActivity pay = ChatSupport.open(NewZhuanzhangActivity.class, new Intent().putExtra("toUserId", ChatSupport.id(payee) + ""));
        ChatSupport.waitText(pay, "乙点");
        TestSupport.type(pay, R.id.et_price, ".");
        TestSupport.click(pay, R.id.zhuanzhang);
        // A lone "." is refused with its own toast, not the empty-amount one.
        assertEquals("请输入正确的金额", TestSupport.toast());
    }

    @Test
    public void transferFromTheChatTakenFromItsBubble() {
        Store.Row a = ChatSupport.user("13920000111", "甲转");
        final Store.Row b = ChatSupport.user("13920000112", "乙转");
        ChatSupport.friends(a, b);
        // 50 minus the 12 sent leaves the 38 checked after payment.
        a.put("balance", 50.0);
        a.put("payPassword", "123456");
        ChatSupport.login("13920000111");
        home();

        NewP2PMessageActivity chat = chat(b);
        tap(chat, "转账");
        Intent[] started = new Intent[1];
        final ZhuanzhangActivity transfer = forResult(chat, ZhuanzhangActivity.class, started);
        ChatSupport.waitText(transfer, "乙转");
        TestSupport.type(transfer, R.id.et_price, "12");
        TestSupport.click(transfer, R.id.zhuanzhang);
        Intent[] payIntent = new Intent[1];
        OrderPayActivity pay = forResult(transfer, OrderPayActivity.class, payIntent);
        assertEquals("https", BackendServer.lastScheme("scUserService/addUserTransferAccount"));
        payByBalance(pay, "123456");
        assertEquals(38.0, a.num("balance"), 1e-6);
        result(transfer, payIntent[0], pay);
        result(chat, started[0], transfer);
        // The bubble shows the amount after the yuan sign, and takeFromBubble taps that text.
        ChatSupport.waitText(chat, "￥12");

        // the receiver takes it from the bubble
        TransferDetailActivity detail = takeFromBubble("13920000112", a, "￥12");
        // The whole 12 reaches the receiver's balance.
        assertEquals(12.0, b.num("balance"), 1e-6);
        assertEquals("已收款", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void tfoaTransferTakesThePointsAtOnce_tooFewPointsRefused() {
        final Store.Row a = ChatSupport.user("13920000131", "甲积");
        final Store.Row b = ChatSupport.user("13920000132", "乙积");
        ChatSupport.friends(a, b);
        // With 5 points, asking for 8 is refused and leaves 5; asking for 3 finishes the screen
        // with no cashier and leaves 2.
        a.put("integral", 5.0);
        ChatSupport.login("13920000131");
        home();
        NewP2PMessageActivity chat = chat(b);
        tap(chat, "TFOA转账");
        Intent[] started = new Intent[1];
        final ZhuanzhangActivity transfer = forResult(chat, ZhuanzhangActivity.class, started);
        ChatSupport.waitText(transfer, "乙积");
        TestSupport.type(transfer, R.id.et_price, "8");
        TestSupport.click(transfer, R.id.zhuanzhang);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您的TFOA不足".equals(TestSupport.toast());
            }
        });
        assertEquals(5.0, a.num("integral"), 1e-6);
        TestSupport.type(transfer, R.id.et_price, "3");
        TestSupport.click(transfer, R.id.zhuanzhang);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return transfer.isFinishing();
            }
        });
        // The 3 points leave the payer as soon as the screen finishes, before the receiver takes
        // them.
        assertEquals(2.0, a.num("integral"), 1e-6);
        result(chat, started[0], transfer);
        ChatSupport.waitText(chat, "TFOA3");

        // the receiver takes it from the bubble: points, not cash
        takeFromBubble("13920000132", a, "TFOA3");
        // The receiver gains exactly the 3 points sent.
        assertEquals(3.0, b.num("integral"), 1e-6);
        // the small change screen shows the cash the user holds, untouched by the points
        MyLingQianActivity small = ChatSupport.open(MyLingQianActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLingQianActivity.class));
        assertEquals("￥0.00", ((TextView) small.findViewById(R.id.tv_yue)).getText().toString());
    }
}
