package com.evlera.nl.a1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of area a1's tests: follow the screen a click opened, type, click. */
final class A1 {
    private A1() {
    }

    /** The screen the activity started last, built from the very intent the app sent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        // ButterKnife's debouncing listener takes a click only after the main looper ran its re-enable post;
        // Robolectric drops pending posts between tests, so a click of an earlier test may have left it off
        shadowOf(getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
