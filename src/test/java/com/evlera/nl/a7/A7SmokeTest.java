package com.evlera.nl.a7;

import android.app.Activity;
import android.content.Intent;

import com.evlera.nl.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** TEMP smoke: each orphan screen opens with its layout. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class A7SmokeTest {
    @BeforeClass
    public static void up() {
        TestSupport.startBackend();
    }

    @AfterClass
    public static void down() {
        TestSupport.stopBackend();
    }

    @Test
    public void screensOpen() throws Exception {
        TestSupport.registerUser("13900070001", "pw1234", "a7");
        TestSupport.loginAs("13900070001", "pw1234");
        String[] names = {"AuthenticationActivity", "JoinCytTwoActivity", "SFKActivity", "InviteAddActivity", "InviteAddTwoActivity",
                "SendVideoSelectActivity", "NewSendVideoSelectActivity", "SendVideoActivity", "NgwhActivity", "AddressListActivity",
                "AddressAddActivity", "AgreementActivity", "FansActivity", "GywmActivity", "HelpActivity", "KfzxActivity",
                "MyAlbumActivity", "MyBankCardActivity", "AddBankCardActivity", "NewsInformationDetailActivity", "PayPassSetActivity",
                "PublishVIPShopActivity", "SelectContactActivity", "CollectionActivity", "GoldCoinActivity", "PublishExerciseActivity",
                "CategoryActivity", "CountryProductActivity", "SellerDetailActivity", "ProductBuyActivity", "NeighborhoodCircleActivity",
                "ClientListActivity"};
        List<String> bad = new ArrayList<>();
        for (String n : names) {
            Class<?> c;
            try {
                c = Class.forName("com.evlera.nl.activity." + n);
            } catch (ClassNotFoundException e) {
                System.out.println("A7 NOT BUILT " + n);
                continue;
            }
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("keytype", "1");
                i.putExtra("shopid", 1);
                Activity a = (Activity) Robolectric.buildActivity((Class) c, i).setup().get();
                TestSupport.settle(500);
                System.out.println("A7 OK " + n + " finishing=" + a.isFinishing());
            } catch (Throwable t) {
                bad.add(n);
                System.out.println("A7 FAIL " + n + " " + t);
                t.printStackTrace(System.out);
            }
        }
        assertTrue(bad.toString(), bad.isEmpty());
    }
    @Test
    public void layoutsInflate() {
        android.content.Context ctx = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        String[] names = {"activity_seller_detail", "fragment_seller_dianpudetail", "activity_category", "fragment_faxian",
                "staggered_recycler_view_item", "item_order", "stack", "item_bianminfabu", "pop_bubble_sellerpaixu", "tab_item",
                "item_publish_images", "item_circle_fragment", "dialog_baoxian", "fragment_aidushe", "fragment_country",
                "fragment_country_product", "activity_country_product", "activity_clientlist", "item_product_buy_guige",
                "item_aidushe", "item_category", "collection_item_a", "collection_item_b", "collection_item_c", "collection_item_d",
                "coin_item", "fragment_ngwh", "allcity_fragment", "nears_fragment", "realease_fragment", "layout_neighborhood_circle"};
        List<String> bad = new ArrayList<>();
        for (String n : names) {
            int id = ctx.getResources().getIdentifier(n, "layout", ctx.getPackageName());
            try {
                android.view.LayoutInflater.from(ctx).inflate(id, null);
                System.out.println("A7 OK " + n);
            } catch (Throwable t) {
                bad.add(n);
                System.out.println("A7 FAIL " + n + " " + t);
            }
        }
        assertTrue(bad.toString(), bad.isEmpty());
    }
}
