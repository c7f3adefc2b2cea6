/* Stand-in for the NetEase IM SDK (nimlib)'s MsgDirectionEnum: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Whether a message
 * was sent by this account (Out) or received (In). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
