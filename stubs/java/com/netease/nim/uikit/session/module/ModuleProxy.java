/* Stand-in for the NetEase IM UI kit's ModuleProxy: the kit (shipped as source, never as a Maven artifact) and
 * its IM SDK can't be had here. What the parts of a conversation screen (actions, message rows, input) ask of
 * the screen. */
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
