/*
 * Covers the franchise area. The 抢地盘 tab sends 提交 to whichever screen the user's application
 * status calls for. The application form checks its fields in order and is then paid from the
 * balance. A city partner uploads payment evidence and waits on a review page. The agency
 * dashboard shows the city's figures, and the my-estates list returns a chosen estate. Where the
 * form itself is not under test, orders and applications are made by posting to the backend
 * endpoints. Robolectric's started-activity queues can hold earlier starts, so they are drained
 * before the click under test.
 */
package com.evlera.nl.taskfranchise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.IsHaveAuditActivity;
import com.evlera.nl.activity.JoinApplyActivity;
import com.evlera.nl.activity.JoinApplyUploadActivity;
import com.evlera.nl.activity.JoinHomeActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.SelectEstateActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.activity.YiJiaMengXiaoQuActivity;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.fragment.DipanFragment;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 抢地盘 tab, applying for a franchise and paying it, the review page, my agency, my estates. */
@RunWith(AppTestRunner.class)
public class FranchiseTest extends BackendTestBase {

    /**
     * Base URL of the integral-service endpoints that these tests post to directly.
     */
    static final String INTEGRAL_SERVICE = "http://www.franchise.example/nl_service/integralService/";

    /** The T2 tab: 提交 asks for my application status and opens the screen it calls for. */
    private static Intent submitOnTab(TestSupport.Host[] hostOut) {
        // A new fragment is hosted on each call, so the tab asks for the current status again; the
        // host goes back through the array because the method returns the intent.
        DipanFragment tab = new DipanFragment();
        TestSupport.Host host = TestSupport.host(tab);
        hostOut[0] = host;
        final ShadowActivity shadow = shadowOf(host);
        // The loop body is empty: each call removes one recorded intent until none are left.
        while (shadow.getNextStartedActivity() != null) {
            // screens started before (the queue is the app's, not this host's)
        }
        click(tab.getView(), R.id.submit);
        try {
            // peek leaves the intent in the queue for the get below; on time-out the error reports
            // the last toast.
            TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("提交 opened no screen; last toast: " + toast());
        }
        return shadow.getNextStartedActivity();
    }

    private static void clickMenu(Dialog dialog, String label) {
        RecyclerView menu = (RecyclerView) dialog.findViewById(R.id.menu);
        // A fixed width of 480 with a height of at most 800 lets the menu lay out its rows, and
        // only the rows laid out here are searched.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView item = (TextView) menu.getChildAt(i).findViewById(R.id.menu_txt);
            // The first item whose text equals the label is clicked; if none matches, an
            // AssertionError is thrown.
            if (label.equals(item.getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void applyAsCommunityProviderAndPay() {
        // The 5000 is the starting balance that the last check subtracts the price from.
        final Store.Row me = TaskData.user("加盟商", 5000);
        TaskData.login(me);
        // as Mine›招商加盟 opens it for a user without an identity
        QueryUserCytStatus.ResultBean status = new QueryUserCytStatus.ResultBean();
        // An empty status bean under "join" opens the form as it would for a user with no
        // identity.
        Intent apply = new Intent().putExtra("join", status);
        final JoinApplyActivity join = Robolectric.buildActivity(JoinApplyActivity.class, apply).setup().get();
        TestSupport.settle(500); // the open cities (queryApplyFranchise)
        assertEquals("申请加盟", text(join, R.id.text_title));
        click(join, R.id.join_type);
        clickMenu(ShadowDialog.getLatestDialog(), "社区服务商");
        assertEquals("社区服务商", text(join, R.id.join_type));
        // Choosing 社区服务商 reveals the estate row of the form.
        assertEquals(View.VISIBLE, join.findViewById(R.id.ll_join_estate).getVisibility());

        click(join, R.id.join_addres);
        Dialog area = ShadowDialog.getLatestDialog();
        ListView cities = (ListView) area.findViewById(R.id.city_listview);
        cities.performItemClick(null, 0, 0); // 北京市 (province)
        cities.performItemClick(null, 0, 0); // 北京市 (city)
        area.findViewById(R.id.submit).performClick();
        assertEquals("北京市", text(join, R.id.join_addres));
        // The price is kept as text so it can be matched against the pay intent's money and
        // subtracted from the balance at the end.
        String price = text(join, R.id.join_price);
        assertTrue(price, Double.parseDouble(price) > 0);

        click(join, R.id.join_estate);
        ShadowActivity.IntentForResult estate = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(SelectEstateActivity.class.getName(), estate.intent.getComponent().getClassName());
        // the city's list holds the estates of its districts (望京花园 is in 朝阳区)
        SelectEstateActivity select = Robolectric.buildActivity(SelectEstateActivity.class, estate.intent).setup().get();
        final RecyclerView estates = (RecyclerView) select.findViewById(R.id.recyclerview);
        // The estates load asynchronously; the list then needs an exact measure and layout before
        // it has children to click.
        TestSupport.waitFor(() -> estates.getAdapter().getItemCount() > 0);
        estates.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        estates.layout(0, 0, 480, 800);
        assertEquals("望京花园", text(estates.getChildAt(0), R.id.tv_name));
        estates.getChildAt(0).performClick();
        click(select, R.id.btn_ok);
        // The selection screen's own result code and intent are passed through unchanged.
        shadowOf(join).receiveResult(estate.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("望京花园", text(join, R.id.join_estate));

        click(join, R.id.zsjm_pro); // the agreement
        // The agreement opens as a web page with keytype "22".
        assertEquals("22", started(join, WebViewActivity.class).getStringExtra("keytype"));

        click(join, R.id.submit);
        // Submitting a complete form reveals the invitation-code panel.
        assertEquals(View.VISIBLE, join.findViewById(R.id.join_relative).getVisibility());
        type(join, R.id.join_edittext, "INV001");
        final ShadowActivity shadow = shadowOf(join);
        // The loop body is empty: it empties the for-result queue so that the peek after the click
        // can only see the pay screen.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the agreement page's start is also kept in the for-result queue
        }
        click(join, R.id.join_button);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent payIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(3, payIntent.getIntExtra("type", 0));
        assertEquals("010", payIntent.getStringExtra("payNum"));
        // The amount passed to the pay screen is exactly the price the form showed.
        assertEquals(price, payIntent.getStringExtra("money"));

        final OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        TestSupport.settle(300);
        click(pay, R.id.ll_yue);
        click(pay, R.id.pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) dialog.findViewById(R.id.gpv_normal)).getChildAt(1)).setText("123456");
        TestSupport.waitFor(() -> {
            Store.Row r = TestSupport.store().table("applyFranchise").find("userId", me.get("id"));
            // The wait needs both the application marked paid and the pois row with key 1 owned by
            // this user.
            return r != null && r.is("payState", 1) && TestSupport.store().table("pois").get(1).is("userId", me.get("id"));
        });
        // The balance drops by exactly the form's price, within 0.001.
        assertEquals(5000 - Double.parseDouble(price), TestSupport.store().table("user").get(me.get("id")).num("balance"), 0.001);
    }

    @Test
    public void tabOpensTheApplication() {
        TaskData.login(TaskData.user("抢地盘", 0));
        // The host array is filled by submitOnTab.
        TestSupport.Host[] host = new TestSupport.Host[1];
        DipanFragment tab = new DipanFragment();
        TestSupport.host(tab);
        assertEquals("抢地盘", text(tab.getView(), R.id.text_title));
        // The tab's title_right is invisible.
        assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.title_right).getVisibility());
        // submitOnTab hosts its own fragment; the one hosted above only serves the title checks.
        Intent apply = submitOnTab(host);
        assertEquals(JoinApplyActivity.class.getName(), apply.getComponent().getClassName());
    }

    @Test
    public void rule_tabShowsARefusedStatusRequest() {
        Store.Row me = TaskData.user("已注销", 0);
        TaskData.login(me);
        DipanFragment tab = new DipanFragment();
        TestSupport.host(tab);
        // the account is gone on the server: the status request answers 101 with no result
        TestSupport.store().table("user").delete(me.get("id"));
        click(tab.getView(), R.id.submit);
        TestSupport.waitFor(() -> "用户不存在".equals(toast()));
    }

    @Test
    public void rule_applyNeedsTypeAreaAndAgreement() {
        TaskData.login(TaskData.user("没选类型", 0));
        // Built without a join extra.
        JoinApplyActivity join = Robolectric.buildActivity(JoinApplyActivity.class).setup().get();
        TestSupport.settle(300);
        click(join, R.id.submit);
        assertEquals("请选择申请类型", toast());
        click(join, R.id.join_addres);
        // Both submit and the area row require a type to be chosen first.
        assertEquals("请选择申请类型", toast());
        click(join, R.id.join_type);
        clickMenu(ShadowDialog.getLatestDialog(), "城市合伙人");
        click(join, R.id.submit);
        assertEquals("请选择申请地区", toast());
        // An incomplete form keeps the invitation panel hidden.
        assertEquals(View.GONE, join.findViewById(R.id.join_relative).getVisibility());
    }

    @Test
    public void rule_franchiseNotPaidWithoutBalance() {
        final Store.Row me = TaskData.user("余额不足", 0);
        TaskData.login(me);
        // The order is created through the endpoint, and its number is read from the first entry
        // of the reply's result array.
        String order = TestSupport.post(INTEGRAL_SERVICE + "validateAndCreateOrder", "{\"userId\":" + me.str("id")
                + ",\"type\":\"1\",\"cityId\":2,\"idCode\":\"X\"}");
        String orderNumber = new com.google.gson.JsonParser().parse(order).getAsJsonObject().getAsJsonArray("result")
                .get(0).getAsJsonObject().get("orderNumber").getAsString();
        // The pay intent is built by hand with the same extras the form passes.
        Intent payIntent = new Intent().putExtra("type", 3).putExtra("from", 999).putExtra("payNum", "010")
                .putExtra("money", "1000").putExtra("orderNumber", orderNumber).putExtra("mtype", "1")
                .putExtra("userId", Integer.parseInt(me.str("id"))).putExtra("cityId", 2);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        TestSupport.settle(300);
        click(pay, R.id.ll_yue);
        click(pay, R.id.pay);
        assertEquals("余额不足", toast());
        TestSupport.settle(300);
        // The application row made with the order keeps payState 0 after the refused payment.
        assertTrue(TestSupport.store().table("applyFranchise").find("userId", me.get("id")).is("payState", 0));
    }

    @Test
    public void cityPartnerUploadsEvidenceThenWaitsForReview() throws Exception {
        final Store.Row me = TaskData.user("城市合伙人", 0);
        TaskData.login(me);
        // a city partner pays offline: the application goes in first, then the payment evidence
        TestSupport.post(INTEGRAL_SERVICE + "addApplyFranchise", "{\"userId\":" + me.str("id") + ",\"type\":\"0\",\"cityId\":2,\"idCode\":\"X\"}");
        TestSupport.Host[] host = new TestSupport.Host[1];
        // With that application on record, the tab sends 提交 to the upload screen.
        Intent next = submitOnTab(host);
        assertEquals(JoinApplyUploadActivity.class.getName(), next.getComponent().getClassName());

        JoinApplyUploadActivity upload = Robolectric.buildActivity(JoinApplyUploadActivity.class, next).setup().get();
        click(upload, R.id.submit);
        // Submitting without an image is refused with this toast.
        assertEquals("请选择付款凭证图片", toast());
        click(upload, R.id.iv_evidence);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // An 8 by 8 PNG is written to a temp file, and its file URI becomes the image picker's
        // result.
        File png = File.createTempFile("evidence", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(png);
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The picker's start is cleared so that the wait below sees only the screen opened by the
        // submit.
        shadowOf(upload).clearNextStartedActivities();
        click(upload, R.id.submit);
        final ShadowActivity shadow = shadowOf(upload);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        IsHaveAuditActivity audit = next(upload, IsHaveAuditActivity.class);
        assertTrue(upload.isFinishing());

        // the tab now shows the review page too
        Intent again = submitOnTab(host);
        assertEquals(IsHaveAuditActivity.class.getName(), again.getComponent().getClassName());
        // after 10 s the review page closes itself
        TestSupport.waitFor(() -> {
            // Each poll advances the clock by 1000 ms until the review page has closed itself.
            TestSupport.settle(1000);
            return audit.isFinishing();
        });
    }

    /** Applies and pays through the endpoints, as the application form does on screen. */
    private static void franchised(Store.Row me, String type, int cityId, String poisIdList) {
        // The order is created first; its number is then needed by the balance payment, and the
        // application is posted last, in the same order the form uses.
        String order = TestSupport.post(INTEGRAL_SERVICE + "validateAndCreateOrder", "{\"userId\":" + me.str("id") + ",\"type\":\"" + type
                + "\",\"cityId\":" + cityId + ",\"idCode\":\"X\",\"poisIdList\":\"" + poisIdList + "\"}");
        String orderNumber = new com.google.gson.JsonParser().parse(order).getAsJsonObject().getAsJsonArray("result")
                .get(0).getAsJsonObject().get("orderNumber").getAsString();
        String paid = TestSupport.post(TaskData.PAY + "balancePay", "{\"payNum\":\"010\",\"orderNumber\":\"" + orderNumber
                + "\",\"payPassword\":\"123456\",\"remark\":\"\"}");
        // A reply without code "0" fails here and shows the full reply text.
        assertTrue(paid, paid.contains("\"code\":\"0\""));
        TestSupport.post(INTEGRAL_SERVICE + "addApplyFranchise", "{\"userId\":" + me.str("id") + ",\"type\":\"" + type + "\",\"cityId\":" + cityId
                + ",\"idCode\":\"X\",\"poisIdList\":\"" + poisIdList + "\"}");
    }

    @Test
    public void myAgencyDashboard() {
        final Store.Row me = TaskData.user("代理商", 100000);
        // The agency is type "1" in city 3 and has no estates.
        franchised(me, "1", 3, "");
        // a shop of the agency's city sells 2 x 50 today
        Store.Row shop = TestSupport.store().table("shop").insert(new Store.Row().set("name", "城中小店").set("cityId", 3));
        TestSupport.paidOrder(TestSupport.store().table("commodity").insert(new Store.Row().set("shopId", shop.get("id"))
                .set("name", "茶叶").set("price", 50).set("stockNum", 10).set("status", 0)), 2);
        TaskData.login(me);
        QueryUserCytStatus.ResultBean status = new QueryUserCytStatus.ResultBean();
        status.setIdentity(2);
        Intent intent = new Intent().putExtra("join", status);
        final JoinHomeActivity home = Robolectric.buildActivity(JoinHomeActivity.class, intent).setup().get();
        assertEquals("我的代理", text(home, R.id.text_title));
        assertEquals("升级", text(home, R.id.title_right));
        // The figures arrive asynchronously; the "¥" prefix shows that they have loaded. At the 8%
        // rate, 100 gives a profit of 8.
        TestSupport.waitFor(() -> text(home, R.id.jrje_txt).startsWith("¥"));
        // 今日交易额 the city's paid orders today, 佣金比例 the agent's commission (platform data), 今日利润 their product
        assertEquals("¥100", text(home, R.id.jrje_txt));
        assertEquals("8%", text(home, R.id.yjbl_txt));
        assertEquals("¥8", text(home, R.id.jrlr_txt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.datail_linear).getVisibility());
        assertNotNull(text(home, R.id.dpsl_txt));
        click(home, R.id.title_right); // 升级
        Intent up = started(home, JoinApplyActivity.class);
        // 升级 opens the application form with type extra 1.
        assertEquals(1, up.getIntExtra("type", 0));
    }

    @Test
    public void myEstatesSwitchTheLocalPage() {
        final Store.Row me = TaskData.user("社区服务商", 100000);
        TaskData.login(me);
        // an estate of my own: AddCustemEstateActivity adds it, JoinApplyActivity orders it, the cashier pays and applies
        TestSupport.post(INTEGRAL_SERVICE + "addCommunity", "{\"poisName\":\"自建花园\",\"poisLng\":\"116.35\",\"poisLat\":\"39.95\"}");
        String order = TestSupport.post(INTEGRAL_SERVICE + "validateAndCreateOrder", "{\"userId\":" + me.str("id") + ",\"type\":\"2\",\"cityId\":2,"
                + "\"poisName\":\"自建花园\",\"poisLat\":39.95,\"poisLng\":116.35,\"idCode\":\"X\"}");
        String orderNumber = new com.google.gson.JsonParser().parse(order).getAsJsonObject().getAsJsonArray("result")
                .get(0).getAsJsonObject().get("orderNumber").getAsString();
        // isCustomEstate and the pois name, lat and lng extras tell the cashier which estate to
        // apply for once it is paid.
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, new Intent().putExtra("type", 3).putExtra("from", 999)
                .putExtra("payNum", "010").putExtra("money", "1000").putExtra("orderNumber", orderNumber).putExtra("mtype", "2")
                .putExtra("userId", Integer.parseInt(me.str("id"))).putExtra("cityId", 2).putExtra("isCustomEstate", true)
                .putExtra("poisName", "自建花园").putExtra("poisLat", 39.95).putExtra("poisLng", 116.35)).setup().get();
        TestSupport.settle(300);
        click(pay, R.id.ll_yue);
        click(pay, R.id.pay);
        ((android.widget.EditText) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).getChildAt(1)).setText("123456");
        // The wait ends when this user's application reaches status 3.
        TestSupport.waitFor(() -> TestSupport.store().table("applyFranchise").find("userId", me.get("id"), "status", 3) != null);

        Intent intent = new Intent().putExtra("userid", Integer.parseInt(me.str("id")));
        final YiJiaMengXiaoQuActivity mine = Robolectric.buildActivity(YiJiaMengXiaoQuActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // The list is ready when exactly one estate row has been laid out.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("自建花园", text(list.getChildAt(0), R.id.tv_xiaoqu_name));
        list.getChildAt(0).performClick();
        assertTrue(mine.isFinishing());
        // Choosing an estate finishes the screen with result code 140 and the estate's point and
        // name.
        assertEquals(140, shadowOf(mine).getResultCode());
        assertEquals(39.95, shadowOf(mine).getResultIntent().getDoubleExtra("lat", 0), 1e-6);
        assertEquals("自建花园", shadowOf(mine).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void noEstatesShowsTheEmptyText() {
        Store.Row me = TaskData.user("无小区", 0);
        TaskData.login(me);
        final YiJiaMengXiaoQuActivity mine = Robolectric.buildActivity(YiJiaMengXiaoQuActivity.class,
                new Intent().putExtra("userid", Integer.parseInt(me.str("id")))).setup().get();
        // A user with no estates sees the empty text while the list is hidden.
        TestSupport.waitFor(() -> mine.findViewById(R.id.tv_nolist).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.recyclerview).getVisibility());
    }
}
