/* Stand-in for LQRAdapter's com.lqr.adapter.OnItemClickListener (the real library is not served here):
 * told by LQRAdapterForRecyclerView when an item is tapped. position is the item's position in the
 * RecyclerView's adapter, so it counts header views added through LQRHeaderAndFooterAdapter. */
package com.lqr.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position);
}
