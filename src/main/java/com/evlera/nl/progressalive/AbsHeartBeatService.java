/*
 * Base for keep-alive services. The first start command calls onStartService, waits
 * getDelayExecutedMillis, then calls onHeartBeat again and again at getHeartBeatMillis intervals
 * on the main thread. onDestroy cancels the pending beat and calls onStopService once.
 * START_STICKY asks the system to restart the service after it is killed.
 */
package com.evlera.nl.progressalive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 保活服务基类：启动、停止时回调，并按 getHeartBeatMillis() 的间隔回调心跳
 */
public abstract class AbsHeartBeatService extends Service {

    /**
     * The Handler runs on the main looper, so every onHeartBeat runs on the UI thread and must
     * return quickly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    /**
     * Each beat schedules the next and reads the interval again each time. For example, with a
     * delay of 0 and an interval of 5000, beats run at 0, 5000, 10000 ms.
     */
    private final Runnable mHeartBeat = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            mHandler.postDelayed(this, getHeartBeatMillis());
        }
    };

    /** 服务启动 */
    public abstract void onStartService();

    /** 服务停止 */
    public abstract void onStopService();

    /** 心跳 */
    public abstract void onHeartBeat();

    /** 心跳间隔（毫秒） */
    public abstract long getHeartBeatMillis();

    /** 第一次心跳前的延时（毫秒） */
    public abstract long getDelayExecutedMillis();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated startService calls reach this method again; the flag keeps them from starting a
        // second chain of beats.
        if (!mStarted) {
            mStarted = true;
            onStartService();
            mHandler.postDelayed(mHeartBeat, getDelayExecutedMillis());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the callback first means no beat can run after onStopService.
        mHandler.removeCallbacks(mHeartBeat);
        if (mStarted) {
            mStarted = false;
            onStopService();
        }
        super.onDestroy();
    }
}
