/*
 * Defers a list fragment's loading to lazyLoad. lazyLoad runs on resume when the fragment is the
 * visible page, and again when the page becomes visible after its view is built and the fragment
 * is resumed. mViewCreated, set after the base initContent, keeps lazyLoad from running before the
 * views exist.
 */
package com.evlera.nl.task;

import android.os.Bundle;
import android.view.View;

import com.evlera.nl.baseapp.uapp.BaseRecyclerViewFragment;

/**
 * 懒加载列表：视图建好且对用户可见时才调用 lazyLoad（ViewPager 里切到该页时）
 */
public abstract class LazyBaseFragment extends BaseRecyclerViewFragment {

    private boolean mViewCreated = false;

    /**
     * 可见时加载数据
     */
    protected abstract void lazyLoad();

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume while the page is visible, so lazyLoad must tolerate repeated
        // calls.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated && isResumed()) {
            lazyLoad();
        }
    }
}
