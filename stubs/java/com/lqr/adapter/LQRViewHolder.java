/* Stand-in for LQRAdapter's com.lqr.adapter.LQRViewHolder (the real library is not served here): the type of
 * the item holder handed to OnItemClickListener; LQRViewHolderForRecyclerView is the one in use. */
package com.lqr.adapter;

public interface LQRViewHolder {
}
