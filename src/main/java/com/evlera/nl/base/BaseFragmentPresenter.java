/*
 * Base for presenters. It keeps the hosting BaseFragmentActivity, and the type parameter V names
 * the view interface.
 */
package com.evlera.nl.base;

/**
 * Presenter 基类：持有宿主 Activity，V 为视图接口
 */
public class BaseFragmentPresenter<V> {

    /**
     * The host Activity, fixed at construction.
     */
    protected BaseFragmentActivity mContext;

    public BaseFragmentPresenter(BaseFragmentActivity context) {
        mContext = context;
    }
}
