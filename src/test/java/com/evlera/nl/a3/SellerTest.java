package com.evlera.nl.a3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.GrrzActivity;
import com.evlera.nl.activity.JiageKucunActivity;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.activity.Qyrzctivity;
import com.evlera.nl.activity.SelectCategoryActivity;
import com.evlera.nl.activity.SellerInfoActivity;
import com.evlera.nl.bean.PriceKuCunBean;
import com.evlera.nl.server.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evlera.nl.a3.A3.click;
import static com.evlera.nl.a3.A3.next;
import static com.evlera.nl.a3.A3.nextIntent;
import static com.evlera.nl.a3.A3.open;
import static com.evlera.nl.a3.A3.text;
import static com.evlera.nl.a3.A3.toast;
import static com.evlera.nl.a3.A3.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Test code stands in for the platform's review and the paid 诚意通 membership. */
    private void approve(String tel, Store.Row shop) {
        Object uid = A3.user(tel).get("id");
        shop.put("applyState", 0);
        TestSupport.store().table("realNameAuth").find("userId", uid).put("applyState", 0);
        A3.user(tel).put("isCytVip", 0);
        A3.relogin(tel);
    }

    @Test
    public void j38_j37_certifiedShopOpensTheDashboard() {
        String tel = A3.newUser("店主");
        Store.Row shop = CertificationTest.openShopAndCertify(tel, "王记小店");

        // before review the dashboard shows the state dialog, not the shop
        final BusinessHomePageActivity pending = open(BusinessHomePageActivity.class);
        TestSupport.settle(1500);
        assertEquals(View.GONE, pending.findViewById(R.id.business_home_whole).getVisibility());

        approve(tel, shop);
        final BusinessHomePageActivity home = open(BusinessHomePageActivity.class);
        A3.waitFor(() -> home.findViewById(R.id.business_home_whole).getVisibility() == View.VISIBLE);
        assertEquals("王记小店", text(home, R.id.business_name));
        click(home, R.id.ll_ksfb);
        nextIntent(home, ProductAddActivity.class);
    }

    @Test
    public void j40_publishAProduct() {
        String tel = A3.newUser("发布");
        Store.Row shop = CertificationTest.openShopAndCertify(tel, "发布小店");
        approve(tel, shop);
        final BusinessHomePageActivity home = open(BusinessHomePageActivity.class);
        A3.waitFor(() -> home.findViewById(R.id.business_home_whole).getVisibility() == View.VISIBLE);
        click(home, R.id.ll_ksfb);
        final ProductAddActivity add = next(home, ProductAddActivity.class);

        type(add, R.id.product_name, "龙井茶");
        // the category screen answers with a name and an id
        click(add, R.id.product_category);
        Intent cat = nextIntent(add, SelectCategoryActivity.class);
        shadowOf(add).receiveResult(cat, Activity.RESULT_OK, new Intent().putExtra("name", "茶叶").putExtra("id", 7));
        assertEquals("茶叶", text(add, R.id.product_category));
        // price and stock come back as a PriceKuCunBean
        click(add, R.id.product_price);
        Intent price = nextIntent(add, JiageKucunActivity.class);
        PriceKuCunBean kc = new PriceKuCunBean();
        kc.setPrice(58f);
        kc.setStockNum(20);
        kc.setUnitId(0);
        Bundle b = new Bundle();
        b.putSerializable("kc_item", kc);
        shadowOf(add).receiveResult(price, Activity.RESULT_OK, new Intent().putExtras(b));
        click(add, R.id.product_submit);
        A3.waitFor(() -> add.isFinishing());
        Store.Row goods = TestSupport.store().table("commodity").find("shopId", shop.get("id"));
        assertNotNull(goods);
        assertEquals("龙井茶", goods.str("name"));
        assertEquals(58.0, goods.num("price"), 1e-6);
        assertEquals(20.0, goods.num("stockNum"), 1e-6);
        assertTrue(goods.is("commodityTypeId", 7));
    }
}
