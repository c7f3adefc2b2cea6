/* Stand-in for the NetEase IM SDK (nimlib)'s ImageAttachment: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The local image
 * file of an image message. */
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
