/* Stand-in for the NetEase IM UI kit's CustomPushContentProvider: the kit (shipped as source, never as a
 * Maven artifact) and its IM SDK can't be had here. Gives the push text and payload of a message. */
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
