/*
 * Blocks HOME and DPAD_CENTER key events while the lock screen activity is resumed, going by the
 * application-wide lockScreenShow flag that LockScreenActivity sets in onResume and clears in
 * onPause.
 */
package com.evlera.nl.screen_unlock;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.evlera.nl.base.BaseApplication;

public class LockWindowAccessibilityService extends AccessibilityService {

    /**
     * 判断是否需要屏蔽Home键
     *
     * @param event 当前按键事件
     */
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Runs on every key event, before the flag check, passing this service and true.
        LockScreen.getInstance().init(LockWindowAccessibilityService.this, true);
        boolean lockScreenIsShowing = ((BaseApplication) getApplication()).lockScreenShow;
        boolean needBlockHome = lockScreenIsShowing && ((KeyEvent.KEYCODE_HOME == event.getKeyCode()) || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode());
        // Returning true consumes the key; otherwise the default handling decides.
        return needBlockHome || super.onKeyEvent(event);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public void onInterrupt() {

    }
}
