package com.evlera.nl;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric's runner, kept apart from what a test leaves running: at a test's end it waits (up to 5 s) for the
 * app's requests and Glide's image loads still on their threads, so that their replies reach the main looper before
 * Robolectric clears it,
 * and before the next test it drops what arrived on the main looper after that (a late image or reply posted for
 * the last test's views, which would otherwise lay them out while the next application is set up) and holds off
 * new posts until that application is set up.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader classes = sandbox.getRobolectricClassLoader();
        Object mainLooper = classes.loadClass("android.os.Looper").getMethod("getMainLooper").invoke(null);
        // A queue's posts take its lock: threads that the app left running (an SMS countdown, a carousel) wait
        // until the next application is set up, and their messages run in that test like any late reply.
        // Before the first test there is no main looper and nothing that could post.
        Object queue = mainLooper == null ? this : mainLooper.getClass().getMethod("getQueue").invoke(mainLooper);
        synchronized (queue) {
            classes.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        long end = System.currentTimeMillis() + 5000;
        while (workInFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        super.afterTest(method, bootstrappedMethod);
    }

    private static boolean workInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.evlera.nl.core.http.RxRequestConfig")
                        || frame.getClassName().equals("com.bumptech.glide.load.engine.EngineRunnable")) {
                    return true;
                }
            }
        }
        return false;
    }
}
