/*
 * Covers a member paying their share of a group collection. The owner's collection is posted
 * straight to the addReceivables endpoint with the member's id. The member then opens
 * GroupCollectDetailActivity through its startPacket entry and taps pay. The cashier intent must
 * carry type 5, payNum 008 and the orderNumber of the member's receivablesDist row.
 */
package com.evlera.nl.sellerwallet;

import android.content.Intent;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.GroupCollectDetailActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pay a group collection from its detail screen (the push / chat-bubble entry). */
@RunWith(AppTestRunner.class)
public class GroupCollectTest extends BackendTestBase {

    @Test
    public void memberPaysHisShareThroughTheCashier() {
        String memberTel = SellerWalletSupport.newUser("群员");
        final Object memberId = SellerWalletSupport.user(memberTel).get("id");
        String ownerTel = SellerWalletSupport.newUser("收款人");
        Object ownerId = SellerWalletSupport.user(ownerTel).get("id");
        // the collection as GroupCollectionActivity sends it (st/addReceivables, 8 yuan each)
        TestSupport.post("http://www.app.example/nl_service/scTeamService/addReceivables",
                "{\"userId\":" + ownerId + ",\"teamId\":\"9002\",\"price\":8,\"details\":\"聚餐\",\"memberId\":\"" + memberId + "\"}");
        // The receivables row is found by the owner's id, and its id is what startPacket is given.
        Store.Row rec = TestSupport.store().table("receivables").find("userId", ownerId);

        // The member, not the owner, is logged in before the detail screen opens.
        SellerWalletSupport.relogin(memberTel);
        GroupCollectDetailActivity.startPacket(RuntimeEnvironment.getApplication(), rec.str("id"));
        // startPacket starts the screen from the application context, so its intent is taken from
        // the application's shadow and then opened by hand.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final GroupCollectDetailActivity detail = open(GroupCollectDetailActivity.class, start);
        // The pay button is checked for null before its visibility, because it may be missing or
        // hidden until the detail has loaded.
        SellerWalletSupport.waitFor(() -> detail.findViewById(R.id.pay) != null && detail.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.pay).performClick();
        Intent pay = started(detail, OrderPayActivity.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals("008", pay.getStringExtra("payNum"));
        // The member's share row is matched on both the receivables id and the member's id.
        Store.Row dist = TestSupport.store().table("receivablesDist").find("receivablesId", rec.get("id"), "userId", memberId);
        assertEquals(dist.str("orderNumber"), pay.getStringExtra("orderNumber"));
    }
}
