/*
 * Heartbeat service whose start, stop and beat hooks do nothing; it reports a 30 000 ms beat
 * interval and no initial delay.
 */
package com.evlera.nl.progressalive;

public class HeartBeatService extends AbsHeartBeatService {

    @Override
    public void onHeartBeat() {

    }

    @Override
    public void onStartService() {

    }

    @Override
    public void onStopService() {

    }

    @Override
    public long getHeartBeatMillis() {
        return 30 * 1000;
    }

    @Override
    public long getDelayExecutedMillis() {
        return 0;
    }
}
