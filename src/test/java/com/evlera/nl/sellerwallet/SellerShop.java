package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.JiageKucunActivity;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.activity.SelectCategoryActivity;
import com.evlera.nl.bean.PriceKuCunBean;
import com.evlera.nl.server.Store;

import org.robolectric.shadows.ShadowDialog;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the seller tests share: a shop made through the seller screens, its dashboard and goods. */
final class SellerShop {
    private SellerShop() {
    }

    /** Test code stands in for the platform's review and the paid 诚意通 membership. */
    static void approve(String tel, Store.Row shop) {
        Object uid = SellerWalletSupport.user(tel).get("id");
        shop.put("applyState", 0);
        TestSupport.store().table("realNameAuth").find("userId", uid).put("applyState", 0);
        SellerWalletSupport.user(tel).put("isCytVip", 0);
        SellerWalletSupport.relogin(tel);
    }

    /** A new user whose shop was opened and certified through the seller screens and passed review; returns the shop. */
    static Store.Row certified(String nick, String shopName) {
        String tel = SellerWalletSupport.newUser(nick);
        Store.Row shop = CertificationTest.openShopAndCertify(tel, shopName);
        approve(tel, shop);
        return shop;
    }

    /** The shop dashboard, once it shows the shop. */
    static BusinessHomePageActivity dashboard() {
        final BusinessHomePageActivity home = open(BusinessHomePageActivity.class);
        SellerWalletSupport.waitFor(() -> home.findViewById(R.id.business_home_whole).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Publishes a product from the dashboard (快速发布) with a category, price and stock; returns its row. */
    static Store.Row publish(BusinessHomePageActivity home, Store.Row shop, String name, float price, int stock) {
        click(home, R.id.ll_ksfb);
        final ProductAddActivity add = next(home, ProductAddActivity.class);
        type(add, R.id.product_name, name);
        click(add, R.id.product_category);
        Intent cat = started(add, SelectCategoryActivity.class);
        shadowOf(add).receiveResult(cat, Activity.RESULT_OK, new Intent().putExtra("name", "茶叶").putExtra("id", 7));
        click(add, R.id.product_price);
        Intent priceIntent = started(add, JiageKucunActivity.class);
        PriceKuCunBean kc = new PriceKuCunBean();
        kc.setPrice(price);
        kc.setStockNum(stock);
        kc.setUnitId(0);
        Bundle b = new Bundle();
        b.putSerializable("kc_item", kc);
        shadowOf(add).receiveResult(priceIntent, Activity.RESULT_OK, new Intent().putExtras(b));
        click(add, R.id.product_submit);
        SellerWalletSupport.waitFor(() -> add.isFinishing());
        Store.Row goods = TestSupport.store().table("commodity").find("shopId", shop.get("id"), "name", name);
        assertNotNull(goods);
        return goods;
    }

    /** The platform's review passes the goods: on sale (test code). */
    static void reviewGoods(Store.Row goods) {
        goods.put("applyState", 0);
        goods.put("status", 0);
    }

    /** The view with this text in the tree, or null. */
    static View withText(View v, String text) {
        return TestSupport.first(v, TextView.class, t -> text.equals(t.getText().toString()));
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }
}
