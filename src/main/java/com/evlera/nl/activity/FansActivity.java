/*
 * Shows the fans layout; initWidget and initData are empty, so the screen does no widget setup or
 * data loading.
 */
package com.evlera.nl.activity;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 类的描述：	我的粉丝
 */
public class FansActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initData() {
    }
}
