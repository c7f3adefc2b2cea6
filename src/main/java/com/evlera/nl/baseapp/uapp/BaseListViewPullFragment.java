package com.evlera.nl.baseapp.uapp;

import com.hyhjs.highlibs.activity.AbsBaseListFragment;

/**
 * 下拉刷新、上拉加载的 ListView 列表基类（列表、数据和刷新都由 AbsBaseListFragment 完成）
 */
public abstract class BaseListViewPullFragment extends AbsBaseListFragment {
}
