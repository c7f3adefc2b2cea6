/*
 * Tests the daily sign-in on the Mine tab of NewMainActivity. The first sign-in raises integral to
 * 1 and shows a dialog with the points gained. A second sign-in the same day only shows a toast
 * and leaves integral at 1. The dialog's button then opens IntegralActivity, which must show a
 * balance of 1.0 and one 每日签到 log row.
 */
package com.evlera.nl.sellerwallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.IntegralActivity;
import com.evlera.nl.activity.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;

/** The daily sign-in on the Mine tab (once a day), the points it gives in the points log. */
@RunWith(AppTestRunner.class)
public class PointsTest extends BackendTestBase {

    /**
     * Returns the message view of the latest dialog only while that dialog is showing. A missing
     * or dismissed dialog gives null, which keeps the waitFor below polling.
     */
    private static TextView message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.message);
    }

    @Test
    public void signInOnceADayThenThePointsLog() {
        final String tel = SellerWalletSupport.newUser("签到");
        final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.settle(300);
        // The Mine tab is selected by calling onTabClicked directly with the re_wode view.
        main.onTabClicked(main.findViewById(R.id.re_wode));
        TestSupport.settle(500);
        click(main, R.id.meiriqiandao);
        SellerWalletSupport.waitFor(() -> SellerWalletSupport.user(tel).num("integral") == 1 && message() != null);
        TestSupport.settle(200);
        // The dialog's message is the number of points gained, parsed as 1.0.
        assertEquals(1.0, Double.parseDouble(message().getText().toString()), 1e-6);
        // The success dialog is kept before the second sign-in so its button can still be pressed
        // afterwards.
        final Dialog success = ShadowDialog.getLatestDialog();

        // a second sign-in the same day gives nothing
        click(main, R.id.meiriqiandao);
        SellerWalletSupport.waitFor(() -> "今天已经签到过了".equals(toast()));
        assertEquals(1.0, SellerWalletSupport.user(tel).num("integral"), 1e-6);

        // the dialog's button opens the points: balance and log
        success.findViewById(R.id.submit).performClick();
        final IntegralActivity points = next(main, IntegralActivity.class);
        SellerWalletSupport.waitFor(() -> "1.0".equals(text(points, R.id.integral_number1)));
        final RecyclerView list = (RecyclerView) points.findViewById(R.id.recyclerView);
        SellerWalletSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at 320 by 800 so it creates child views. Without a
        // layout, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 800);
        assertEquals("每日签到", ((TextView) list.getChildAt(0).findViewById(R.id.integral_item_reason)).getText().toString());
    }
}
