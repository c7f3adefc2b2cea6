/*
 * Connects a SuperSwipeRefreshLayout to one OnRefreshAndLoad. The header method handles pull-down
 * refresh and the footer method handles push-up loading; each must be called for its gesture to
 * reach the listener. In both paths the listener runs first, and then a main-thread Handler clears
 * the spinner or footer one second later, whatever the request does. setLoad turns loading more on
 * or off.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 给 SuperSwipeRefreshLayout 装上下拉刷新头和上拉加载尾，把两种动作转给页面的 OnRefreshAndLoad
 */
public class SuperSwipeRefreshLayoutUtil {

    /** 刷新/加载动画显示的时长，之后自动收起（请求本身有自己的加载框） */
    private static final long FINISH_DELAY = 1000;

    public interface OnRefreshAndLoad {
        void onRefresh();

        void onLoad();
    }

    private Context mContext;
    private SuperSwipeRefreshLayout mLayout;
    private OnRefreshAndLoad mListener;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread that owns the layout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SuperSwipeRefreshLayoutUtil(Context context, SuperSwipeRefreshLayout layout, OnRefreshAndLoad listener) {
        mContext = context;
        mLayout = layout;
        mListener = listener;
    }

    /** 下拉刷新 */
    public void initSwipeRefreshLayoutHeader() {
        mLayout.setColorSchemeColors(0xFFFF5722, 0xFF2196F3, 0xFF4CAF50);
        mLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is called directly, so it must not be null.
                mListener.onRefresh();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayout.setRefreshing(false);
                    }
                }, FINISH_DELAY);
            }
        });
    }

    /** 上拉加载更多 */
    public void initSwipeRefreshLayoutFooter() {
        mLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mListener.onLoad();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the loading flag, which also allows the next push to start
                        // another load.
                        mLayout.setLoadMore(false);
                    }
                }, FINISH_DELAY);
            }
        });
    }

    /** 是否还能加载更多（已到最后一页时传 false） */
    public void setLoad(boolean load) {
        mLayout.setLoadMoreEnabled(load);
    }
}
