/*
 * Carries the integer id of a live stream that has ended.
 */
package com.evlera.nl.event;

/**
 * 直播结束事件：id 为结束的直播 id（FaxianFragment 据此移除列表项）
 */
public class LiveStopEvent {
    private int id;

    public LiveStopEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
