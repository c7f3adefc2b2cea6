/*
 * Keeps every live BaseActivity in one process-wide stack. BaseActivity.onCreate adds each
 * instance and onDestroy removes it, so finishAllActivity can close them all at once.
 */
package com.evlera.nl.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，finishAllActivity 关闭全部。
 */
public class AppManager {

    /**
     * Static and shared by the whole process. It holds strong references until onDestroy removes
     * them.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so removals made from onDestroy cannot change the collection while it
        // is being walked.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Skips Activities that are already finishing, so none is finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the stack at once instead of waiting for each onDestroy.
        activityStack.clear();
    }
}
