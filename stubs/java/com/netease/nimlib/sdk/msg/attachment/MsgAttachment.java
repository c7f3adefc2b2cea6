/* Stand-in for the NetEase IM SDK (nimlib)'s MsgAttachment: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The payload of a
 * non-text message; toJson gives the form it travels in. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
