/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.SmartRefreshLayout (the real library is
 * not served here): the same pull gesture as the stand-in com.cjj.MaterialRefreshLayout, which it extends.
 * Pulling the child down at its top calls OnRefreshListener.onRefresh; scrolling or dragging it up past its
 * end calls OnLoadMoreListener.onLoadMore (once a load-more listener is set). finishRefresh(boolean) and
 * finishLoadMore(boolean) end them. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends MaterialRefreshLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWaveShow(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        forward();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setLoadMore(listener != null);
        forward();
    }

    /** Hands the layout's gestures on to whichever listeners are set. */
    private void forward() {
        setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        finishRefresh();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        finishRefreshLoadMore();
        return this;
    }
}
