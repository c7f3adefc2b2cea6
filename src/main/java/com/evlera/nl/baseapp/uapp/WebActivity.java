/*
 * Screen that shows a page in a WebView under a TitleFragment. start puts the title and the URL,
 * converted to a string, into the intent. init reads them back, sets the title, enables JavaScript
 * and loads the URL only when one was given.
 */
package com.evlera.nl.baseapp.uapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.hyhjs.highlibs.activity.AbsBaseActivity;

/**
 * 网页：标题 + WebView
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    public static void start(AbsBaseActivity activity, String title, Object url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url == null ? null : String.valueOf(url));
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.web_activity_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ((TitleFragment) findFragmentById(R.id.title_fragment)).setTitle(getIntent().getStringExtra("title"));
        // Replaces the title fragment's own back handler with one that finishes this activity.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_activity_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
