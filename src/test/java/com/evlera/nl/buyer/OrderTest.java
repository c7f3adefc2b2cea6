/*
 * Drives the buyer's order screens from the Mine tab and from a deep link, against orders placed
 * through the backend whose later states (shipped, after sales) are set directly in the store.
 * mine() opens the main screen on the Mine tab, and each test follows the screens the app starts
 * through next() or waitNext(), waiting for texts with waitShows. payByBalance is shared by the
 * pay paths: it expects the pay password 123456 and a balance that covers the order, and checks
 * the order's payStatus becomes 1. Order states are read from payStatus: 0 unpaid, 1 paid, 2
 * closed, 3 shipped, 4 received, and 5 shown on the after-sales tab.
 */
package com.evlera.nl.buyer;

import android.content.Intent;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AddUserOrderEvaluateActivity;
import com.evlera.nl.activity.CheckLogisticActivity;
import com.evlera.nl.activity.ConfirmOrderActivity;
import com.evlera.nl.activity.MyOrderActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.NewMyOrderActivity;
import com.evlera.nl.activity.OrderInfoActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.fragment.ShopCarFragment;
import com.evlera.nl.server.BackendServer;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.buyer.BuyerSupport.waitShows;
import static org.junit.Assert.assertEquals;

/** The cart, my orders (newer list), the older tabbed list, order detail actions, track a parcel,
 * review the goods of a received order. */
@RunWith(AppTestRunner.class)
public class OrderTest extends BackendTestBase {
    /**
     * Base of the user service endpoints that the cart and points order posts use.
     */
    private static final String USER_SERVICE = "http://www.service.example/nl_service/userService/";

    /** The Mine tab of the main screen. */
    static NewMainActivity mine() {
        // BuyerSupport.main() opens tab 0; switching to Mine needs another layout and settle so
        // the tab's views have a size and bind.
        NewMainActivity main = BuyerSupport.main();
        main.onTabClicked(main.findViewById(R.id.re_wode));
        BuyerSupport.layout(main);
        TestSupport.settle(300);
        return main;
    }

    /**
     * Two goods, one of each, are put in the cart through the backend; the cart screen is reached
     * from Mine through the shopcart button.
     */
    @Test
    public void cartListsTheGoodsAndChecksThemOut() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("购物车小店");
        for (Store.Row g : new Store.Row[]{BuyerSupport.goods(shop, "车中牙膏", 9, 10), BuyerSupport.goods(shop, "车中肥皂", 4, 10)}) {
            TestSupport.post(USER_SERVICE + "addShoppingCart", "{\"userId\":" + BuyerSupport.id(buyer) + ",\"commodityId\":" + BuyerSupport.id(g) + ",\"num\":1,\"speId\":\"\"}");
        }
        NewMainActivity main = mine();
        click(main, R.id.shopcart);
        ShopCarFragment cart = next(main, ShopCarFragment.class);
        waitShows(cart, "车中肥皂");
        click(cart, R.id.tv_go_to_pay_c);
        // Paying with nothing ticked is refused at once, before the select-all box is ticked.
        assertEquals("请选择要支付的商品", TestSupport.toast());
        click(cart, R.id.all_chekbox_c);
        click(cart, R.id.tv_go_to_pay_c);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        waitShows(confirm, "车中牙膏");
        waitShows(confirm, "车中肥皂");
    }

    /** Pays at the cashier the app opened for an order, by balance with the pay password; waits for the app's reply. */
    static void payByBalance(OrderPayActivity pay, Store.Row order) {
        ShadowToast.reset(); // an earlier payment's 支付成功 is not this one's
        click(pay, R.id.pay);
        // The caller's buyer must have the pay password 123456 and enough balance.
        TestSupport.firstEditText(BuyerSupport.dialog().findViewById(R.id.gpv_normal)).setText("123456");
        TestSupport.waitFor(() -> "支付成功".equals(TestSupport.toast()));
        assertEquals(1, (int) order.num("payStatus"));
    }

    /**
     * Three unpaid orders are placed; inList is placed last, so it is the newest.
     */
    @Test
    public void myOrdersPayFromTheListAndTheDetailWhichAlsoCancels() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        final Store.Row order = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop("订单小店"), "订单台历", 18, 10), 1);
        final Store.Row inDetail = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop("详情小店"), "详情台灯", 12, 10), 1);
        final Store.Row inList = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop("列表小店"), "列表台扇", 9, 10), 1);
        NewMainActivity main = mine();
        click(main, R.id.order_linear);
        NewMyOrderActivity orders = next(main, NewMyOrderActivity.class);
        waitShows(orders, "订单台历");
        // lastScheme gives the scheme of the last request to that path, so this checks the list is
        // loaded over https.
        assertEquals("https", BackendServer.lastScheme("userService/queryCommodityOrder"));
        // 付款 on a row (the newest comes first) pays that very order at the cashier, and so does 付款 in a detail
        BuyerSupport.clickText(orders, "付款");
        payByBalance(next(orders, OrderPayActivity.class), inList);
        // Clicking the shop name opens that order's detail.
        BuyerSupport.clickText(orders, "详情小店");
        OrderInfoActivity detail = next(orders, OrderInfoActivity.class);
        waitShows(detail, "待付款");
        click(detail, R.id.button3);
        // The detail starts the cashier only after a request, so waitNext polls instead of taking
        // the next intent at once.
        payByBalance(BuyerSupport.waitNext(detail, OrderPayActivity.class), inDetail);
        // Paying the other two orders left this one unpaid, so each pay path paid only its own
        // order.
        assertEquals(0, (int) order.num("payStatus"));
        BuyerSupport.clickText(orders, "订单小店");
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        waitShows(info, "待付款");
        click(info, R.id.order_number_cpy_txt);
        assertEquals("复制成功", TestSupport.toast());
        click(info, R.id.order_telphone);
        assertEquals(Intent.ACTION_DIAL, org.robolectric.Shadows.shadowOf(info).getNextStartedActivity().getAction());
        // button2 on an unpaid detail leads to the 取消订单 entry in a dialog; cancelling sets
        // payStatus to 2, shown as 交易关闭.
        click(info, R.id.button2);
        BuyerSupport.clickInDialog("取消订单");
        TestSupport.waitFor(() -> order.num("payStatus") == 2);
        waitShows(info, "交易关闭");
    }

    /** A shipped order (the seller's shipping is set by test code). */
    static Store.Row shipped(Store.Row buyer, String shop, String goods) {
        // One item at 50; the shipped state and the express code and number are written straight
        // into the order row.
        Store.Row order = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop(shop), goods, 50, 10), 1);
        order.put("payStatus", 3);
        order.put("status", 3);
        order.put("expressCode", "shunfeng");
        order.put("expressNumber", "SF1234567");
        return order;
    }

    @Test
    public void deepLinkOpensTheOlderListOnItsTabWhoseUnpaidOrdersArePaid() {
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        Store.Row order = shipped(buyer, "深链小店", "深链花瓶");
        Store.Row unpaid = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop("旧单小店"), "旧单笔筒", 6, 10), 1);
        // These extras make the main screen start the older MyOrderActivity list, on tab 3, for
        // the given order number.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, new Intent()
                .putExtra("orderfor", "user").putExtra("orderNumber", order.str("orderNumber")).putExtra("current", 3)).setup().get();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        waitShows(orders, "查看物流");
        // the older rows track a parcel only for chosen goods
        BuyerSupport.clickText(orders, "查看物流");
        assertEquals("请选择商品", TestSupport.toast());
        // its 待付款 tab pays an order at the cashier
        MyOrderActivity toPay = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("current", 1)).setup().get();
        waitShows(toPay, "付款");
        BuyerSupport.clickText(toPay, "付款");
        // The unpaid order of 6 is paid from the balance of 100.
        payByBalance(BuyerSupport.waitNext(toPay, OrderPayActivity.class), unpaid);
    }

    @Test
    public void trackTheParcelConfirmReceiptThenReviewTheGoods() {
        // This buyer has no pay password and no balance; nothing is paid in this test.
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        final Store.Row order = shipped(buyer, "物流小店", "物流花瓶");
        NewMainActivity main = mine();
        click(main, R.id.order_linear);
        NewMyOrderActivity orders = next(main, NewMyOrderActivity.class);
        waitShows(orders, "物流花瓶");
        BuyerSupport.clickText(orders, "物流小店");
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        waitShows(info, "已发货");
        // On a shipped detail, button2 opens parcel tracking, which shows the express number.
        click(info, R.id.button2);
        CheckLogisticActivity track = next(info, CheckLogisticActivity.class);
        waitShows(track, "运单号  SF1234567");
        // The tracking screen was built on its own, so the detail screen is still there to take
        // the next click.
        click(info, R.id.button3);
        BuyerSupport.clickInDialog("确认收货");
        // Confirming receipt moves payStatus from 3 to 4.
        TestSupport.waitFor(() -> order.num("payStatus") == 4);
        // each received line now offers its review
        waitShows(info, "评价");
        BuyerSupport.clickText(info, "评价");
        next(info, AddUserOrderEvaluateActivity.class);
    }

    @Test
    public void afterSalesTabThenPointsOrders() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        Store.Row refunding = BuyerSupport.order(buyer, BuyerSupport.goods(BuyerSupport.shop("售后小店"), "售后水壶", 30, 10), 1);
        // payStatus 5 puts the order on the list opened from the after-sales entry
        // (order_shouhou).
        refunding.put("payStatus", 5);
        // a points-exchange order, placed as ExchangeAndRushBuyActivity places it
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("兑换小店"), "兑换毛毯", 80, 10);
        Store.Row exchange = PromoTest.promo("exchange", goods, 40, 1);
        // 100 points are enough to pay for the 兑换毛毯 exchange order placed below.
        buyer.put("integral", 100);
        Store.Row addr = BuyerSupport.address(buyer);
        // orderType 1 marks this as a points order; the exchange row's id goes in as the
        // commodityId.
        TestSupport.post(USER_SERVICE + "addCommodityOrder", "{\"userId\":" + BuyerSupport.id(buyer) + ",\"orderType\":1,\"receivingAddressId\":" + BuyerSupport.id(addr)
                + ",\"shopAndCommodity\":\"[{\\\"shopId\\\":\\\"" + goods.get("shopId") + "\\\",\\\"commodity\\\":[{\\\"commodityId\\\":\\\""
                + BuyerSupport.id(exchange) + "\\\",\\\"num\\\":\\\"1\\\",\\\"speId\\\":\\\"\\\"}]}]\"}");
        NewMainActivity main = mine();
        click(main, R.id.order_shouhou);
        NewMyOrderActivity orders = next(main, NewMyOrderActivity.class);
        waitShows(orders, "售后水壶");
        // The 积分订单 tab on the same screen lists the points order.
        BuyerSupport.clickText(orders, "积分订单");
        waitShows(orders, "兑换毛毯");
    }
}
