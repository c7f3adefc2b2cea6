/*
 * Covers adding a property-fee account: picking the paying estate of the user's city through
 * SelectEstateActivity, and releasing the location listener when the page closes while it is still
 * locating. The estate flow runs both screens by hand, passing the picker's result intent back to
 * the payment page with result code 1. The listener test compares TestSupport.locationListeners
 * counts before, during and after the page's lifetime.
 */
package com.evlera.nl.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.ProPertPaymentActivity;
import com.evlera.nl.activity.SelectEstateActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Add a property-fee account: pick the paying estate of my city. */
@RunWith(AppTestRunner.class)
public class PropertyPaymentTest extends BackendTestBase {

    @Test
    public void theEstateOfMyCityBecomesThePayingUnit() {
        Store.Row me = CommunitySupport.user("业主");
        // The city is set on the user's store row before login; the picker intent must carry it as
        // the string "4".
        me.put("cityId", 4);
        CommunitySupport.login(me);

        ProPertPaymentActivity payment = Robolectric.buildActivity(ProPertPaymentActivity.class).setup().get();
        assertEquals("新增缴费账户", text(payment, R.id.components_title_titlefragment_textview_title));
        click(payment, R.id.paymentUnit);
        Intent pick = started(payment, SelectEstateActivity.class);
        assertEquals("4", pick.getStringExtra("cityId"));

        final SelectEstateActivity estates = Robolectric.buildActivity(SelectEstateActivity.class, pick).setup().get();
        final RecyclerView list = (RecyclerView) estates.findViewById(R.id.recyclerview);
        View row = CommunitySupport.row(list, 0, 800);
        assertEquals("望京花园", text(row, R.id.tv_name));
        row.performClick();
        // Picking a row shows its name as the selected estate before confirming.
        assertEquals("望京花园", text(estates, R.id.tv_selected_estate));
        click(estates, R.id.btn_ok);
        // Confirming sets result code 1, not Activity.RESULT_OK, and the payment page is fed that
        // same code below.
        assertEquals(1, shadowOf(estates).getResultCode());

        // The picker's result intent goes back to the payment page for the original pick request,
        // and the paying unit then shows the estate.
        shadowOf(payment).receiveResult(pick, 1, shadowOf(estates).getResultIntent());
        assertEquals("望京花园", text(payment, R.id.paymentUnit));
    }

    @Test
    public void closingThePageWhileItLocatesLetsGoOfTheLocation() {
        CommunitySupport.login(CommunitySupport.user("定位业主"));
        ActivityController<ProPertPaymentActivity> page = Robolectric.buildActivity(ProPertPaymentActivity.class).setup();
        // The baseline count is taken after setup so that only listeners added by the click are
        // compared.
        int before = TestSupport.locationListeners().size();
        // + opens the city picker, which asks the page to locate (it starts 3 s later); no fix comes
        click(page.get(), R.id.components_title_titlefragment_imageview_rightimg);
        // 3500 ms waits past the 3 s delay before locating starts.
        TestSupport.settle(3500);
        // Exactly one listener was added, and no location fix is ever supplied.
        assertEquals(before + 1, TestSupport.locationListeners().size());
        // The page goes through pause, stop and destroy in lifecycle order; the listener count
        // must then return to the baseline.
        page.pause().stop().destroy();
        TestSupport.waitFor(() -> TestSupport.locationListeners().size() == before);
    }
}
