/* Stand-in for the NetEase IM UI kit's AitTextChangeListener: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. Where AitManager puts or removes the text of an @-mention. */
package com.netease.nim.uikit.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
