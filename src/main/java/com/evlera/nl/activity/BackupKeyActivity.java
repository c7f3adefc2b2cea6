/*
 * Shows a fixed layout whose back arrow and done button only close the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 备份私钥
 */
public class BackupKeyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_backup_key;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("备份私钥");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.backup_key_done).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so either click ends the screen without checking which
        // view it was.
        finish();
    }
}
