/*
 * Checks the lock screen under Robolectric: a screen-off broadcast makes the LockScreen singleton
 * start LockScreenActivity while it is active, and a drag across the unlock bar finishes that
 * activity and credits the logged-in user. The singleton is initialised with the application and
 * switched on or off before the broadcast is sent. The started intent is taken from the
 * application's shadow and reused to build the activity, which is then given a fixed 320 by 470
 * layout so the slider's child views have positions that touch events can hit.
 */
package com.evlera.nl.account;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.screen_unlock.LockScreen;
import com.evlera.nl.screen_unlock.LockScreenActivity;
import com.evlera.nl.screen_unlock.UnlockBar;
import com.evlera.nl.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With the lock screen on, turning the screen off shows it; dragging the slider to unlock earns points. */
@RunWith(AppTestRunner.class)
public class LockScreenTest extends BackendTestBase {
    /**
     * Static, so each test method in this class gets the next number.
     */
    private static int n;
    private String tel;

    @Before
    public void login() {
        // The 1380050 prefix keeps these numbers apart from the other account test classes; the
        // first test gets 13800500001.
        tel = "1380050" + String.format("%04d", ++n);
        TestSupport.registerUser(tel, "lock12", "锁屏");
        TestSupport.loginAs(tel, "lock12");
    }

    @Test
    public void screenOffShowsTheLockScreenAndUnlockEarnsPoints() {
        LockScreen.getInstance().init(RuntimeEnvironment.getApplication(), true);
        LockScreen.getInstance().active();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is handled on the main looper, so settle lets it run before the started
        // activity is read.
        TestSupport.settle(100);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        LockScreen.getInstance().deactivate();

        final LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        TestSupport.settle(300);
        View decor = lock.getWindow().getDecorView();
        // Robolectric does no real layout, so the decor is measured and laid out at a fixed size;
        // the bar's global-layout listeners are then fired by hand and layout repeated, so
        // anything they change is laid out again before coordinates are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
        UnlockBar bar = (UnlockBar) lock.findViewById(R.id.unlock);
        bar.getViewTreeObserver().dispatchOnGlobalLayout();
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);

        View center = bar.findViewById(R.id.img_center);
        View right = bar.findViewById(R.id.iv_unlock_right);
        // Touch points are view centres in bar coordinates: down on the centre image, a move
        // halfway to the right image, a move to its centre, and the finger lifts there.
        float cx = center.getX() + center.getWidth() / 2f, cy = center.getY() + center.getHeight() / 2f;
        float rx = right.getX() + right.getWidth() / 2f, ry = right.getY() + right.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (cx + rx) / 2, cy, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, rx, ry, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, rx, ry, 0));

        // The reward arrives asynchronously; a single unlock takes the new user's integral to 0.1,
        // compared with a tolerance because it is a double.
        TestSupport.waitFor(() -> lock.isFinishing());
        assertEquals("+0.1积分", toast());
        Store.Row u = TestSupport.store().table("user").find("telNum", tel);
        assertEquals(0.1, u.num("integral"), 1e-9);
    }

    @Test
    public void offLockScreenShowsNothing() {
        LockScreen.getInstance().init(RuntimeEnvironment.getApplication(), true);
        // Deactivated right after init, so the same broadcast must start nothing.
        LockScreen.getInstance().deactivate();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.settle(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(true);
    }
}
