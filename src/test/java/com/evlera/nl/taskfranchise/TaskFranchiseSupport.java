package com.evlera.nl.taskfranchise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evlera.nl.TestSupport;
import com.hyhjs.highlibs.activity.AbsBaseActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the task and franchise tests: a host for fragments, typing into a view, waiting. */
public final class TaskFranchiseSupport {
    private TaskFranchiseSupport() {
    }

    /** Hosts a tab fragment the way the main screen does (an AbsBaseActivity, which the fragments cast to). */
    public static class Host extends AbsBaseActivity {
        static final int CONTAINER = 0x7e000001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(CONTAINER);
            setContentView(frame);
        }
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(Host.CONTAINER, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void waitFor(Callable<Boolean> c) {
        TestSupport.waitFor(c);
    }
}
