package com.evlera.nl.a3;

import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.server.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evlera.nl.a3.A3.click;
import static com.evlera.nl.a3.A3.next;
import static com.evlera.nl.a3.A3.nextIntent;
import static com.evlera.nl.a3.A3.open;
import static com.evlera.nl.a3.A3.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J37 the shop dashboard (shop made and certified through the seller screens), J40 publish a product. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestSupport.stopBackend();
    }

    @Test
    public void j38_j37_certifiedShopOpensTheDashboard() {
        String tel = A3.newUser("店主");
        Store.Row shop = CertificationTest.openShopAndCertify(tel, "王记小店");

        // before review the dashboard shows the state dialog, not the shop
        final BusinessHomePageActivity pending = open(BusinessHomePageActivity.class);
        TestSupport.settle(1500);
        assertEquals(View.GONE, pending.findViewById(R.id.business_home_whole).getVisibility());

        // reviewed: from the main screen's 我的 tab, 我的店铺 opens the shop
        SellerShop.approve(tel, shop);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.settle(300);
        main.onTabClicked(main.findViewById(R.id.re_wode));
        TestSupport.settle(300);
        click(main, R.id.myshop);
        final BusinessHomePageActivity home = next(main, BusinessHomePageActivity.class);
        A3.waitFor(() -> home.findViewById(R.id.business_home_whole).getVisibility() == View.VISIBLE);
        assertEquals("王记小店", text(home, R.id.business_name));
        assertEquals("0", text(home, R.id.shop_total_orders));
        click(home, R.id.ll_ksfb);
        nextIntent(home, ProductAddActivity.class);
    }

    @Test
    public void j40_publishAProduct() {
        Store.Row shop = SellerShop.certified("发布", "发布小店");
        Store.Row goods = SellerShop.publish(SellerShop.dashboard(), shop, "龙井茶", 58f, 20);
        assertEquals(58.0, goods.num("price"), 1e-6);
        assertEquals(20.0, goods.num("stockNum"), 1e-6);
        assertTrue(goods.is("commodityTypeId", 7));
        // published goods wait for the platform's review
        assertTrue(goods.is("applyState", 1));
    }
}
