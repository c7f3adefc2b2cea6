package com.evlera.nl.taskfranchise;

import android.view.View;
import android.widget.EditText;

import com.evlera.nl.TestSupport;

import java.util.concurrent.Callable;

/** Small helpers of the task and franchise tests: typing into a view, waiting. */
public final class TaskFranchiseSupport {
    private TaskFranchiseSupport() {
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void waitFor(Callable<Boolean> c) {
        TestSupport.waitFor(c);
    }
}
