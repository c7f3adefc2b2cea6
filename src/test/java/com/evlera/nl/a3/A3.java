package com.evlera.nl.a3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.TestSupport;
import com.evlera.nl.bean.User;
import com.evlera.nl.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of area a3's tests (seller side, wallet, red packets). */
final class A3 {
    private static int n;

    private A3() {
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

    /** The screen the activity started last, built from the very intent the app sent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent the activity started last (for-result starts included). */
    static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        // ButterKnife's click debounce is a static flag re-armed by a post to the main looper; a post
        // dropped at the end of an earlier test would leave every later click ignored.
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the condition; on time-out says what the app last toasted. */
    static void waitFor(java.util.concurrent.Callable<Boolean> c) {
        try {
            TestSupport.waitFor(c);
        } catch (AssertionError e) {
            throw new AssertionError("condition not reached; last toast: " + toast(), e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
