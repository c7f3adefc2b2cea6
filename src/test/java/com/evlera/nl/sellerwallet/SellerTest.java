/*
 * Drives the seller screens under Robolectric against the test backend's store, then checks both
 * what the screens show and the rows the backend wrote. The first test follows a new user from a
 * dashboard with no shop, through opening and certifying a shop and waiting for review, to the
 * approved dashboard and its certification page. The second publishes a product through the
 * category and price subscreens. Robolectric only records the screens an activity starts, so each
 * subscreen is built by hand from the recorded intent and its result is handed back with
 * receiveResult.
 */
package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.CompanyIntroActivity;
import com.evlera.nl.activity.JiageKucunActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.activity.SelectCategoryActivity;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.activity.SysCategoryNextActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop dashboard (shop made and certified through the seller screens), publish a product. */
@RunWith(AppTestRunner.class)
public class SellerTest extends BackendTestBase {

    @Test
    public void certifiedShopOpensTheDashboard() {
        // newUser numbers each phone from a counter, so every call registers and logs in a
        // separate account.
        String tel = SellerWalletSupport.newUser("店主");
        // with no shop yet, the dashboard asks for one (base info: 去完成)
        open(BusinessHomePageActivity.class);
        // A user with no shop gets a dialog instead of the dashboard; the wait passes once any
        // shown dialog holds the 去完成 button, and on time-out it reports the last toast.
        SellerWalletSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> SellerShop.withText(d.getWindow().getDecorView(), "去完成") != null));
        // The returned shop row is what approve takes further down.
        Store.Row shop = CertificationTest.openShopAndCertify(tel, "王记小店");

        // before review the dashboard shows the state dialog, not the shop
        final BusinessHomePageActivity pending = open(BusinessHomePageActivity.class);
        // The settle gives the shop-state request time to answer; while the review is pending the
        // whole dashboard container stays hidden.
        TestSupport.settle(1500);
        assertEquals(View.GONE, pending.findViewById(R.id.business_home_whole).getVisibility());

        // reviewed: from the main screen's 我的 tab, 我的店铺 opens the shop
        SellerShop.approve(tel, shop);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.settle(300);
        // onTabClicked is called directly with the tab's view to switch to the tab that holds the
        // my-shop entry.
        main.onTabClicked(main.findViewById(R.id.re_wode));
        TestSupport.settle(300);
        click(main, R.id.myshop);
        final BusinessHomePageActivity home = next(main, BusinessHomePageActivity.class);
        // The dashboard content is shown only once its data has loaded, so the name and order
        // count are read after this wait.
        SellerWalletSupport.waitFor(() -> home.findViewById(R.id.business_home_whole).getVisibility() == View.VISIBLE);
        assertEquals("王记小店", text(home, R.id.business_name));
        assertEquals("0", text(home, R.id.shop_total_orders));
        click(home, R.id.ll_ksfb);
        // started only checks the recorded intent; the product screen is not built in this test.
        started(home, ProductAddActivity.class);
        // the shop page's certification tab: the real name passed, the enterprise one still under review
        click(home, R.id.title_right);
        final ShopDatailActivity page = next(home, ShopDatailActivity.class);
        SellerWalletSupport.waitFor(() -> page.findViewById(R.id.allitem).getVisibility() == View.VISIBLE);
        click(page, R.id.shopdatail);
        final CompanyIntroActivity intro = next(page, CompanyIntroActivity.class);
        // The enterprise certification text arrives asynchronously, so it is polled; the real-name
        // text is read after it.
        SellerWalletSupport.waitFor(() -> "认证进行中".equals(text(intro, R.id.auth_qiye)));
        assertEquals("已认证", text(intro, R.id.auth_shiming));
    }

    @Test
    public void publishAProduct() {
        // certified gives a new user an approved shop, and dashboard opens that user's home
        // screen.
        Store.Row shop = SellerShop.certified("发布", "发布小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        click(home, R.id.ll_ksfb);
        final ProductAddActivity add = next(home, ProductAddActivity.class);
        type(add, R.id.product_name, "龙井茶");
        click(add, R.id.product_submit);
        // A named product with no category is refused with this toast, so the category is checked
        // before price and stock.
        assertEquals("请选择商品类目", toast());

        // the platform's categories, three levels: 食品 › 饮料 › 茶饮
        click(add, R.id.product_category);
        // The intent is kept because receiveResult below must be given the request that started
        // the category screen.
        Intent catIntent = started(add, SelectCategoryActivity.class);
        SelectCategoryActivity cat = open(SelectCategoryActivity.class, catIntent);
        final ListView top = (ListView) cat.findViewById(R.id.offen_use_listview);
        // The top-level list is filled from a backend request, so the first click waits for a
        // non-empty adapter.
        SellerWalletSupport.waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() > 0);
        top.performItemClick(null, 0, 0);
        Intent nextIntent = started(cat, SysCategoryNextActivity.class);
        SysCategoryNextActivity sys = open(SysCategoryNextActivity.class, nextIntent);
        ListView left = (ListView) sys.findViewById(R.id.left_listview);
        // The left list has not been laid out, so its second row is built through getView and the
        // name view inside it is clicked.
        left.getAdapter().getView(1, null, left).findViewById(R.id.shopgood_name).performClick();
        ListView right = (ListView) sys.findViewById(R.id.right_listview);
        right.performItemClick(null, 0, 0);
        // Results go innermost first: the second-level result must reach the category screen
        // before that screen has a result intent to pass to the add screen.
        shadowOf(cat).receiveResult(nextIntent, Activity.RESULT_OK, shadowOf(sys).getResultIntent());
        shadowOf(add).receiveResult(catIntent, Activity.RESULT_OK, shadowOf(cat).getResultIntent());
        assertEquals("茶饮", text(add, R.id.product_category));

        // price, unit and stock
        click(add, R.id.product_price);
        Intent priceIntent = started(add, JiageKucunActivity.class);
        JiageKucunActivity price = open(JiageKucunActivity.class, priceIntent);
        type(price, R.id.kc_price, "58");
        type(price, R.id.kc_number, "20");
        click(price, R.id.save);
        // Saving with price and stock but no unit is refused with this toast.
        assertEquals("产品单位不能为空", toast());
        click(price, R.id.kc_danwei);
        // Choosing the third entry of the unit dialog shows 件 and is stored as unitId 2, as
        // checked at the end.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals("件", text(price, R.id.kc_unit));
        click(price, R.id.save);
        // The screen finishing shows that the save passed its checks.
        assertTrue(price.isFinishing());
        shadowOf(add).receiveResult(priceIntent, Activity.RESULT_OK, shadowOf(price).getResultIntent());

        click(add, R.id.product_submit);
        // The submit posts to the backend, and the add screen finishes only after it answers.
        SellerWalletSupport.waitFor(() -> add.isFinishing());
        // The new commodity is found through the id of the shop made above.
        Store.Row goods = TestSupport.store().table("commodity").find("shopId", shop.get("id"));
        assertEquals("龙井茶", goods.str("name"));
        assertEquals(58.0, goods.num("price"), 1e-6);
        assertEquals(20.0, goods.num("stockNum"), 1e-6);
        // The commodity type 10 is the id stored for the 茶饮 choice made above.
        assertTrue(goods.is("commodityTypeId", 10));
        assertTrue(goods.is("unitId", 2));
        // published goods wait for the platform's review
        assertTrue(goods.is("applyState", 1));
    }
}
