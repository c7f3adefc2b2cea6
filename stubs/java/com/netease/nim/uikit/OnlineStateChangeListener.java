/* Stand-in for the NetEase IM UI kit's OnlineStateChangeListener: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. Told which accounts' online state changed. */
package com.netease.nim.uikit;

import java.util.Set;

public interface OnlineStateChangeListener {
    void onlineStateChange(Set<String> accounts);
}
