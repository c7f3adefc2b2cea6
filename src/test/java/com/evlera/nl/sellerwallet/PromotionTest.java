/*
 * Exercises the seller's promotion screens reached from PromotionActivity.
 * liveGoodsListAndPublishForm checks the empty live-goods list and that a publish with no product
 * chosen adds no dsSellCommodity row. memberAndLiveGoodsSendTheirTypedPrices uses publishVip to
 * publish one reviewed product as a member entry and a live entry, then checks the stored prices.
 * releaseARushBuyOfTheShopsGoods releases a rush-buy in the 14:00 slot and shows it to buyers once
 * its status is 1. The same test also posts a slide-screen ad that is swiped twice.
 * chooseTheOnlyGoods, shared by the publish forms, opens the selection screen, picks row 0 and
 * hands the result back by hand.
 */
package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.support.v7.app.AlertDialog;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.PromotionActivity;
import com.evlera.nl.activity.PromotionSelectGoodsActivity;
import com.evlera.nl.activity.PublishPromotionActivity;
import com.evlera.nl.activity.PublishVIPActivity;
import com.evlera.nl.activity.RushBuyActivity;
import com.evlera.nl.activity.SubPromotionActivity;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryReleaseTimelt;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.List;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotions: release a rush-buy of one of the shop's goods in a time slot from the dashboard (buyers' 限时抢购
 * lists it), a slide-screen ad's swipes; the live-goods list and its publish form, where a publish without a chosen
 * product is refused. */
@RunWith(AppTestRunner.class)
public class PromotionTest extends BackendTestBase {

    @Test
    public void liveGoodsListAndPublishForm() {
        SellerWalletSupport.newUser("推广");
        // A shopid of 1 is passed without any goods being published, so the live-goods list is
        // expected to be empty.
        PromotionActivity promotion = open(PromotionActivity.class, new Intent().putExtra("shopid", 1));
        click(promotion, R.id.promotion_livevip);
        final SubPromotionActivity sub = next(promotion, SubPromotionActivity.class);
        assertEquals("直播商品", text(sub, R.id.title_msg));
        // Waiting for empty_layout to become visible shows that the list has loaded with no
        // entries.
        SellerWalletSupport.waitFor(() -> sub.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        click(sub, R.id.text_right_btn);
        final PublishVIPActivity publish = next(sub, PublishVIPActivity.class);
        // live goods (type 2) ask for a live price, not old/new prices
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_changeprice).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.ll_oldprice).getVisibility());
        type(publish, R.id.et_publish_count, "3");
        type(publish, R.id.et_publish_changeprice, "9.9");
        // Toasts are reset so the toast read below can only come from this submit.
        org.robolectric.shadows.ShadowToast.reset();
        // The row count before submit; an equal count afterwards proves the refused publish wrote
        // nothing.
        int published = TestSupport.store().table("dsSellCommodity").rows().size();
        click(publish, R.id.submit);
        SellerWalletSupport.waitFor(() -> toast() != null);
        // Without a chosen product the submit is refused with 商品不存在.
        assertEquals("商品不存在", toast());
        assertEquals(published, TestSupport.store().table("dsSellCommodity").rows().size());
        // the title bar's back button closes the form
        click(publish, R.id.components_title_titlefragment_imageview_back);
        assertTrue(publish.isFinishing());
    }

    @Test
    public void memberAndLiveGoodsSendTheirTypedPrices() {
        Store.Row shop = SellerShop.certified("直播价", "直播价小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        Store.Row goods = SellerShop.publish(home, shop, "普洱", 40f, 20);
        SellerShop.reviewGoods(goods);
        click(home, R.id.yxtg);
        PromotionActivity promotion = next(home, PromotionActivity.class);
        // 店铺会员商品 asks for the original price, 直播商品 for a live price
        publishVip(promotion, R.id.promotion_shopvip, R.id.et_publish_oldprice, "45");
        publishVip(promotion, R.id.promotion_livevip, R.id.et_publish_changeprice, "9.9");
        // The two assertions rely on where returning the rows in publish order: first the member
        // entry with oldPrice 45, then the live entry with price 9.9, each stored as the typed
        // string.
        List<Store.Row> rows = TestSupport.store().table("dsSellCommodity").where("commodityId", goods.get("id"));
        assertEquals(2, rows.size());
        assertEquals("45", rows.get(0).str("oldPrice"));
        assertEquals("9.9", rows.get(1).str("price"));
    }

    /**
     * Opens one entry of PromotionActivity and its publish form, picks the shop's only product,
     * and types a count of 5 and the given price into priceField. It returns once the form
     * finishes. Callers pass a different price field per entry, because each entry's form shows a
     * different one.
     */
    private static void publishVip(PromotionActivity promotion, int entry, int priceField, String price) {
        click(promotion, entry);
        SubPromotionActivity sub = next(promotion, SubPromotionActivity.class);
        click(sub, R.id.text_right_btn);
        final PublishVIPActivity publish = next(sub, PublishVIPActivity.class);
        chooseTheOnlyGoods(publish, R.id.ll_select_goods);
        type(publish, R.id.et_publish_count, "5");
        type(publish, priceField, price);
        click(publish, R.id.submit);
        SellerWalletSupport.waitFor(() -> publish.isFinishing());
    }

    /** Taps the form's product field and picks the one product that the shop has on sale. */
    private static void chooseTheOnlyGoods(Activity publish, int field) {
        click(publish, field);
        // started takes the intent the form sent, so the same intent can be matched when the
        // result is handed back below.
        Intent selectIntent = TestSupport.started(publish, PromotionSelectGoodsActivity.class);
        PromotionSelectGoodsActivity select = open(PromotionSelectGoodsActivity.class, selectIntent);
        final RecyclerView list = (RecyclerView) select.findViewById(R.id.recycler_view);
        SellerWalletSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Row 0's view holder is created and bound by hand because the list is never laid out;
        // clicking its itemView selects that product.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // text_right_btn confirms the choice and sets the selection screen's result intent.
        click(select, R.id.text_right_btn);
        // Robolectric does not return results between activities, so the selection screen's result
        // is delivered to the form by hand as RESULT_OK.
        shadowOf(publish).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void releaseARushBuyOfTheShopsGoods() {
        Store.Row shop = SellerShop.certified("抢购", "抢购小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        Store.Row goods = SellerShop.publish(home, shop, "铁观音", 30f, 50);
        SellerShop.reviewGoods(goods);

        click(home, R.id.yxtg);
        PromotionActivity promotion = next(home, PromotionActivity.class);
        click(promotion, R.id.promotion_rushbuy);
        final SubPromotionActivity sub = next(promotion, SubPromotionActivity.class);
        assertEquals("新人专享区", text(sub, R.id.title_msg));
        click(sub, R.id.text_right_btn);
        Intent publishIntent = TestSupport.started(sub, PublishPromotionActivity.class);
        final PublishPromotionActivity publish = open(PublishPromotionActivity.class, publishIntent);
        // Submitting before a product is chosen must be refused with 请选择商品.
        click(publish, R.id.publish_submit);
        assertEquals("请选择商品", toast());

        // choose the product among the shop's goods on sale
        chooseTheOnlyGoods(publish, R.id.publish_goods);
        assertEquals("铁观音", text(publish, R.id.publish_goods));

        type(publish, R.id.publish_cons, "10");
        type(publish, R.id.publish_integral, "100");
        // the rush-buy's time slot, among the slots that buyers' 限时抢购 shows
        click(publish, R.id.publish_time);
        SellerWalletSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The slots come from an AlertDialog list. Item 1 is 14:00, the slot that the buyers' list
        // is checked under later.
        ListView slots = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("14:00", slots.getAdapter().getItem(1));
        // The click goes straight to the dialog list's item at position 1, with id 1 and no view
        // passed.
        slots.performItemClick(null, 1, 1);
        assertEquals("14:00", text(publish, R.id.publish_time));
        click(publish, R.id.publish_submit);
        SellerWalletSupport.waitFor(() -> publish.isFinishing());
        Store.Row rush = TestSupport.store().table("rushBuy").find("commodityId", goods.get("id"));
        assertNotNull(rush);
        // cons and consIntegral must be the typed 10 and 100, and startTime must be the chosen
        // slot's text.
        assertEquals(10.0, rush.num("cons"), 1e-6);
        assertEquals(100.0, rush.num("consIntegral"), 1e-6);
        assertEquals("14:00", rush.str("startTime"));
        // back on the list, the release shows
        shadowOf(sub).receiveResult(publishIntent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        final RecyclerView released = (RecyclerView) sub.findViewById(R.id.recycler_view);
        SellerWalletSupport.waitFor(() -> released.getAdapter().getItemCount() == 1);

        // once reviewed (the platform's part: test code), buyers' 限时抢购 lists it under 14:00
        rush.put("status", 1);
        // RushBuyActivity is opened here without the buyers' screen before it, so its dataTime
        // extra is built from a direct QUERY_RELEASE_TIMELT call.
        QueryReleaseTimelt times = new Gson().fromJson(TestSupport.post(HttpConstant.QUERY_RELEASE_TIMELT, "{}"), QueryReleaseTimelt.class);
        final RushBuyActivity buy = open(RushBuyActivity.class, new Intent().putExtra("dataTime", (Serializable) times.getResult()));
        // withText searches the buyer screen's views for one showing the product name.
        SellerWalletSupport.waitFor(() -> SellerShop.withText(buy.getWindow().getDecorView(), "铁观音") != null);

        // a slide-screen ad of the goods (as the publish form sends it), swiped twice on a user's lock screen
        String mp = "http://www.service.example/nl_service/mpService/", in = "http://www.service.example/nl_service/integralService/";
        // The ad and the swipes are posted straight to the service endpoints. Each
        // addSlideScreenIntegral call with type 0 and the ad's id is one swipe by the viewer, so
        // two calls give a count of 2.
        TestSupport.post(mp + "addSlideScreenAdv", "{\"userId\":" + shop.get("userId") + ",\"commodityId\":" + goods.get("id") + ",\"cons\":100}");
        Store.Row ad = TestSupport.store().table("slideScreenAdv").find("commodityId", goods.get("id"));
        // The viewer is registered as a separate user, not the shop owner.
        Store.Row viewer = TestSupport.registerUser("13903019999", "pw1234", "看客");
        for (int i = 0; i < 2; i++) {
            TestSupport.post(in + "addSlideScreenIntegral", "{\"userId\":" + viewer.get("id") + ",\"type\":0,\"advId\":" + ad.get("id") + "}");
        }
        // promotion is still the live activity from earlier, and it now opens the slide-screen
        // list.
        click(promotion, R.id.promotion_slidescreen);
        SubPromotionActivity slides = next(promotion, SubPromotionActivity.class);
        final RecyclerView ads = (RecyclerView) slides.findViewById(R.id.recycler_view);
        SellerWalletSupport.waitFor(() -> ads.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder adRow = ads.getAdapter().createViewHolder(ads, ads.getAdapter().getItemViewType(0));
        ads.getAdapter().bindViewHolder(adRow, 0);
        // The row shows the swipe count after two spaces: 划屏人数  2.
        assertEquals("划屏人数  2", text(adRow.itemView, R.id.tv_subpromotion_slidenum));
    }
}
