/*
 * Runs the app end to end for a set time against BackendServer. Each pass runs 200 ms of app time
 * on the main looper and checks the application for a newly started screen, which it builds and
 * makes current. When time is up, it draws the current screen's window into a PNG.
 */
package com.evlera.nl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, launches the app from its launcher under
 * Robolectric, follows the screens it opens until it settles, prints the screen it reached and saves a
 * screenshot to target/screenshot.png. Not a test (the name keeps it out of the test run).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity current = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
            // Run length in seconds comes from the start.seconds system property and defaults to
            // 8; for example, -Dstart.seconds=20 runs for 20000 ms.
            long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
            while (System.currentTimeMillis() < end) {
                // Each pass runs 200 ms of app time, then pauses 50 ms in real time so request
                // threads can post their replies.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                // Read from the application, not the current activity, so a start from any screen
                // is seen; only one start is taken per pass.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // asSubclass throws if the named class is not an Activity.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(cls, next).setup().get();
                    System.out.println("app opened " + cls.getSimpleName());
                }
            }
            // Runs whatever is still due before the screen is drawn.
            shadowOf(getMainLooper()).idle();
            System.out.println("Screen reached: " + current.getClass().getName());
            View decor = current.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a size of zero makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The output path comes from the start.screenshot property, defaulting to
            // target/screenshot.png.
            File png = new File(System.getProperty("start.screenshot", "target/screenshot.png"));
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stops the server even when launching or drawing fails.
            BackendServer.stop();
        }
    }
}
