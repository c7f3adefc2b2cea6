/*
 * Robolectric tests of the buyer's home screens, category browsing and search. Each test seeds the
 * store through BuyerSupport with a buyer, a shop and its goods, and only then builds
 * NewMainActivity with main(). It then clicks through the screens, taking the screen or intent
 * each click started with next or nextIntent. Checks poll with TestSupport.waitFor and shows,
 * because the screens fill in only after the app's requests have run. rushBuy writes a promotion
 * straight into the rushBuy table, and search types a keyword and presses Enter on the search
 * screen's field.
 */
package com.evlera.nl.buyer;


import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.CategoryMainHomeActivity;
import com.evlera.nl.activity.CategoryMainHomeCountryProductActivity;
import com.evlera.nl.activity.CategoryMainHomeProductActivity;
import com.evlera.nl.activity.NearbyShopActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.SearchActivity;
import com.evlera.nl.activity.SearchProductActivity;
import com.evlera.nl.activity.SearchSellerActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.buyer.BuyerSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local (本地) home, the preferred (优选) home, categories, search. */
@RunWith(AppTestRunner.class)
public class ShopHomeTest extends BackendTestBase {

    /** A rush-buy promotion of a product (made by test code: the app's add call is on a missing screen). */
    static Store.Row rushBuy(Store.Row goods, int integral) {
        // The product and shop ids are copied from the goods row so the promotion points at that
        // product; integral becomes consIntegral, e.g. 20 in the first test.
        Map<String, Object> p = new HashMap<>();
        p.put("commodityId", goods.get("id"));
        p.put("shopId", goods.get("shopId"));
        p.put("consIntegral", integral);
        p.put("startTime", "10:00");
        p.put("status", 0);
        return TestSupport.store().table("rushBuy").insert(p);
    }

    @Test
    public void localHomeShowsTypesNearbyShopsAndPromotions() {
        // Every test in this class starts from BuyerSupport.buyer(null, 0).
        BuyerSupport.buyer(null, 0);
        Store.Row shop = BuyerSupport.shop("本地水果店");
        // A promotion of 20 points on the shop's goods gives the local home both a nearby shop and
        // a promotion to list.
        rushBuy(BuyerSupport.goods(shop, "促销香蕉", 5, 10), 20);
        final NewMainActivity main = BuyerSupport.main();
        // The location is given after the screen exists, and the wait below polls until both
        // seeded names have appeared.
        BuyerSupport.locate(30.25, 120.16, "杭州市", "西湖文化广场");
        TestSupport.waitFor(() -> shows(main, "本地水果店") && shows(main, "促销香蕉"));
        // Once the names show, the place name passed to locate and the type strip's 食品 entry are
        // checked without waiting.
        assertTrue(shows(main, "西湖文化广场"));
        assertTrue(shows(main, "食品"));
        // The more link opens the nearby-shop list, which loads the same shop by itself.
        click(main, R.id.tv_more_nearby_shop);
        NearbyShopActivity nearby = next(main, NearbyShopActivity.class);
        BuyerSupport.waitShows(nearby, "本地水果店");

        // the city picker moves the home to another city
        click(main, R.id.dingwei_linear);
        // The address view changes only after the app handles the choice, so the wait reads
        // R.id.address until it holds 上海.
        BuyerSupport.clickInDialog("上海");
        TestSupport.waitFor(() -> "上海".equals(((android.widget.TextView) main.findViewById(R.id.address)).getText().toString()));
    }

    @Test
    public void preferredHomeShowsTypeStripsAndLinks() {
        BuyerSupport.buyer(null, 0);
        Store.Row g = BuyerSupport.goods(BuyerSupport.shop("优选百货"), "优选饼干", 12, 10);
        // The type id is set before the screen is built, so the goods carry type 1 when the
        // preferred tab first loads them.
        g.put("commodityTypeId", 1);
        final NewMainActivity main = BuyerSupport.main();
        // Switches the home to its preferred tab by the tab's label.
        BuyerSupport.clickText(main, "优选");
        BuyerSupport.waitShows(main, "优选饼干");
        assertTrue(shows(main, "食品"));
        // This strip starts a WebViewActivity, so the test checks the intent's target class and
        // url extra instead of building the screen.
        click(main, R.id.shlm_linear);
        Intent web = BuyerSupport.nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://partner.example/cte888/wap_doc/19132376_0_0_1.html", web.getStringExtra("url"));
        // Tapping the goods row opens its detail screen, which loads the same name.
        BuyerSupport.clickRow(main, "优选饼干");
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        BuyerSupport.waitShows(detail, "优选饼干");
    }

    @Test
    public void categoriesListTypesAndCountriesWithTheirGoods() {
        BuyerSupport.buyer(null, 0);
        // The country list is put in place before any screen is built; the category screen's 日本
        // entry is waited on below.
        BuyerSupport.countriesCached();
        Store.Row shop = BuyerSupport.shop("分类商店");
        // One goods row is tied to type 2 and another to country 2, so both the type branch and
        // the country branch have a product to open.
        BuyerSupport.goods(shop, "分类薯片", 6, 10).put("commodityTypeId", 2);
        BuyerSupport.goods(shop, "日本抹茶", 30, 10).put("countryId", 2);
        NewMainActivity main = BuyerSupport.main();
        // On the main screen the left title button opens the category screen.
        click(main, R.id.button_title_left);
        final CategoryMainHomeActivity category = next(main, CategoryMainHomeActivity.class);
        BuyerSupport.waitShows(category, "日本");
        assertTrue(shows(category, "全球购"));
        BuyerSupport.clickRow(category, "日本");
        final CategoryMainHomeCountryProductActivity country = next(category, CategoryMainHomeCountryProductActivity.class);
        BuyerSupport.waitShows(country, "日本抹茶");

        // The category screen is still driven after it started the country screen: clicking 食品
        // makes 零食 appear, and clicking that opens the type's goods.
        BuyerSupport.clickRow(category, "食品");
        BuyerSupport.waitShows(category, "零食");
        BuyerSupport.clickRow(category, "零食");
        final CategoryMainHomeProductActivity goods = next(category, CategoryMainHomeProductActivity.class);
        BuyerSupport.waitShows(goods, "分类薯片");
    }

    /**
     * Lays the screen out first so the field is measured, then sets the text, gives it focus and
     * submits with a full Enter press.
     */
    private static void search(SearchActivity search, String key) {
        EditText et = (EditText) search.findViewById(R.id.et_search);
        BuyerSupport.layout(search);
        et.setText(key);
        et.requestFocus();
        // Robolectric's activity keeps its own focused view
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(et);
        // Both key down and key up are sent, as a real key press delivers them.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchGoodsAndShopsByKeyword() {
        Store.Row buyer = BuyerSupport.buyer(null, 0);
        BuyerSupport.goods(BuyerSupport.shop("搜索专卖店"), "搜索猕猴桃", 9, 10);
        NewMainActivity main = BuyerSupport.main();
        click(main, R.id.img_search);
        SearchActivity search = next(main, SearchActivity.class);
        // An empty keyword only raises the toast checked below.
        search(search, "");
        assertEquals("搜索关键字不能为空", TestSupport.toast());
        search(search, "猕猴桃");
        final SearchProductActivity goods = next(search, SearchProductActivity.class);
        BuyerSupport.waitShows(goods, "搜索猕猴桃");
        // The submitted keyword is also stored; the wait polls the searchKey table until a row
        // with key 猕猴桃 exists.
        TestSupport.waitFor(() -> TestSupport.store().table("searchKey").find("key", "猕猴桃") != null);

        ((android.support.v4.view.ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(1);
        search(search, "专卖");
        final SearchSellerActivity shops = next(search, SearchSellerActivity.class);
        BuyerSupport.waitShows(shops, "搜索专卖店");
    }
}
