/*
 * Exercises the seller's sold-order screens. shopWithAPaidOrder builds a certified shop, publishes
 * and reviews one product, and creates a buyer's paid order of two, keeping the order and
 * dashboard in static fields for the test. A dashboard tile opens MySellerOrderActivity on a
 * matching tab, and firstRow returns that tab's single order row built from its adapter. The tests
 * then ship an order, show a two-line total, search by number, agree to or refuse a refund set up
 * in the store, and reply to a review inserted the same way.
 */
package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.CodeInputActivity;
import com.evlera.nl.activity.MySellerOrderActivity;
import com.evlera.nl.activity.MySellerOrderSearchActivity;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.activity.RefundApplyYuanYinActivity;
import com.evlera.nl.activity.ReplyAddActivity;
import com.evlera.nl.activity.SellerOrderInfoActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sold orders, ship an order, agree to or refuse a refund, reply to a review. */
@RunWith(AppTestRunner.class)
public class SellerOrderTest extends BackendTestBase {

    /** A certified shop with one reviewed product and a buyer's paid order of it; the dashboard open. */
    private static Store.Row order;
    /**
     * Set by shopWithAPaidOrder; every test calls it first, directly or through refundAsked, so
     * each test works on its own shop and order.
     */
    private static BusinessHomePageActivity home;

    private static void shopWithAPaidOrder(String nick) {
        Store.Row shop = SellerShop.certified(nick, nick + "的店");
        home = SellerShop.dashboard();
        Store.Row goods = SellerShop.publish(home, shop, "普洱", 20f, 10);
        SellerShop.reviewGoods(goods);
        // Two units of the 20 yuan product; the two-goods test sets the order price to 55, two at
        // 20 plus a cup at 15.
        order = TestSupport.paidOrder(goods, 2);
    }

    /** Opens the sold orders from a dashboard tile; returns the first row of the tab's list, once loaded. */
    private static View firstRow(MySellerOrderActivity orders, int tab) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        // The tile clicked decides the starting tab: daifahuo opens tab 1, daipingjia tab 3 and
        // tuikuanzhong tab 4. A wrong tile fails here.
        assertEquals(tab, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        final ListView list = (ListView) page.findViewById(R.id.order_listview);
        // The adapter may still be null while the tab loads, so null is checked before the count;
        // each test has exactly one order.
        SellerWalletSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView with no recycled view builds the row, so its buttons can be clicked directly.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void soldOrderDetailThenShipIt() {
        shopWithAPaidOrder("发货");
        click(home, R.id.daifahuo);
        MySellerOrderActivity orders = next(home, MySellerOrderActivity.class);
        View row = firstRow(orders, 1);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.status)).getText().toString());

        // the detail, with the buyer's address
        row.findViewById(R.id.shop_order_whole).performClick();
        SellerOrderInfoActivity info = next(orders, SellerOrderInfoActivity.class);
        assertEquals("买家已付款", text(info, R.id.tv_1));
        assertEquals("李四", text(info, R.id.address_user_name));
        // contact the buyer: the chat with him
        click(info, R.id.connect_buyer);
        // The chat is opened with the buyer's user id as its account.
        Intent chat = TestSupport.started(info, NewP2PMessageActivity.class);
        assertEquals(order.str("userId"), chat.getStringExtra("account"));
        // The detail screen is closed before going back to the order row to ship.
        info.finish();

        // ship: courier and tracking number
        row.findViewById(R.id.button4).performClick();
        // The ship button starts CodeInputActivity from the list screen, so its intent is taken
        // from the orders activity's shadow.
        Intent ship = shadowOf(orders).getNextStartedActivity();
        assertEquals(CodeInputActivity.class.getName(), ship.getComponent().getClassName());
        CodeInputActivity code = SellerWalletSupport.open(CodeInputActivity.class, ship);
        // Saving before a courier is picked is refused with a toast.
        click(code, R.id.save);
        assertEquals("快递公司名字为空", toast());
        click(code, R.id.kuaidi_name);
        ListView couriers = (ListView) SellerShop.latestDialog().findViewById(R.id.company_listview);
        // Picks the first courier in the dialog's list.
        couriers.performItemClick(null, 0, 0);
        type(code, R.id.kuaidi_number, "SF1234567890");
        click(code, R.id.save);
        SellerWalletSupport.waitFor(() -> code.isFinishing());
        // Shipping moves the order to payStatus 3 and stores the tracking number.
        assertEquals(3, (int) order.num("payStatus"));
        assertEquals("SF1234567890", order.str("expressNumber"));
    }

    @Test
    public void soldOrderOfTwoGoodsShowsTheOrderTotal() {
        shopWithAPaidOrder("两样");
        // the buyer's order also holds one cup at 15 (test code: a second line of the same order)
        TestSupport.store().table("orderCommodity").insert(new Store.Row().set("orderId", order.get("id"))
                .set("commodityName", "茶杯").set("num", 1).set("unitPrice", 15).set("totalPrice", 15)
                .set("totalFreight", 0).set("totalImportDuty", 0).set("status", 0).set("leaveMsg", ""));
        // The order total is set by hand to 2 × 20 + 15 = 55, which the detail shows as ￥55.00.
        order.put("orderPrice", 55);
        click(home, R.id.daifahuo);
        MySellerOrderActivity orders = next(home, MySellerOrderActivity.class);
        firstRow(orders, 1).findViewById(R.id.shop_order_whole).performClick();
        SellerOrderInfoActivity info = next(orders, SellerOrderInfoActivity.class);
        assertEquals("￥55.00", text(info, R.id.textView3));
    }

    @Test
    public void searchASoldOrderByNumber() {
        shopWithAPaidOrder("搜索");
        click(home, R.id.ll_order);
        MySellerOrderActivity orders = next(home, MySellerOrderActivity.class);
        click(orders, R.id.title_right);
        final MySellerOrderSearchActivity search = next(orders, MySellerOrderSearchActivity.class);
        // An empty search is refused with a toast.
        click(search, R.id.search_order_btn);
        assertEquals("请输入订单号", toast());
        TestSupport.settle(300);
        type(search, R.id.search_order_number, "NO-SUCH-ORDER");
        click(search, R.id.search_order_btn);
        // An unknown number shows the empty view instead of a list.
        SellerWalletSupport.waitFor(() -> search.findViewById(R.id.search_order_empty).getVisibility() == View.VISIBLE);
        type(search, R.id.search_order_number, order.str("orderNumber"));
        click(search, R.id.search_order_btn);
        final ListView found = (ListView) search.findViewById(R.id.search_order_list);
        SellerWalletSupport.waitFor(() -> found.getAdapter().getCount() == 1);
        // The found item's text holds the order number.
        assertTrue(found.getAdapter().getItem(0).toString().contains(order.str("orderNumber")));
    }

    /** The buyer asked for a refund (test code: the buyer's form is another area's screen). */
    private static Store.Row refundAsked() {
        // Puts the paid order into the refund state by hand: payStatus and status 5, with
        // prevPayStatus 1.
        shopWithAPaidOrder("退款");
        order.put("payStatus", 5);
        order.put("status", 5);
        order.put("prevPayStatus", 1);
        // The refund asks 40 back and carries the remark that openRefund later waits for.
        return TestSupport.store().table("refund").insert(new Store.Row().set("orderId", order.get("id"))
                .set("userId", order.get("userId")).set("price", 40).set("type", 0).set("remark", "不想要了"));
    }

    private static RefundApplyYuanYinActivity openRefund() {
        click(home, R.id.tuikuanzhong);
        MySellerOrderActivity orders = next(home, MySellerOrderActivity.class);
        View row = firstRow(orders, 4);
        // On the refund tab, button4 opens the refund screen rather than shipping.
        row.findViewById(R.id.button4).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(RefundApplyYuanYinActivity.class.getName(), intent.getComponent().getClassName());
        final RefundApplyYuanYinActivity refund = SellerWalletSupport.open(RefundApplyYuanYinActivity.class, intent);
        // The remark appearing shows the refund details have loaded before the screen is used.
        SellerWalletSupport.waitFor(() -> "不想要了".equals(text(refund, R.id.tuik_shuoming)));
        return refund;
    }

    @Test
    public void agreeToARefund() {
        Store.Row refund = refundAsked();
        Store.Row buyer = TestSupport.store().table("user").get(order.get("userId"));
        // The balance is read beforehand so the check is relative: the agreed refund must add
        // exactly the 40 asked.
        double before = buyer.num("balance");
        final RefundApplyYuanYinActivity screen = openRefund();
        assertEquals("￥40", text(screen, R.id.tuik_money));
        click(screen, R.id.ensure_tuik);
        SellerWalletSupport.waitFor(() -> screen.isFinishing());
        // Agreeing sets the order to payStatus 6 and the refund to status 1.
        assertEquals(6, (int) order.num("payStatus"));
        assertEquals(1, (int) refund.num("status"));
        assertEquals(before + 40, buyer.num("balance"), 1e-6);
    }

    @Test
    public void refuseARefund_buyerGetsNothingBack() {
        Store.Row refund = refundAsked();
        Store.Row buyer = TestSupport.store().table("user").get(order.get("userId"));
        double before = buyer.num("balance");
        final RefundApplyYuanYinActivity screen = openRefund();
        click(screen, R.id.refuse_tuik);
        SellerWalletSupport.waitFor(() -> screen.isFinishing());
        // Refusing sets payStatus 7 and refund status 2, and the buyer's balance is unchanged.
        assertEquals(7, (int) order.num("payStatus"));
        assertEquals(2, (int) refund.num("status"));
        assertEquals(before, buyer.num("balance"), 1e-6);
    }

    @Test
    public void replyToABuyersReview() {
        shopWithAPaidOrder("回复");
        // Sets payStatus and status to 4 with isEvaluate 1, the state the daipingjia tab lists.
        order.put("payStatus", 4);
        order.put("status", 4);
        order.put("isEvaluate", 1);
        // The review is tied to the order's goods line, taken as the first one found for this
        // order.
        Store.Row line = TestSupport.store().table("orderCommodity").find("orderId", order.get("id"));
        // the buyer's review (its create call belongs to no screen of the app)
        final Store.Row review = TestSupport.store().table("evaluate").insert(new Store.Row().set("orderId", order.get("id"))
                .set("orderCommodityId", line.get("id")).set("commodityId", line.get("commodityId"))
                .set("userId", order.get("userId")).set("content", "茶很香").set("star", 5));

        click(home, R.id.daipingjia);
        MySellerOrderActivity orders = next(home, MySellerOrderActivity.class);
        View row = firstRow(orders, 3);
        row.findViewById(R.id.button4).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReplyAddActivity.class.getName(), intent.getComponent().getClassName());
        final ReplyAddActivity reply = SellerWalletSupport.open(ReplyAddActivity.class, intent);
        SellerWalletSupport.waitFor(() -> "茶很香".equals(text(reply, R.id.contents_text_view)));
        click(reply, R.id.save);
        // An empty reply is refused with a toast.
        assertEquals("评价内容不能为空", toast());
        type(reply, R.id.shop_pingjia, "谢谢惠顾");
        click(reply, R.id.save);
        SellerWalletSupport.waitFor(() -> reply.isFinishing());
        // The reply is stored in the review row's shopSeply field.
        assertEquals("谢谢惠顾", review.str("shopSeply"));
        assertTrue(reply.isFinishing());
        // The reply screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
    }
}
