package com.evlera.nl.a3;

import android.content.Intent;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.PromotionActivity;
import com.evlera.nl.activity.PublishVIPActivity;
import com.evlera.nl.activity.SubPromotionActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evlera.nl.a3.A3.click;
import static com.evlera.nl.a3.A3.next;
import static com.evlera.nl.a3.A3.open;
import static com.evlera.nl.a3.A3.text;
import static com.evlera.nl.a3.A3.toast;
import static com.evlera.nl.a3.A3.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J50 promotions: the live-goods list and its publish form; a publish without a chosen product is refused. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestSupport.stopBackend();
    }

    @Test
    public void j50_liveGoodsListAndPublishForm() {
        A3.newUser("推广");
        PromotionActivity promotion = open(PromotionActivity.class, new Intent().putExtra("shopid", 1));
        click(promotion, R.id.promotion_livevip);
        final SubPromotionActivity sub = next(promotion, SubPromotionActivity.class);
        assertEquals("直播商品", text(sub, R.id.title_msg));
        A3.waitFor(() -> sub.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        click(sub, R.id.text_right_btn);
        final PublishVIPActivity publish = next(sub, PublishVIPActivity.class);
        // live goods (type 2) ask for a live price, not old/new prices
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_changeprice).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.ll_oldprice).getVisibility());
        type(publish, R.id.et_publish_count, "3");
        type(publish, R.id.et_publish_changeprice, "9.9");
        org.robolectric.shadows.ShadowToast.reset();
        click(publish, R.id.submit);
        A3.waitFor(() -> toast() != null);
        assertEquals("商品不存在", toast());
        assertTrue(TestSupport.store().table("dsSellCommodity").rows().isEmpty());
        // the title bar's back button closes the form
        click(publish, R.id.components_title_titlefragment_imageview_back);
        assertTrue(publish.isFinishing());
    }
}
