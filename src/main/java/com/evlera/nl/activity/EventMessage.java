/*
 * Event object holding one int type, fixed in the constructor.
 */
package com.evlera.nl.activity;

/**
 * EventBus 消息：mType 为消息类型（9 = 切换到购物车页面）
 */
public class EventMessage {
    private int mType;

    public EventMessage(int type) {
        this.mType = type;
    }

    public int getmType() {
        return mType;
    }
}
