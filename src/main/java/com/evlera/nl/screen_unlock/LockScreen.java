/*
 * A process-wide singleton that, while active, listens for the screen turning off and launches
 * LockScreenActivity in a new task, optionally disabling the system keyguard first. init must run
 * before active, because registration and the launch both use the stored context. The active flag
 * makes active and deactivate idempotent, so the receiver is registered at most once.
 */
package com.evlera.nl.screen_unlock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 锁屏：开启后在屏幕关闭时显示 LockScreenActivity（可选择先关闭系统锁屏）
 */
public class LockScreen {

    /**
     * Created lazily by the synchronized getInstance and kept for the life of the process.
     */
    private static LockScreen instance;

    private Context mContext;
    private boolean disableSystemKeyguard;
    private boolean active;

    /**
     * ACTION_SCREEN_OFF reaches only receivers registered at runtime, so this receiver is
     * registered in active instead of the manifest.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (disableSystemKeyguard) {
                    //关闭系统锁屏，解锁时由 LockScreenActivity 恢复
                    KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("unLock");
                    keyguardLock.disableKeyguard();
                }
                Intent lock = new Intent(mContext, LockScreenActivity.class);
                // NEW_TASK is required because the context is the application context, not an
                // Activity.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(lock);
            }
        }
    };

    public static synchronized LockScreen getInstance() {
        if (instance == null) {
            instance = new LockScreen();
        }
        return instance;
    }

    public void init(Context context, boolean disableSystemKeyguard) {
        // Keeping the application context stops the long-lived singleton from holding an Activity.
        this.mContext = context.getApplicationContext();
        this.disableSystemKeyguard = disableSystemKeyguard;
    }

    /** 开启锁屏 */
    public void active() {
        if (!active) {
            active = true;
            // Reached only when inactive, so the same receiver is never registered twice.
            mContext.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    /** 关闭锁屏 */
    public void deactivate() {
        if (active) {
            active = false;
            // Reached only after active registered the receiver, so unregistering cannot hit an
            // unknown receiver.
            mContext.unregisterReceiver(screenReceiver);
        }
    }
}
