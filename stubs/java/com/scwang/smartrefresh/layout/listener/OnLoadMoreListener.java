/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (the real
 * library is not served here): called by SmartRefreshLayout when its list is scrolled or dragged up past
 * its end. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
