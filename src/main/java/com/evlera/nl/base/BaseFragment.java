/*
 * Base for the app's Fragments. onCreate stores the host Activity and passes the arguments to
 * initBundle. Every time the view is created, the layout is inflated, ButterKnife binds, and
 * initWidget then initData run. Changes in ViewPager visibility arrive through setUserVisibleHint
 * and become onVisible or onInvisible calls once a view exists. If the fragment is already visible
 * when its view is built, onVisible runs at the end of onCreateView.
 */
package com.evlera.nl.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlera.nl.core.datakeeper.Base64Cipher;

/**
 * Fragment 基类：initBundle 读参数，onCreateView 里加载布局、绑定视图后调用 initWidget、initData；
 * 在 ViewPager 里切换可见时回调 onVisible / onInvisible。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host Activity, stored in onCreate.
     */
    protected Activity mContext;
    private DataKeeper mDataKeeper;

    protected abstract int getLayoutId();

    protected abstract void initBundle(Bundle bundle);

    protected abstract void initWidget(View root);

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() is null when no arguments were set, so initBundle must handle null.
        initBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view.
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        // These run on every view creation, not once per fragment, so they repeat when a ViewPager
        // destroys and rebuilds the view.
        initWidget(root);
        initData();
        // Catches up on a visibility hint given before the view existed. Only onVisible is sent
        // here, never onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreateView. It is dropped here, and onCreateView checks it
        // again later.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases bound views along with the view, and they are bound again in the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * 对用户可见
     */
    protected void onVisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onInvisible() {
    }

    public DataKeeper getDataKeeper() {
        if (mDataKeeper == null) {
            // Uses getActivity(), so the fragment must be attached on first use. The store is the
            // shared "aiduren" one.
            mDataKeeper = new DataKeeper(getActivity(), "aiduren", new Base64Cipher());
        }
        return mDataKeeper;
    }
}
