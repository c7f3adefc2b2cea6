/*
 * Settings screen that links to the about, feedback, customer-service and account-security pages
 * and handles logout. Its view fields are filled by the matching ViewBinder, and initWidget relies
 * on text_title already being bound. onClick switches on the clicked view id. Logout posts the
 * stored user's id to the server. Whether that call succeeds or fails, it then resets the saved
 * login type, logs out of the NIM AuthService, closes the activities tracked by AppManager and
 * opens LoginActivity.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.evlera.nl.R;
import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.UserLoginInfo;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;

/**
 * 设置
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by SetActivity$$ViewBinder from R.layout.activity_set and set back to null by its
     * unbind.
     */
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.gywm)
    TextView gywm;
    @Bind(R.id.yjfk)
    TextView yjfk;
    @Bind(R.id.kfzx)
    TextView kfzx;
    @Bind(R.id.zhaq)
    TextView zhaq;
    @Bind(R.id.qrtc)
    TextView qrtc;

    @Override
    protected int getContentView() {
        return R.layout.activity_set;
    }

    /**
     * Only the title text changes here. Every click is handled in onClick.
     */
    @Override
    protected void initWidget() {
        text_title.setText("设置");
    }

    @Override
    protected void initData() {
    }

    /**
     * Clicks arrive through the debounced listeners the binder attaches for the six ids listed.
     * text_title and title_right are not wired, and any other id falls through the switch without
     * effect.
     */
    @Override
    @OnClick({R.id.button_title_left, R.id.gywm, R.id.yjfk, R.id.kfzx, R.id.zhaq, R.id.qrtc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.gywm:
                Intent gywm_intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(gywm_intent);
                break;
            case R.id.yjfk:
                Intent intent = new Intent(mContext, YjfkActivity.class);
                startActivity(intent);
                break;
            case R.id.kfzx:
                Intent kfzx_intent = new Intent(mContext, KeFuActivity.class);
                startActivity(kfzx_intent);
                break;
            case R.id.zhaq:
                Intent zhaq_intent = new Intent(mContext, AccountSecurityActivity.class);
                startActivity(zhaq_intent);
                break;
            case R.id.qrtc:
                // This reads the "user" entry from the data keeper and takes the id of the first
                // element of its result list. If the entry is missing or the list is empty, an
                // exception is thrown before any request is sent.
                final User user = (User) getDataKeeper().get("user");
                // The body is a JSON object carrying userId. The request is queued through
                // RxNoHttpUtils and parsed as a BaseResponse.
                RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.api-host.example/nl_service/userService/userLoginOut").setQueue(true)
                        .requestJsonObjectEntity().addEntityParameter("userId", user.getResult().get(0).getId())
                        .transitionToRequest().builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The response body is not inspected. Any delivered response, whatever its
                        // content, leads to the same local logout.
                        UserLoginInfo loginInfo = getDataKeeper().getLoginInfo();
                        // The login info is read, changed and written back with putLoginInfo.
                        // Without that write, the -1 login type would not be stored.
                        loginInfo.setLoginType(-1);
                        getDataKeeper().putLoginInfo(loginInfo);
                        // Both the success path and onError log out of the NIM AuthService after
                        // resetting the stored login type.
                        NIMClient.getService(AuthService.class).logout();
                        // The tracked activities are closed first, and only then is LoginActivity
                        // started, so the login screen is left as the new entry point.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This repeats onNext step for step, so a network or parse failure still
                        // clears the local login state and returns the user to the login screen.
                        UserLoginInfo loginInfo = getDataKeeper().getLoginInfo();
                        loginInfo.setLoginType(-1);
                        getDataKeeper().putLoginInfo(loginInfo);
                        NIMClient.getService(AuthService.class).logout();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }).requestRxNoHttp();
                break;
        }
    }
}
