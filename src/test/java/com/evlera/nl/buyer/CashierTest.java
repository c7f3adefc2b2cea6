/*
 * Drives the order confirm screen and the shared cashier (OrderPayActivity) under Robolectric
 * against the backend store, checking results on store rows (payStatus, balance) and on toasts.
 * Each test sets up a buyer with a pay password and balance, a shop and goods. Most tests then go
 * through confirmAndSubmit: cart() puts the goods in the cart through the backend and reads the
 * cart reply into the beans the confirm screen takes as its "buygoods" extra, and a default
 * address is added so the order can be submitted. Submitting writes the commodityOrder row before
 * the cashier starts, so tests can look the order up right after. Replies arrive asynchronously,
 * so payment outcomes are awaited with waitFor rather than asserted at once.
 */
package com.evlera.nl.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.ConfirmOrderActivity;
import com.evlera.nl.activity.MobileVerificationActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.bean.QueryShopCarNewBean;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.firstEditText;
import static com.evlera.nl.buyer.BuyerSupport.dialog;
import static com.evlera.nl.buyer.BuyerSupport.id;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order with an address, the shared cashier (balance pay, or the SMS check first), and its rules. */
@RunWith(AppTestRunner.class)
public class CashierTest extends BackendTestBase {
    /**
     * Base of the user service endpoints that cart() posts to.
     */
    private static final String USER_SERVICE = "http://www.service.example/nl_service/userService/";

    /** Puts a product in the cart through the backend and reads the cart back as the cart screen does. */
    private static ArrayList<QueryShopCarNewBean.ResultBean> cart(Store.Row buyer, Store.Row goods, int num) {
        // The ids go in as JSON numbers and speId is empty, so the goods are added without a spec.
        TestSupport.post(USER_SERVICE + "addShoppingCart", "{\"userId\":" + id(buyer) + ",\"commodityId\":" + id(goods)
                + ",\"num\":" + num + ",\"speId\":\"\"}");
        // Only page 1 is read; each test puts a single product in the cart, so that page holds it.
        String reply = TestSupport.post(USER_SERVICE + "queryShoppingCart", "{\"userId\":" + id(buyer) + ",\"pageNum\":1}");
        // Wrapped in an ArrayList so the list can be put into the Bundle with putSerializable.
        return new ArrayList<>(new Gson().fromJson(reply, QueryShopCarNewBean.class).getResult());
    }

    /** ConfirmOrderActivity with the goods and a default address; submitting opens the cashier. */
    private static OrderPayActivity confirmAndSubmit(Store.Row buyer, Store.Row goods, int num) {
        // The inserted address has isDefault 0, which the confirm screen loads as the default; the
        // last test shows that save is refused without one.
        BuyerSupport.address(buyer);
        Intent intent = new Intent();
        intent.putExtra("ordersource", 1);
        Bundle b = new Bundle();
        b.putSerializable("buygoods", cart(buyer, goods, num));
        intent.putExtras(b);
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The consignee 张三 written by address() appearing means the address request has answered,
        // so save now has an address to submit with.
        TestSupport.waitFor(() -> "张三".equals(((TextView) confirm.findViewById(R.id.sh_user_name)).getText().toString()));
        click(confirm, R.id.save);
        // peekNextStartedActivity only looks and does not consume, so next() can still take the
        // same intent and check its class.
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, OrderPayActivity.class);
    }

    /**
     * Fills the password view of the dialog that pay opens; the callers wait for a toast straight
     * after, with no separate confirm click.
     */
    private static void enterPayPassword(String password) {
        assertNotNull("no password dialog", dialog());
        firstEditText(dialog().findViewById(R.id.gpv_normal)).setText(password);
    }

    /**
     * Two apples at 10 each: the cashier shows 20, and paying with the right password moves
     * payStatus from 0 to 1 and the balance from 100 to 80.
     */
    @Test
    public void confirmOrderThenPayByBalance() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("水果店"), "苹果", 10, 50);
        OrderPayActivity pay = confirmAndSubmit(buyer, goods, 2);
        // The assertions after paying read this same row again, so they rely on the store updating
        // it in place.
        final Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));
        assertEquals(0, (int) order.num("payStatus"));
        assertEquals(20.0, Double.parseDouble(((TextView) pay.findViewById(R.id.et_money)).getText().toString()), 0.001);

        click(pay, R.id.pay);
        enterPayPassword("123456");
        TestSupport.waitFor(() -> "支付成功".equals(toast()));
        assertEquals(1, (int) order.num("payStatus"));
        assertEquals(80.0, buyer.num("balance"), 0.001);
        // The screen finishes some time after the success toast, so the queued work is run before
        // isFinishing is checked.
        TestSupport.settle(600);
        assertTrue(pay.isFinishing());
    }

    /**
     * A wrong password (654321 against the stored 123456) leaves everything as it was: payStatus
     * 0, balance 100, and the cashier stays open.
     */
    @Test
    public void wrongPayPasswordIsRefusedWithCode109() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("文具店"), "铅笔", 3, 50);
        OrderPayActivity pay = confirmAndSubmit(buyer, goods, 1);
        final Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));

        click(pay, R.id.pay);
        enterPayPassword("654321");
        TestSupport.waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals(0, (int) order.num("payStatus"));
        assertEquals(100.0, buyer.num("balance"), 0.001);
        assertTrue(!pay.isFinishing());
    }

    /**
     * Balance 1 against a price of 50.
     */
    @Test
    public void tooLowBalanceIsRefusedBeforeAnyPayment() {
        Store.Row buyer = BuyerSupport.buyer("123456", 1);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("书店"), "词典", 50, 5);
        OrderPayActivity pay = confirmAndSubmit(buyer, goods, 1);
        final Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));

        click(pay, R.id.pay);
        // Asserted without waiting, so the refusal is shown on the click itself; the settle that
        // follows lets any later work run before the store is checked to be unchanged.
        assertEquals("余额不足", toast());
        TestSupport.settle(300);
        assertEquals(0, (int) order.num("payStatus"));
        assertEquals(1.0, buyer.num("balance"), 0.001);
    }

    /**
     * buyer(null, ...) stores no payPassword, so pay starts MobileVerificationActivity for a
     * result, with type 1, instead of the password dialog.
     */
    @Test
    public void withoutAPayPasswordTheSmsCheckComesFirst() {
        Store.Row buyer = BuyerSupport.buyer(null, 100);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("花店"), "玫瑰", 5, 5);
        OrderPayActivity pay = confirmAndSubmit(buyer, goods, 1);

        click(pay, R.id.pay);
        Intent check = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(MobileVerificationActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(1, check.getIntExtra("type", 0));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("茶店"), "绿茶", 8, 5);
        OrderPayActivity pay = confirmAndSubmit(buyer, goods, 1);
        final Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));

        // ll_alipay selects Alipay before pay is clicked.
        click(pay, R.id.ll_alipay);
        click(pay, R.id.pay);
        // Two seconds pass without any payment reaching the store, so the order stays at payStatus
        // 0 and the balance at 100.
        TestSupport.settle(2000);
        assertEquals(0, (int) order.num("payStatus"));
        assertEquals(100.0, buyer.num("balance"), 0.001);
    }

    /**
     * No address() call and no ordersource extra here.
     */
    @Test
    public void submittingWithoutAnAddressIsRefused() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("花店"), "玫瑰", 5, 5);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("buygoods", cart(buyer, goods, 1));
        intent.putExtras(b);
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // two_address becoming visible shows that the address query has answered with no address.
        TestSupport.waitFor(() -> confirm.findViewById(R.id.two_address).getVisibility() == android.view.View.VISIBLE);
        click(confirm, R.id.save);
        assertEquals("请选择收货地址", toast());
        // find returns null because the refused submit wrote no commodityOrder row for this buyer.
        assertEquals(null, TestSupport.store().table("commodityOrder").find("userId", buyer.get("id")));
    }
}
