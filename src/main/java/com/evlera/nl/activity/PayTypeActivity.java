/*
 * Shows the activity_pay_type layout; initWidget and initData have empty bodies, so the screen
 * does no setup or loading of its own.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class PayTypeActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int getContentView() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
