/* Stand-in for the NetEase IM SDK (nimlib)'s MsgStatusEnum: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Where a message
 * stands: being sent, sent, failed, or received read/unread. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail,
    read,
    unread
}
