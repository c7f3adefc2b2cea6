/*
 * Exercises the main shell and what it launches under Robolectric, for a registered, paid and
 * logged-in user: tabs, the plus menu, the notice and update dialogs, location updates, the unread
 * badge, scanned codes, deep-link extras, push notifications and log out. Robolectric does no
 * layout of its own, so each shell is laid out at a fixed 320 by 470 and given time for its
 * start-up work before checks. Scans go through one helper that opens the scan screen from the
 * plus menu, types the code into it and hands its result back to the shell; each kind of code then
 * leads to a screen, a store change or a toast. Started activities and services are read from the
 * shadows, draining queues where other starts may come first.
 */
package com.evlera.nl.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AccountDetailActivity;
import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.activity.CaptureActivity2;
import com.evlera.nl.activity.LoginActivity;
import com.evlera.nl.activity.MyInfoActivity;
import com.evlera.nl.activity.MyOrderActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.SetActivity;
import com.evlera.nl.activity.YjfkActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.receive.UpDateService;
import com.evlera.nl.receiver.MyReceiver;
import com.evlera.nl.server.Store;
import com.netease.nimlib.local.Cloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main shell, update check, location, scan, deep links (extras and push), log out, the profile from the Mine tab. */
@RunWith(AppTestRunner.class)
public class MainShellTest extends BackendTestBase {
    /**
     * Static, so each test method in this class gets the next number.
     */
    private static int n;
    private String tel;
    /**
     * The logged-in user's row, kept for its id in IM messages, log lines and group membership.
     */
    private Store.Row me;

    @Before
    public void login() {
        // The 1380040 prefix keeps these numbers apart from the other account test classes.
        tel = "1380040" + String.format("%04d", ++n);
        me = TestSupport.registerUser(tel, "main12", "主页");
        TestSupport.setMemberPaid(tel);
        TestSupport.loginAs(tel, "main12");
        // Clears toasts from earlier tests so toast() cannot return a stale message.
        ShadowToast.reset();
    }

    private static void layout(Activity a) {
        // Without this, views have no size or position; callers repeat it after switching tabs.
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 470);
    }

    private NewMainActivity main(Intent intent) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        layout(main);
        // Lets start-up work queued by the shell run before the test inspects it.
        TestSupport.settle(300);
        return main;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void aMessageFromAFriendShowsTheUnreadBadge() {
        // from the launcher: the saved login signs in to the IM cloud too, then opens the main shell
        final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        NewMainActivity main = next(start, NewMainActivity.class);
        layout(main);
        TestSupport.settle(300);
        // the message tab builds its conversation list when first shown
        main.onTabClicked(main.findViewById(R.id.re_message));
        TestSupport.settle(100);
        main.onTabClicked(main.findViewById(R.id.re_find));
        TestSupport.settle(100);
        View badge = main.findViewById(R.id.unread_number_tip);
        assertEquals(View.GONE, badge.getVisibility());
        // Delivers a P2P text to the user's id as if sent by account 990001; the badge goes from
        // hidden to showing 1.
        Cloud.get().serverDeliver("990001", MessageBuilder.createTextMessage(String.valueOf(me.get("id")), SessionTypeEnum.P2P, "在吗"));
        TestSupport.settle(200);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    @Test
    public void fiveTabs() {
        NewMainActivity main = main(new Intent());
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vpContent);
        assertEquals(5, pager.getAdapter().getCount());
        int[] tabs = {R.id.re_find, R.id.re_dipan, R.id.re_message, R.id.re_wode, R.id.re_cart};
        String[] titles = {"发现", "抢地盘", "消息", "我的", "购物车"};
        // Pages are not in tab-bar order: the cart is page 0 and find through mine are pages 1 to
        // 4, so clicking re_cart, the last tab, expects page 0.
        int[] items = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.onTabClicked(main.findViewById(tabs[i]));
            layout(main);
            TestSupport.settle(100);
            assertEquals(items[i], pager.getCurrentItem());
            assertEquals(titles[i], title(main));
        }
    }

    @Test
    public void systemNoticePopsUp() {
        main(new Intent());
        // The notice depends on a backend reply, so notice() is polled until a matching dialog
        // shows.
        TestSupport.waitFor(() -> notice() != null);
        assertEquals("欢迎使用", ((TextView) notice().findViewById(R.id.message)).getText().toString());
    }

    private static Dialog notice() {
        // Takes a dialog as the notice when it is showing and holds both a message view and a
        // colose view; returns null while none is shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.message) != null && d.findViewById(R.id.colose) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void plusMenuOpensItsScreens() {
        NewMainActivity main = main(new Intent());
        click(main, R.id.img_tianjia);
        assertTrue(main.titlePopup.isShowing());
        ViewGroup items = (ViewGroup) main.titlePopup.getContentView();
        // The plus menu has five entries; the last, index 4, opens feedback.
        assertEquals(5, items.getChildCount());
        assertEquals("意见反馈", ((TextView) items.getChildAt(4)).getText().toString());
        items.getChildAt(4).performClick();
        next(main, YjfkActivity.class);
    }

    @Test
    public void mineTabOpensMyProfile() {
        NewMainActivity main = main(new Intent());
        main.onTabClicked(main.findViewById(R.id.re_wode));
        layout(main);
        TestSupport.settle(300);
        View mine = main.findViewById(R.id.mine);
        assertNotNull(mine);
        // The Mine tab shows the registered nickname, and its header opens the profile screen with
        // the same nickname.
        assertEquals("主页", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
        click(main, R.id.mine);
        MyInfoActivity info = next(main, MyInfoActivity.class);
        assertEquals("主页", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void updateOfferOnStartStartsTheDownload() {
        // Registers a package under the system downloads provider's name before the shell starts,
        // so the package manager reports it installed.
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new android.content.pm.ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        main(new Intent());
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否更新？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle(100);
        Intent service;
        // Other services may start before it, so the queue is drained until UpDateService appears;
        // a null means it was never started.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the update service was not started", service);
        } while (!UpDateService.class.getName().equals(service.getComponent().getClassName()));
    }

    /** Scans: + › 扫一扫 opens the scan screen, which hands back what it read. */
    private NewMainActivity scan(String code) {
        // Grants the camera permission before the shell starts; index 2 of the plus menu is the
        // scan entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewMainActivity main = main(new Intent());
        click(main, R.id.img_tianjia);
        ((ViewGroup) main.titlePopup.getContentView()).getChildAt(2).performClick();
        // The same intent builds the scan screen and later carries its result back to the shell.
        Intent scanIntent = forResult(main, CaptureActivity2.class);
        CaptureActivity2 capture = Robolectric.buildActivity(CaptureActivity2.class, scanIntent).setup().get();
        // The code is typed into the scan screen's text field instead of read by the camera;
        // btn_ok finishes with RESULT_OK and the code in its result intent.
        type(capture, R.id.et_code, code);
        click(capture, R.id.btn_ok);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return main;
    }

    /** The last screen of that class the activity started for a result (permission requests and others are skipped). */
    private static Intent forResult(Activity a, Class<?> cls) {
        Intent found = null;
        // Drains every start-for-result recorded so far and keeps the last match; none fails the
        // test with the class name.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                found = r.intent;
            }
        }
        assertNotNull(cls.getSimpleName() + " was not started", found);
        return found;
    }

    @Test
    public void locationEveryMinuteIsKeptForTheNearbyUpload() {
        NewMainActivity main = main(new Intent());
        assertNotNull(main.mlocationClient);
        // The location client reports every 60 * 1000 ms, one minute.
        assertEquals(60 * 1000, main.mLocationOption.getInterval());
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.27);
        here.setLongitude(120.16);
        // A location fed in by hand is logged under tag myservice with the user's id, which the
        // loop looks for.
        main.onLocationChanged(here);
        boolean kept = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("myservice")) {
            kept |= item.msg.equals("我实时定位的id = " + me.get("id"));
        }
        assertTrue(kept);
    }

    @Test
    public void scanAUrlOpensTheBrowser() {
        NewMainActivity main = scan("http://www.mall-service.example/static/html/gywm.html");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.mall-service.example/static/html/gywm.html", view.getDataString());
    }

    @Test
    public void scanAProfileCode() {
        Store.Row other = TestSupport.registerUser("1390040" + String.format("%04d", n), "oth123", "别人");
        // Type 0 codes carry a user id; the shell opens that user's profile, passing the long id
        // as an int extra.
        NewMainActivity main = scan("{\"type\":\"0\",\"userId\":\"" + other.lng("id") + "\"}");
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals((int) other.lng("id"), profile.getIntExtra("id", 0));
    }

    @Test
    public void scanAPaymentCodeAsksThePayee() {
        final Store.Row other = TestSupport.registerUser("1390041" + String.format("%04d", n), "oth123", "收款人");
        // Counts push rows first; a type 1 code makes the backend add exactly one push for the
        // payee, and the scanner is told to wait.
        final int before = TestSupport.store().table("push").size();
        scan("{\"type\":\"1\",\"userId\":\"" + other.lng("id") + "\"}");
        TestSupport.waitFor(() -> TestSupport.store().table("push").size() == before + 1);
        TestSupport.waitFor(() -> "请稍后".equals(toast()));
    }

    @Test
    public void scanAPersonalQrGoesToTheCashier() {
        NewMainActivity main = scan("{\"type\":\"2\",\"userId\":\"7\",\"price\":\"12.5\",\"remarks\":\"饭钱\",\"nickName\":\"老王\"}");
        // Type 2 codes go straight to the cashier with payNum 010, the scanned price as money and
        // type 6.
        Intent pay = forResult(main, OrderPayActivity.class);
        assertEquals("010", pay.getStringExtra("payNum"));
        assertEquals("12.5", pay.getStringExtra("money"));
        assertEquals(6, pay.getIntExtra("type", 0));
    }

    @Test
    public void scanAGroupCodeJoinsTheGroup() {
        // The group is inserted in the store directly; scanning its id joins the user, checked
        // through a teamMember row for this team and user.
        final Store.Row team = TestSupport.store().table("team").insert(new Store.Row().set("name", "扫码群")
                .set("ownerUserId", 1).set("announcement", "").set("isAllMute", 0));
        scan("{\"type\":\"3\",\"id\":\"" + team.lng("id") + "\"}");
        TestSupport.waitFor(() -> "加入群聊成功".equals(toast()));
        assertNotNull(TestSupport.store().table("teamMember").find("teamId", team.get("id"), "userId", me.get("id")));
    }

    @Test
    public void scanAShopCodeStartsTheCounterPayment() {
        Store.Row shop = TestSupport.store().table("shop").insert(new Store.Row().set("name", "街角小店").set("userId", 999)
                .set("shopUnderLine", 10).set("shopUnderLineUp", 50).set("shopUnderLineUse", 10).set("shopUnderLineUseUp", 50));
        // The shop code has no type field and the cashier starts only after a backend reply, so
        // the for-result queue is drained on each poll.
        final NewMainActivity main = scan("{\"shopId\":\"" + shop.lng("id") + "\",\"isShopUnderLinePay\":0}");
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent() != null && OrderPayActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                    found[0] = r.intent;
                }
            }
            return found[0] != null;
        });
        Intent pay = found[0];
        assertEquals("015", pay.getStringExtra("payNum"));
        assertEquals("街角小店", pay.getStringExtra("shop_name"));
    }

    @Test
    public void unknownCodeIsSaid() {
        scan("hello");
        // Text matching no known form is reported at once with a toast.
        assertEquals("无法识别的二维码", toast());
    }

    @Test
    public void deepLinkOpensTheOrder() {
        // The extras alone make the shell open the order screen, passing orderNumber and current
        // on.
        NewMainActivity main = main(new Intent().putExtra("orderfor", "user").putExtra("orderNumber", "NO123").putExtra("current", 3));
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("NO123", order.getStringExtra("orderNumber"));
        assertEquals(3, order.getIntExtra("current", 0));
    }

    @Test
    public void pushNotificationOpensItsScreen() {
        // While a user is saved, an opened notification with tsNum 12 leads to the account detail
        // screen.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"tsNum\":\"12\"}"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());

        // a new-friend notice sets the flag and tells the main shell
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1)
                .putExtra("cn.jpush.android.EXTRA", "{\"tsNum\":\"10\",\"accid\":\"nl9\"}"));
        // The received notice stores "1" in the app's keeper under a key holding the accid nl9,
        // and broadcasts the push message action.
        assertEquals("1", new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).get("nnl9"));
        boolean sent = false;
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= "com.evlera.nl.push.msg".equals(b.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void pushWithoutUserGoesToLogin() {
        // With the saved user cleared, the same opened notification leads to the login screen
        // instead.
        new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).put("user", null);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"tsNum\":\"12\"}"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOut() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // qrtc logs out: the settings screen opens login and the saved login type becomes -1.
        click(set, R.id.qrtc);
        TestSupport.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        next(set, LoginActivity.class);
        assertEquals(-1, new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).getLoginInfo().getLoginType());
    }
}
