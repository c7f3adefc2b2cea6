/*
 * Fragment that inflates nears_fragment and does nothing else, because its bundle, widget and data
 * hooks are all empty.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;

public class NearsFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.nears_fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {
    }

    @Override
    protected void initData() {

    }
}
