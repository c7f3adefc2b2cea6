/*
 * Receives WeChat's callbacks through the application's shared API object and acts only on sign-in
 * responses. A successful response carries an authorization code, which a background thread
 * exchanges over HTTPS for an access token and openid before fetching the user profile. Back on
 * the main thread, the profile is saved and the launcher is started, or a failure toast is shown.
 * The activity finishes in every path, either at once or after the lookups end.
 */
package com.evlera.nl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.WXUserInfo;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 微信登录回调：用授权 code 换取 access_token 和 openid，再获取微信用户信息，
 * 保存为 "wxdata" 后回到启动页用微信登录（wxLogin = 1）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信开放平台 AppSecret
     */
    private static final String APP_SECRET = "00000000000000000000000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication app = (BaseApplication) getApplication();
        // handleIntent routes the intent to onReq or onResp; when it returns false, nothing was
        // dispatched and the screen closes.
        if (!app.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it and not the one the activity
        // was created with.
        setIntent(intent);
        BaseApplication app = (BaseApplication) getApplication();
        if (!app.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any callback other than sign-in closes the activity without a toast.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The type check above makes this a SendAuth.Resp; the activity stays open until
                // the background lookup reports back.
                getUserInfo(((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast(this, "取消登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(this, "拒绝授权");
                finish();
                break;
            default:
                ToastUtil.showToast(this, "微信登录失败");
                finish();
                break;
        }
    }

    /**
     * 用 code 获取 access_token，再获取微信用户信息
     */
    private void getUserInfo(final String code) {
        // The two HTTP calls run on a new thread, since blocking network calls are not allowed on
        // Android's main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXUserInfo info = null;
                try {
                    // First call: exchanges the URL-encoded code, together with the app id and
                    // secret, for a JSON object carrying access_token and openid.
                    JSONObject token = new JSONObject(get("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                            + BaseConfig.WEIXIN.APP_ID + "&secret=" + APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8")
                            + "&grant_type=authorization_code"));
                    String accessToken = token.optString("access_token");
                    String openId = token.optString("openid");
                    // The profile is fetched only when both values are non-empty; otherwise info
                    // stays null and the failure toast follows.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                        info = new Gson().fromJson(get("https://api.weixin.qq.com/sns/userinfo?access_token="
                                + URLEncoder.encode(accessToken, "UTF-8") + "&openid=" + URLEncoder.encode(openId, "UTF-8")), WXUserInfo.class);
                    }
                } catch (Exception e) {
                    // Network, JSON and Gson errors all end up here, leave info null and lead to
                    // the failure path below.
                    e.printStackTrace();
                }
                final WXUserInfo userInfo = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success also requires a non-empty openid in the profile, so an error
                        // reply parsed by Gson counts as a failure.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getOpenid())) {
                            // Saved under "wxdata" in the "aiduren" DataKeeper with Base64Cipher,
                            // the same store name and cipher the tests use for the saved login.
                            new DataKeeper(WXEntryActivity.this, "aiduren", new Base64Cipher()).put("wxdata", userInfo);
                            Intent intent = new Intent(WXEntryActivity.this, AppStartActivity.class);
                            intent.putExtra("wxLogin", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(WXEntryActivity.this, "微信登录失败");
                        }
                        // Runs on both branches, so the activity never stays open after a lookup.
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches a URL with 10 s connect and read timeouts and returns the body decoded as UTF-8; the
     * finally block disconnects whether reading succeeds or throws.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
