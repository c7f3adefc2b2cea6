package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;

import com.evlera.nl.TestSupport;
import com.evlera.nl.bean.User;
import com.evlera.nl.server.Store;

import org.robolectric.Robolectric;

import static com.evlera.nl.TestSupport.toast;

/** Small helpers of the seller and wallet tests (seller side, wallet, red packets). */
final class SellerWalletSupport {
    private static int n;

    private SellerWalletSupport() {
    }

    /** Registers and logs in a new user; returns its phone. */
    static String newUser(String nick) {
        String tel = "1390300" + String.format("%04d", ++n);
        TestSupport.registerUser(tel, "pw1234", nick);
        TestSupport.loginAs(tel, "pw1234");
        return tel;
    }

    static Store.Row user(String tel) {
        return TestSupport.store().table("user").find("telNum", tel);
    }

    /** Logs in again so the app's stored "user" carries what test code set in the store. */
    static User relogin(String tel) {
        return TestSupport.loginAs(tel, "pw1234");
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the condition; on time-out says what the app last toasted. */
    static void waitFor(java.util.concurrent.Callable<Boolean> c) {
        try {
            TestSupport.waitFor(c);
        } catch (AssertionError e) {
            throw new AssertionError("condition not reached; last toast: " + toast(), e);
        }
    }

}
