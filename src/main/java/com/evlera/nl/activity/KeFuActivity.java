/*
 * Shows a title bar with a back button over a BaseWebView that loads one fixed HTML page when
 * initData runs; the back button only finishes the activity.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.view.BaseWebView;

/**
 * 客服中心
 */
public class KeFuActivity extends BaseActivity implements View.OnClickListener {
    TextView text_title;
    BaseWebView webview;

    @Override
    protected int getContentView() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        webview = (BaseWebView) findViewById(R.id.webview);
        text_title.setText("客服中心");
        findViewById(R.id.button_title_left).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The page address is fixed; nothing from the user or the intent is added to it.
        webview.loadUrl("http://www.mall-service.example/static/html/kfzx.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
