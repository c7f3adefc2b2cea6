/*
 * Confirms that a withdrawal request was sent: sets its title, and both the back button and the
 * done button close the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 提现申请已提交
 */
public class WithdrawSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("提现申请已提交");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.withdraw_success_done).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any click finishes the screen without checking
        // which one was tapped.
        finish();
    }
}
