/*
 * Shows the asset overview page: sets the title, and both the title-bar back button and the
 * trading_hubs_back view close the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 资产大盘
 */
public class TradingHubsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_trading_hubs;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("资产大盘");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.trading_hubs_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any click finishes the activity and no id check is
        // needed.
        finish();
    }
}
