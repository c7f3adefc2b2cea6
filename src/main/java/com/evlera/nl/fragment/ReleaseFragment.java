/*
 * Fragment that only inflates realease_fragment, because its bundle, widget and data setup hooks
 * are empty.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;

public class ReleaseFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.realease_fragment;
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
