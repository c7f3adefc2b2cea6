/* Stand-in for the NetEase IM UI kit's OnlineStateContentProvider: the kit (shipped as source, never as a
 * Maven artifact) and its IM SDK can't be had here. Gives the text that shows an account's online state. */
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
    String getDetailDisplay(String account);
}
