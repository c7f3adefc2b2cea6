/*
 * Screen that only inflates the webview layout; initWidget and initData are empty, so nothing gets
 * loaded into it.
 */
package com.evlera.nl.activity;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class NewsInformationDetailActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }
}
