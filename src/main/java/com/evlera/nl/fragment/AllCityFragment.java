/*
 * Fragment that only inflates allcity_fragment; its bundle, widget and data hooks are empty, so
 * the layout is shown without binding or loading anything.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;

public class AllCityFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.allcity_fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View view) {

    }

    @Override
    protected void initData() {

    }
}
