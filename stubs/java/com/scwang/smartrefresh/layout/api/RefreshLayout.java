/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (the real library is not
 * served here): the refresh layout as handed to the refresh/load-more listeners. SmartRefreshLayout
 * implements it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh; success tells whether the reload worked. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a load-more; success tells whether the load worked. */
    RefreshLayout finishLoadMore(boolean success);
}
