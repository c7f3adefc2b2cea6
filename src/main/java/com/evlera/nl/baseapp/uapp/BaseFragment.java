/*
 * Base for fragments: it inflates the layout from getLayoutID without attaching it, binds
 * ButterKnife to that view, then calls init with it. The binding is released in onDestroyView, so
 * bound views must not be used once the view is gone, even though the fragment itself may live on.
 */
package com.evlera.nl.baseapp.uapp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：getLayoutID 给布局，绑定视图后调用 init。
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, view);
        init(savedInstanceState, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
