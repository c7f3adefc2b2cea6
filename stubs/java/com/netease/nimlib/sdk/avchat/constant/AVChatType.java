/* Stand-in for the NetEase AV-chat SDK's AVChatType: audio/video calls are a device and cloud service that
 * can't be had here (the served avchat 3.2.0 lacks this class and needs native libraries); only the call kinds
 * and their numbers. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
