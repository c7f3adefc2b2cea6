/* Stand-in for the NetEase IM UI kit's SessionEventListener: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. Told when an avatar in a conversation is clicked or long-clicked. */
package com.netease.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
