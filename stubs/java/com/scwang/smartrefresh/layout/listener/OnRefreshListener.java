/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnRefreshListener (the real
 * library is not served here): called by SmartRefreshLayout when the user pulls its list down at the top. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
