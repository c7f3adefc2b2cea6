/*
 * Robolectric tests for the local side of the buyer app: nearby shops with their sorting, distance
 * filter, navigation and counter payment, the nearby promotions list, rush-buy time slots with the
 * prize wheel, and the points mall. Every test seeds store rows, opens the main screen and follows
 * taps from screen to screen. Each step is checked against toasts, started intents and the store
 * tables. Shared helpers do the repeated work. promo inserts a rushBuy or exchange row for a
 * goods. price reads the TFOA value back from the backend. localHome gives the main screen a
 * location fix. orderOne and spin drive the ordering flow and the wheel dialog the way a user
 * would.
 */
package com.evlera.nl.buyer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.CuXiaoActivity;
import com.evlera.nl.activity.ExchangeAndRushBuyActivity;
import com.evlera.nl.activity.ExchangeActivity;
import com.evlera.nl.activity.NearbyShopActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.RushBuyActivity;
import com.evlera.nl.activity.ShopNavigationActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.buyer.BuyerSupport.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Nearby shops (navigate, pay offline), pay a shop at the counter, promotions, rush-buy and its prize wheel, points mall. */
@RunWith(AppTestRunner.class)
public class PromoTest extends BackendTestBase {

    /**
     * Builds a promotion row that ties the goods to its own shop, with the given integral cost, a
     * startTime of 10:00 and the given status, and inserts it into the named table. The row is
     * returned so a caller can override fields, as the time-slot test does with startTime.
     */
    static Store.Row promo(String table, Store.Row goods, int integral, int status) {
        Map<String, Object> p = new HashMap<>();
        p.put("commodityId", goods.get("id"));
        p.put("shopId", goods.get("shopId"));
        p.put("consIntegral", integral);
        p.put("startTime", "10:00");
        p.put("status", status);
        return TestSupport.store().table(table).insert(p);
    }

    /** What one TFOA is worth in yuan (the backend's setting). */
    static double price() {
        // Asks the offline-pay endpoint for shop 1 and user 1, and takes the integralPrice of the
        // first result; the counter test uses it to work out the expected balance.
        String reply = TestSupport.post("http://www.service.example/nl_service/retailersService/loadShopUnderLinePay",
                "{\"shopId\":1,\"userId\":1}");
        return new com.google.gson.Gson().fromJson(reply, com.evlera.nl.bean.LoadUnderLinePay.class).getResult().get(0).getIntegralPrice();
    }

    /** The local home after a location fix. */
    static NewMainActivity localHome() {
        NewMainActivity main = BuyerSupport.main();
        // The fix is at latitude 30.25 and longitude 120.16; this latitude comes back later in the
        // navigation intent.
        BuyerSupport.locate(30.25, 120.16, "杭州市", "西湖文化广场");
        return main;
    }

    /** The name in the first row of the nearby shops. */
    private static String firstShop(NearbyShopActivity nearby) {
        // Lays the screen out so the RecyclerView has child rows to read.
        BuyerSupport.layout(nearby);
        android.support.v7.widget.RecyclerView rv = nearby.findViewById(R.id.recycler_view_shop);
        // Returns null while no row is attached yet, so a polling wait keeps waiting instead of
        // failing.
        return rv.getChildCount() == 0 ? null : ((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString();
    }

    @Test
    public void nearbyShopNavigateThenPayItAtTheCounterByBalance() {
        // The buyer gets 123456, the code typed later into the password view, and 100, the balance
        // the pay screen must show as 可用余额100.
        Store.Row buyer = BuyerSupport.buyer("123456", 100);
        // An integral of 10, checked at the end to be unchanged by paying with TFOA.
        buyer.put("integral", 10);
        TestSupport.loginAs(buyer.str("telNum"), "pw1234");
        Store.Row shop = BuyerSupport.shop("柜台小店");
        // These three values set the rule the later comment states: 1 TFOA per 10 yuan, at most 5.
        shop.put("shopUnderLine", 10);
        shop.put("shopUnderLineUse", 10);
        shop.put("shopUnderLineUseUp", 5);
        // This shop is placed at 31.23, 121.47, far outside 1 km from the fix, and given star 4 so
        // the rating sort puts it first.
        Store.Row far = BuyerSupport.shop("远方小店");
        far.put("lat", 31.23);
        far.put("lng", 121.47);
        far.put("star", 4);
        NewMainActivity main = localHome();
        waitShows(main, "柜台小店");
        click(main, R.id.tv_more_nearby_shop);
        NearbyShopActivity nearby = next(main, NearbyShopActivity.class);
        waitShows(nearby, "远方小店");
        // 好评优先: the better rated shop comes first, however far
        click(nearby, R.id.search_type_3);
        // Opening the 1km filter must drop the far shop and keep 柜台小店.
        BuyerSupport.clickRow(nearby, "好评优先");
        TestSupport.waitFor(() -> "远方小店".equals(firstShop(nearby)));
        // the distance filter: within 1 km
        click(nearby, R.id.search_type_2);
        BuyerSupport.clickRow(nearby, "1km");
        TestSupport.waitFor(() -> !BuyerSupport.shows(nearby, "远方小店"));
        waitShows(nearby, "柜台小店");
        View row = TestSupport.find(nearby.getWindow().getDecorView(), "柜台小店");
        // Climbs from the shop name's text view to the row view that holds the row's buttons,
        // whatever the nesting.
        while (row.findViewById(R.id.rl_goto) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.rl_goto));
        Intent nav = BuyerSupport.nextIntent(nearby);
        assertEquals(ShopNavigationActivity.class.getName(), nav.getComponent().getClassName());
        // The navigation intent's lat must equal the fix's 30.25, within 0.0001.
        assertEquals(30.25, nav.getDoubleExtra("lat", 0), 0.0001);

        click(row.findViewById(R.id.rl_pay));
        OrderPayActivity pay = BuyerSupport.waitNext(nearby, OrderPayActivity.class);
        assertEquals("向柜台小店付款", ((android.widget.TextView) pay.findViewById(R.id.text_title)).getText().toString());
        TestSupport.waitFor(() -> ((android.widget.TextView) pay.findViewById(R.id.tv_yue)).getText().toString().contains("可用余额100"));
        TestSupport.type(pay, R.id.et_money, "30");
        // 1 TFOA per 10 yuan (at most 5): 3 TFOA for 30 yuan
        TestSupport.type(pay, R.id.et_user_tfoa, "4");
        click(pay, R.id.pay);
        assertEquals("输入的TFOA超出限制！", TestSupport.toast());
        TestSupport.type(pay, R.id.et_user_tfoa, "3");
        click(pay, R.id.pay);
        // Waits until the password dialog is up and has its input view; typing six digits there
        // triggers the payment.
        TestSupport.waitFor(() -> BuyerSupport.dialog() != null && BuyerSupport.dialog().isShowing() && BuyerSupport.dialog().findViewById(R.id.gpv_normal) != null);
        TestSupport.firstEditText(BuyerSupport.dialog().findViewById(R.id.gpv_normal)).setText("123456");
        TestSupport.waitFor(() -> buyer.num("balance") < 100);
        // 3 TFOA paid part of the 30 yuan; the shop gives 1 TFOA per 10 yuan back
        assertEquals(100 - 30 + 3 * price(), buyer.num("balance"), 0.001);
        Store.Row paid = TestSupport.store().table("underLinePay").rows().get(0);
        // The offline payment row is marked paid (payState 1) and records the 3 TFOA.
        assertEquals(1, (int) paid.num("payState"));
        assertEquals(3, (int) paid.num("integral"));
        assertEquals(10.0, buyer.num("integral"), 0.001);
        // the shop now counts one customer
        click(main, R.id.tv_more_nearby_shop);
        // A fresh nearby list shows the shop's count of 1人消费.
        waitShows(next(main, NearbyShopActivity.class), "1人消费");
    }

    @Test
    public void nearbyPromotionsListOpensTheRushBuyProduct() {
        BuyerSupport.buyer(null, 0);
        // A rush-buy promotion costing 8, with status 1, so the nearby promotions show it.
        promo("rushBuy", BuyerSupport.goods(BuyerSupport.shop("促销小店"), "促销橙子", 4, 10), 8, 1);
        NewMainActivity main = localHome();
        waitShows(main, "促销橙子");
        click(main, R.id.tv_more_cuxiao);
        CuXiaoActivity cuxiao = next(main, CuXiaoActivity.class);
        waitShows(cuxiao, "促销橙子");
        BuyerSupport.clickText(cuxiao, "促销橙子");
        ProductDetailActivity detail = next(cuxiao, ProductDetailActivity.class);
        // Rush-buy goods open the detail page with type 2; points-mall goods use type 1.
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
        waitShows(detail, "促销橙子");
    }

    @Test
    public void rushBuyByTimeSlot() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        // The buyer needs an address, because the order form in orderOne waits for the receiver
        // name before saving.
        BuyerSupport.address(buyer);
        // the slots around now (test data; a rush lasts an hour): the default one half an hour in, one to come, one over
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // open began 30 minutes ago and lasts an hour, so it is running. soon starts in an hour.
        // over began two hours ago, so its hour has passed.
        String open = LocalDateTime.now().minusMinutes(30).format(minute);
        String soon = LocalDateTime.now().plusHours(1).format(minute);
        String over = LocalDateTime.now().minusHours(2).format(minute);
        // The first three releaseTime rows are rewritten to these slots, so the rush screen's slot
        // labels can be checked against them.
        TestSupport.store().table("releaseTime").get(1).put("startTime", open);
        TestSupport.store().table("releaseTime").get(2).put("startTime", soon);
        TestSupport.store().table("releaseTime").get(3).put("startTime", over);
        // The running slot's goods costs 30, with cons 1 and the open start time.
        promo("rushBuy", BuyerSupport.goods(BuyerSupport.shop("抢购小店"), "抢购西瓜", 20, 10), 30, 1).set("startTime", open).put("cons", 1);
        promo("rushBuy", BuyerSupport.goods(BuyerSupport.shop("预告小店"), "预告鸡蛋", 15, 10), 20, 1).put("startTime", soon);
        NewMainActivity main = BuyerSupport.main();
        BuyerSupport.clickText(main, "优选");
        // Gives the 优选 tab time to show before its rush-buy entry is tapped.
        TestSupport.settle(500);
        click(main, R.id.mfqg_linear);
        RushBuyActivity rush = next(main, RushBuyActivity.class);
        waitShows(rush, "抢购西瓜");
        assertTrue(BuyerSupport.shows(rush, open + "\n抢购中"));
        assertTrue(BuyerSupport.shows(rush, soon + "\n即将开始"));
        assertTrue(BuyerSupport.shows(rush, over + "\n已结束"));
        BuyerSupport.clickText(rush, "抢购西瓜");
        ProductDetailActivity detail = next(rush, ProductDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
        waitShows(detail, "抢购西瓜");

        // 去抢购 spins the prize wheel: the first draw, with a place left, wins and leads to the goods
        Dialog won = spin(rush);
        // A win shows its description in a toast and leaves the dialog's message view empty.
        assertTrue(TestSupport.toast().endsWith("描述：恭喜中奖"));
        assertEquals("", ((TextView) won.findViewById(R.id.message)).getText().toString());
        click(won.findViewById(R.id.submit));
        ProductDetailActivity goods = next(rush, ProductDetailActivity.class);
        assertEquals(2, goods.getIntent().getIntExtra("type", 0));
        waitShows(goods, "抢购西瓜");
        // the won goods are ordered free
        orderOne(goods);
        Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));
        // The prize order is stored with orderType 2.
        assertEquals(2, (int) order.num("orderType"));
        // the same user's second draw misses: the wheel's sector is told, and 确定 only closes it
        Dialog missed = spin(rush);
        String told = ((TextView) missed.findViewById(R.id.message)).getText().toString();
        // A miss shows some sector text in the message view, and it is not 恭喜中奖.
        assertTrue(told.length() > 0 && !told.equals("恭喜中奖"));
        click(missed.findViewById(R.id.submit));
        // Confirming a miss starts no screen.
        assertEquals(null, BuyerSupport.nextIntent(rush));

        // the slot to come: its row waits (即将开抢), and its detail does not take the order yet
        BuyerSupport.clickText(rush, soon + "\n即将开始");
        waitShows(rush, "预告鸡蛋");
        assertTrue(BuyerSupport.shows(rush, "即将开抢"));
        BuyerSupport.clickText(rush, "预告鸡蛋");
        ProductDetailActivity early = next(rush, ProductDetailActivity.class);
        waitShows(early, "预告鸡蛋");
        click(early, R.id.buy_now_b);
        // In a slot that has not begun, buying is refused with 现在还不是抢购时间.
        assertEquals("现在还不是抢购时间", TestSupport.toast());
    }

    /** Orders one unit from a promotion's detail: its 立即兑换 / 立即抢购, + to one unit, the order form's 提交. */
    private static void orderOne(ProductDetailActivity detail) {
        click(detail, R.id.buy_now_b);
        // One tap on + sets the quantity to one unit before the dialog is submitted.
        click(BuyerSupport.dialog().findViewById(R.id.add));
        click(BuyerSupport.dialog().findViewById(R.id.submit));
        ExchangeAndRushBuyActivity form = next(detail, ExchangeAndRushBuyActivity.class);
        // Waits for the receiver name from the buyer's address to load, so 提交 sends a complete
        // form.
        TestSupport.waitFor(() -> "张三".equals(((TextView) form.findViewById(R.id.sh_user_name)).getText().toString()));
        click(form, R.id.save);
        TestSupport.waitFor(() -> "提交成功".equals(TestSupport.toast()));
    }

    /** Taps an open row's 去抢购 and the wheel's pointer; the result dialog once the wheel stops. */
    private static Dialog spin(RushBuyActivity rush) {
        BuyerSupport.clickText(rush, "去抢购");
        // Waits for the wheel dialog, recognised by its wheelSurfView2 view.
        TestSupport.waitFor(() -> BuyerSupport.dialog() != null && BuyerSupport.dialog().isShowing() && BuyerSupport.dialog().findViewById(R.id.wheelSurfView2) != null);
        Dialog wheel = BuyerSupport.dialog();
        // Child 2 of the wheel view is taken as the pointer that starts the spin.
        click(((ViewGroup) wheel.findViewById(R.id.wheelSurfView2)).getChildAt(2));
        // The result is a different dialog from the wheel, so the wait lasts until the shown
        // dialog is no longer the wheel.
        TestSupport.waitFor(() -> BuyerSupport.dialog() != wheel && BuyerSupport.dialog().isShowing());
        return BuyerSupport.dialog();
    }

    @Test
    public void pointsMallListsGoodsToExchange() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        // 500 integral, enough for the 200 the exchange costs.
        buyer.put("integral", 500);
        BuyerSupport.address(buyer);
        promo("exchange", BuyerSupport.goods(BuyerSupport.shop("积分小店"), "积分雨伞", 35, 10), 200, 1);
        NewMainActivity main = BuyerSupport.main();
        BuyerSupport.clickText(main, "优选");
        click(main, R.id.jfdh_linear);
        ExchangeActivity exchange = next(main, ExchangeActivity.class);
        waitShows(exchange, "积分雨伞");
        BuyerSupport.clickText(exchange, "积分雨伞");
        ProductDetailActivity detail = next(exchange, ProductDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("type", 0));
        waitShows(detail, "积分雨伞");
        // after an exchange the list counts the unit exchanged
        orderOne(detail);
        click(main, R.id.jfdh_linear);
        // After one exchange, a fresh points-mall list shows 1件.
        waitShows(next(main, ExchangeActivity.class), "1件");
    }
}
