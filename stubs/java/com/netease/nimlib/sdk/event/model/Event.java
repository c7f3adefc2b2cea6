/* Stand-in for the NetEase IM SDK (nimlib)'s event.model.Event: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks this class and needs native libraries and the NetEase cloud). An event (such as an
 * online state) published by an account. */
package com.netease.nimlib.sdk.event.model;

public interface Event {
    int getEventType();

    String getPublisherAccount();

    long getPublishTime();
}
