/*
 * Robolectric tests that drive the buyer's product and shop screens against a backend whose data
 * lives in TestSupport.store() tables. Each test first seeds its own buyer, shop and goods rows
 * (plus reviews, live rooms or spec groups where needed), because the screens read them when they
 * load. The test then moves from screen to screen by taps, picking up each started screen with
 * next(...). Results are checked three ways: on screen, in toasts, and back in the store tables.
 * Most tests begin with openProduct, which reaches the detail page the way a user does, through
 * search results.
 */
package com.evlera.nl.buyer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AllReplyActivity;
import com.evlera.nl.activity.CompanyIntroActivity;
import com.evlera.nl.activity.ProductCategoryActivity;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.ProductDetailImageActivity;
import com.evlera.nl.activity.SearchProductActivity;
import com.evlera.nl.activity.SellerDetailActivity;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.activity.UserFollowSellerGoodActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.buyer.BuyerSupport.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View a product (carousel, reviews, chat), favourite it, the followed goods and shops, visit a shop, add to cart. */
@RunWith(AppTestRunner.class)
public class ProductTest extends BackendTestBase {

    /** The product as the user finds it: search results for its name, then a tap on it. */
    static ProductDetailActivity openProduct(String name) {
        // The search screen gets the name through the "key" extra; setup() takes the activity
        // through create, start and resume, so its search request goes out at once.
        SearchProductActivity list = Robolectric.buildActivity(SearchProductActivity.class,
                new Intent().putExtra("key", name)).setup().get();
        // Waits for the name to appear so the result row exists before clickRow looks for it.
        waitShows(list, name);
        BuyerSupport.clickRow(list, name);
        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        // Returns only after the detail page shows the name, so callers can tap its buttons with
        // the product already loaded.
        waitShows(detail, name);
        return detail;
    }

    @Test
    public void productShowsItsReviewsAndOpensAllReviewsAndChat() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        Store.Row g = BuyerSupport.goods(BuyerSupport.shop("详情小店"), "详情茶杯", 25, 10);
        // A review row is inserted straight into the evaluate table, tied to this goods and this
        // buyer with type 1, so the detail page has exactly one review text to show.
        Map<String, Object> e = new HashMap<>();
        e.put("commodityId", g.get("id"));
        e.put("userId", buyer.get("id"));
        e.put("type", 1);
        e.put("content", "茶杯很好用");
        TestSupport.store().table("evaluate").insert(e);
        ProductDetailActivity detail = openProduct("详情茶杯");
        waitShows(detail, "茶杯很好用");
        // a tap on the carousel shows the pictures full screen
        BuyerSupport.layout(detail);
        // The tap goes to the parent of good_single_item, which is the carousel view the click
        // listener is reached through; the layout call above gives the views a size first.
        click((android.view.View) detail.findViewById(R.id.good_single_item).getParent());
        ProductDetailImageActivity full = next(detail, ProductDetailImageActivity.class);
        // Exactly one picture path is expected in the view_whole list handed to the full-screen
        // screen.
        assertEquals(1, full.getIntent().getStringArrayListExtra("view_whole").size());
        click(detail, R.id.all_reply);
        AllReplyActivity all = next(detail, AllReplyActivity.class);
        waitShows(all, "茶杯很好用");
        click(detail, R.id.detail_clientserver);
        // Only that some screen was started is checked, not which class it is.
        Intent chat = BuyerSupport.nextIntent(detail);
        assertNotNull("no chat opened", chat);
    }

    @Test
    public void aProductTakenDownBeforeItsPageLoadsAnswersItsButtons() {
        BuyerSupport.buyer(null, 0);
        Store.Row g = BuyerSupport.goods(BuyerSupport.shop("下架小店"), "下架茶杯", 25, 10);
        SearchProductActivity list = Robolectric.buildActivity(SearchProductActivity.class,
                new Intent().putExtra("key", "下架茶杯")).setup().get();
        waitShows(list, "下架茶杯");
        // the seller takes it down while the list shows it: the page's request answers 商品不存在
        TestSupport.store().table("commodity").delete(g.get("id"));
        BuyerSupport.clickRow(list, "下架茶杯");
        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        // Gives the failing detail request a second to come back before any button is tapped.
        TestSupport.settle(1000);
        // Each of the four buttons must answer with the same 商品信息为空 toast instead of opening a
        // screen, one after another on the same page.
        for (int id : new int[]{R.id.detail_clientserver, R.id.tv_live, R.id.had_shop, R.id.all_reply}) {
            click(detail, id);
            assertEquals("商品信息为空", TestSupport.toast());
        }
    }

    @Test
    public void theSellersLiveOpensFromTheProductAndTheShop() {
        BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("直播小店");
        BuyerSupport.goods(shop, "直播茶壶", 88, 10);
        // the seller, real-name certified, opens a room as LiveReleaseActivity does
        TestSupport.store().table("user").get(shop.get("userId")).put("isRealNameAuth", 0);
        // The room is created through the same endpoint the seller's app posts to, with
        // seedingType 0 and type 0, so the backend stores it the way it would for a real
        // broadcast.
        TestSupport.post("http://www.service.example/nl_service/findService/addDirectSeeding", "{\"userId\":" + shop.get("userId")
                + ",\"name\":\"店主直播\",\"seedingType\":0,\"type\":0,\"sourcePath\":\"a.png\",\"coverPath\":\"b.png\"}");
        ProductDetailActivity detail = openProduct("直播茶壶");
        // 正在直播 on the detail page shows that the page found the seller's open room.
        waitShows(detail, "正在直播");
        click(detail, R.id.tv_live);
        // The live room is started only after an asynchronous step, so the test polls until a
        // started screen is queued before reading it.
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent live = BuyerSupport.nextIntent(detail);
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        // and from the seller's shop
        click(detail, R.id.had_shop);
        ShopDatailActivity shopScreen = next(detail, ShopDatailActivity.class);
        waitShows(shopScreen, "直播茶壶");
        click(shopScreen, R.id.tv_live);
        TestSupport.waitFor(() -> shadowOf(shopScreen).peekNextStartedActivity() != null);
        Intent fromShop = BuyerSupport.nextIntent(shopScreen);
        assertEquals(LiveRoomActivity.class.getName(), fromShop.getComponent().getClassName());
        assertNotNull(live.getStringExtra("roomId"));
        // Both routes, product and shop, must hand the same non-null roomId to the live room.
        assertEquals(live.getStringExtra("roomId"), fromShop.getStringExtra("roomId"));
    }

    @Test
    public void favouriteAProductAndAShopThenSeeThemFollowed() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("关注小店");
        Store.Row g = BuyerSupport.goods(shop, "关注台灯", 60, 10);
        ProductDetailActivity detail = openProduct("关注台灯");
        click(detail, R.id.detail_shoucang);
        // A product favourite is a collection row holding the buyer's id as userId and the goods
        // id as objId.
        TestSupport.waitFor(() -> TestSupport.store().table("collection").find("userId", buyer.get("id"), "objId", g.get("id")) != null);

        click(detail, R.id.had_shop);
        ShopDatailActivity shopScreen = next(detail, ShopDatailActivity.class);
        waitShows(shopScreen, "关注小店");
        click(shopScreen, R.id.seller_shoucang);
        // The shop favourite is found by type 0, which keeps it apart from the product's row.
        TestSupport.waitFor(() -> TestSupport.store().table("collection").find("userId", buyer.get("id"), "type", 0) != null);

        // The followed-goods screen is built fresh, so it loads the favourite saved above.
        UserFollowSellerGoodActivity follow = Robolectric.buildActivity(UserFollowSellerGoodActivity.class).setup().get();
        waitShows(follow, "关注台灯");

        // a second tap takes the product off the list again
        click(detail, R.id.detail_shoucang);
        // The check includes type 1 so that only the product's row has to disappear; the shop
        // favourite with type 0 stays.
        TestSupport.waitFor(() -> TestSupport.store().table("collection").find("userId", buyer.get("id"), "objId", g.get("id"), "type", 1) == null);
    }

    @Test
    public void sellerPageSortBubbleSortsTheGoods() {
        BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("排序小店");
        BuyerSupport.goods(shop, "排序毛笔", 8, 10);
        BuyerSupport.goods(shop, "排序砚台", 80, 10);
        // The seller page takes the shop id through the "shopid" extra.
        final SellerDetailActivity seller = Robolectric.buildActivity(SellerDetailActivity.class,
                new Intent().putExtra("shopid", BuyerSupport.id(shop))).setup().get();
        // The goods grid lives in a fragment that gets its view after setup, so the test waits for
        // the first fragment and its view before looking up the grid.
        TestSupport.waitFor(() -> !seller.getSupportFragmentManager().getFragments().isEmpty()
                && seller.getSupportFragmentManager().getFragments().get(0).getView() != null);
        final Adapter grid = ((GridView) seller.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.gridview)).getAdapter();
        // Both goods must be loaded before sorting, otherwise a changed first item could not be
        // told from a late load.
        TestSupport.waitFor(() -> grid.getCount() == 2);
        // the 排序 bubble's 价格 closes it and sorts the goods as the list's own 价格 does: the cheapest first
        click(seller, R.id.ll_goods_paixu);
        // The bubble is taken as the most recent popup window the application opened.
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(bubble.getContentView(), R.id.px_price);
        assertFalse(bubble.isShowing());
        // 排序毛笔 at 8 must come before 排序砚台 at 80.
        TestSupport.waitFor(() -> "排序毛笔".equals(((QueryShopGoodSimpleMessage.ResultBean) grid.getItem(0)).getName()));
    }

    /** Waits until the shop's goods grid lists that product first. */
    private static void waitFirst(ShopDatailActivity shop, String name) {
        android.widget.Adapter grid = ((android.widget.GridView) shop.findViewById(R.id.gridview)).getAdapter();
        // getCount() > 0 is checked first, so getItem(0) is never asked of an empty grid while the
        // goods are still loading.
        TestSupport.waitFor(() -> grid.getCount() > 0 && name.equals(((QueryShopGoodSimpleMessage.ResultBean) grid.getItem(0)).getName()));
    }

    @Test
    public void shopShowsItsGoodsSortsThemAndOpensCategoriesAndIntro() {
        BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("逛逛小店");
        // sellingNum 12, 9 and 1 give each goods a distinct place in the sales order.
        BuyerSupport.goods(shop, "逛店毛笔", 8, 10).put("sellingNum", 12);
        BuyerSupport.goods(shop, "逛店砚台", 80, 10).put("sellingNum", 9);
        BuyerSupport.goods(shop, "逛店宣纸", 30, 10).put("sellingNum", 1);
        ProductDetailActivity detail = openProduct("逛店毛笔");
        click(detail, R.id.had_shop);
        ShopDatailActivity shopScreen = next(detail, ShopDatailActivity.class);
        // Before any sort tap the shop lists 逛店宣纸 first, the last goods created.
        waitFirst(shopScreen, "逛店宣纸");
        // 销量 (most sold first), 新品 (the newest, of every type), 价格 (the first tap: dearest first)
        click(shopScreen, R.id.xiaoliang_good);
        // 销量 puts the 12 sales of 逛店毛笔 ahead of 9 and 1.
        waitFirst(shopScreen, "逛店毛笔");
        click(shopScreen, R.id.xinpin_good);
        waitFirst(shopScreen, "逛店宣纸");
        click(shopScreen, R.id.jiage_good);
        // The first 价格 tap sorts dearest first: 逛店砚台 at 80, ahead of 30 and 8.
        waitFirst(shopScreen, "逛店砚台");
        click(shopScreen, R.id.shangpinfenlei);
        // For categories and the intro, the test checks only that each screen opens.
        next(shopScreen, ProductCategoryActivity.class);
        click(shopScreen, R.id.shopdatail);
        next(shopScreen, CompanyIntroActivity.class);
    }

    @Test
    public void addToCartWithAQuantity() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("购物小店");
        // Price 15 with a stock of 3, the limit the quantity checks below run against.
        BuyerSupport.goods(shop, "购物水杯", 15, 3);
        // the shop's spec group (made through the seller's endpoint)
        TestSupport.post("http://www.service.example/nl_service/retailersService/addShopCommoditySpe",
                "{\"shopId\":" + BuyerSupport.id(shop) + ",\"name\":\"颜色\",\"spe\":\"红色,蓝色\"}");
        ProductDetailActivity detail = openProduct("购物水杯");
        click(detail, R.id.join_cart);
        Dialog spec = BuyerSupport.dialog();
        // Submitting before a spec is picked must be refused with 请选择规格.
        click(spec.findViewById(R.id.submit));
        assertEquals("请选择规格", TestSupport.toast());
        BuyerSupport.clickInDialog("蓝色");
        ((EditText) spec.findViewById(R.id.numbers)).setText("5");
        // 5 is above the stock of 3, so it is refused with 数量大于库存.
        click(spec.findViewById(R.id.submit));
        assertEquals("数量大于库存", TestSupport.toast());
        ((EditText) spec.findViewById(R.id.numbers)).setText("2");
        // 2 fits the stock of 3, so a cart row is written for this buyer.
        click(spec.findViewById(R.id.submit));
        TestSupport.waitFor(() -> TestSupport.store().table("cart").find("userId", buyer.get("id")) != null);
        Store.Row line = TestSupport.store().table("cart").find("userId", buyer.get("id"));
        assertEquals(2, (int) line.num("num"));
        // The cart line keeps the quantity 2 and the chosen spec name 蓝色.
        assertEquals("蓝色", line.str("speName"));
    }
}
