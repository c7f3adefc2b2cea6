/*
 * Runs AppStartActivity under Robolectric against BackendServer: without a saved login it must
 * fill the dictionaries and then open ChoseLoginActivity; with the saved login of an unpaid member
 * it must show the membership dialog.
 */
package com.evlera.nl;

import android.app.AlertDialog;
import android.content.Intent;

import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.activity.ChoseLoginActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.Country;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.core.datakeeper.Base64Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher syncs the city, country and gift dictionaries, and either logs in with the saved login
 * or opens the choose-login screen.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest extends BackendTestBase {

    @Test
    public void withoutSavedLoginTheLauncherSyncsDictionariesAndOpensChoseLogin() {
        final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Steps the main looper until all three keys exist in the DataKeeper, failing after 15 s
        // of real time.
        TestSupport.waitFor(() -> start.getDataKeeper().get("city") != null
                && start.getDataKeeper().get("country") != null && start.getDataKeeper().get("gift") != null);

        // Each dictionary must hold at least one entry.
        assertFalse(((City) start.getDataKeeper().get("city")).getResult().isEmpty());
        assertFalse(((Country) start.getDataKeeper().get("country")).getResult().isEmpty());
        assertFalse(((Gift) start.getDataKeeper().get("gift")).getResult().isEmpty());
        // Runs 1100 ms more of app time in 50 ms steps, so that delayed posts up to that point
        // have run before the started screen is read.
        TestSupport.settle(1100);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ChoseLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginOfAnUnpaidMemberShowsTheMembershipDialog() {
        // The user is registered but never passed to setMemberPaid, which is what makes the
        // membership unpaid.
        TestSupport.registerUser("13800000001", "abc123", "小明");
        // Same store name, cipher and arguments that loginAs uses, so the launcher finds a saved
        // login.
        new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher())
                .putLoginInfo(0, null, "13800000001", "abc123");
        Robolectric.buildActivity(AppStartActivity.class).setup();

        // Waits for any alert dialog, then checks its title.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员费未支付", shadowOf(dialog).getTitle().toString());
    }
}
