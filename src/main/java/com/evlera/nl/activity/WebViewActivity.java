/*
 * Loads a web page chosen by the launching intent's "keytype" extra. "0" takes the address from
 * the "url" extra, and each other recognised code sets a fixed title and loads a fixed page. When
 * the title is still empty after that choice, the title bar follows the title the page itself
 * reports. Caching is turned off before any load, so every visit fetches the page again.
 */
package com.evlera.nl.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.view.BaseWebView;

/**
 * 加载网页的
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.webview)
    BaseWebView webview;
    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    /**
     * Null when the intent has no keytype extra; a null or unmatched value matches no branch, so
     * nothing is loaded.
     */
    private String keytype;

    @Override
    protected void initWidget() {
        keytype = mIntent.getStringExtra("keytype");
        // Set before any loadUrl call, so the first load already skips the cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if ("0".equals(keytype)) {
            String url = mIntent.getStringExtra("url");
            // An empty or missing url extra finishes the activity without loading anything.
            if (TextUtils.isEmpty(url)) {
                WebViewActivity.this.finish();
            } else {
                webview.loadUrl(url);
            }
        } else if ("1".equals(keytype)) {
            // Several codes share a page under different or equal titles: "1" and "12" load the
            // same agreement page, "11" and "21" share one page, and "2", "15" and "23" share
            // another.
            text_title.setText("链嘟嘟用户协议");
            webview.loadUrl("http://www.mall-service.example/static/html/xieyi/zcxy.html");
        } else if ("2".equals(keytype)) {
            text_title.setText("关于我们");
            webview.loadUrl("http://www.mall-service.example/static/html/gywm.html");
        } else if ("3".equals(keytype)) {
            text_title.setText("客服中心");
            webview.loadUrl("http://www.mall-service.example/static/html/kfzx.html");
        } else if ("4".equals(keytype)) {
            text_title.setText("帮助与反馈");
            webview.loadUrl("http://www.mall-service.example/static/html/bzfk.html");
        } else if ("11".equals(keytype)) {
            text_title.setText("诚易通协议");
            webview.loadUrl("http://www.mall-service.example/static/html/cytxy.html");
        } else if ("12".equals(keytype)) {
            text_title.setText("链嘟嘟用户协议");
            webview.loadUrl("http://www.mall-service.example/static/html/xieyi/zcxy.html");
        } else if ("13".equals(keytype)) {
            text_title.setText("链嘟嘟直播协议");
            webview.loadUrl("http://www.mall-service.example/static/html/xieyi/zbxy.html");
        } else if ("14".equals(keytype)) {
            text_title.setText("链嘟嘟违规管理条例");
            webview.loadUrl("http://www.mall-service.example/static/html/xieyi/yhwggltl.html");
        } else if ("15".equals(keytype)) {
            text_title.setText("联系我们");
            webview.loadUrl("http://www.mall-service.example/static/html/gywm.html");
        } else if ("21".equals(keytype)) {
            text_title.setText("诚易通协议");
            webview.loadUrl("http://www.mall-service.example/static/html/cytxy.html");
        } else if ("22".equals(keytype)) {
            text_title.setText("招商加盟协议");
            webview.loadUrl("http://www.mall-service.example/static/html/zsjm.html");
        } else if ("23".equals(keytype)) {
            text_title.setText("公司介绍");
            webview.loadUrl("http://www.mall-service.example/static/html/gywm.html");
        }
        // The title text is tested rather than keytype, so each branch that set a title keeps it
        // and only a screen still untitled gets the chrome client.
        if (TextUtils.isEmpty(text_title.getText().toString())) {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Runs each time the WebView receives a document title, so navigating inside
                    // the page updates the bar as well.
                    text_title.setText(title);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }


}
