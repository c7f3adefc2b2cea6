/* Stand-in for the NetEase IM UI kit's TAdapterDelegate: the kit (shipped as source, never as a Maven artifact)
 * can't be had here. Tells a TAdapter which TViewHolder shows each row. */
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
