/* Stand-in for the NetEase IM SDK (nimlib)'s MsgTypeEnum: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The kind of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    image,
    video,
    custom
}
