/* Stand-in for the NetEase IM SDK (nimlib)'s MsgAttachmentParser: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Turns the JSON of
 * a custom attachment back into the app's attachment object. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
