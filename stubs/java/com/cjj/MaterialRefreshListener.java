/* Stand-in for MaterialRefreshLayout's com.cjj.MaterialRefreshListener (the real library is not served here):
 * the callbacks MaterialRefreshLayout makes when the user pulls its list down (refresh) or up past the end
 * (load more). An abstract class, so callers may override only onRefresh. */
package com.cjj;

public abstract class MaterialRefreshListener {

    /** Called when a pull-down refresh starts; the caller ends it with finishRefresh()/finishRefreshing(). */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Called when loading more starts (list at its end, load-more on); ended by finishRefreshLoadMore(). */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
