/*
 * Runs a login screen that takes a phone number and an SMS code. Two text watchers keep input
 * flags that enable the code button and the login button. Tapping the code button posts the number
 * and, on a zero result code, starts a 60-second countdown thread whose messages drive that
 * button's text. Login posts the number and code and keeps the returned user. It then either shows
 * a membership dialog or sends the JPush device ID and moves on to chatLogin, which signs in to
 * NetEase IM, saves the account and token, sets up notifications and opens OtherLogin2Activity.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DemoCache;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.preference.Preferences;
import com.evlera.nl.preference.UserPreferences;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.view.VipAlertDialog;
import com.yanzhenjie.nohttp.Logger;

public class LoginOtherActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.button_title_left)
    TextView back;
    @Bind(R.id.login_id)
    EditText login_id;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.other_login)
    TextView other_login;
    @Bind(R.id.button_title_right)
    TextView button_title_right;

    /**
     * Countdown started after each successful code request; each request creates a new thread and
     * replaces this reference.
     */
    private TimeThread timeThread;
    /**
     * Captured only in getCode; login sends this value, so the number used is the one entered when
     * the code was requested.
     */
    private String username;
    private String code;
    /**
     * input1 tracks whether login_id is non-empty and input2 whether et_code is; only the text
     * watchers in initData write them.
     */
    private boolean input1;
    private boolean input2;
    /**
     * User from the last successful userLogin reply; chatLogin and onActivityResult read its first
     * result entry.
     */
    private User current;
    /**
     * Pending IM login; set when chatLogin starts and set back to null in each of its callbacks.
     */
    private AbortableFuture<LoginInfo> loginRequest;


    @Override
    protected int getContentView() {
        return R.layout.activity_otherlogin;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        login_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The flag is set before the checks run, so both buttons reflect the current text;
                // deleting the last digit sets input1 false and disables both buttons.
                if (charSequence.length() > 0) {
                    input1 = true;
                } else {
                    input1 = false;
                }

                checkCode();

                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0) {
                    input2 = true;
                } else {
                    input2 = false;
                }

                // The code field affects only the login button; the code button depends on the
                // phone field alone.
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.allitem,R.id.button_title_left, R.id.login, R.id.tv_code, R.id.other_login, R.id.button_title_right})
    @Override
    public void onClick(View view) {

        // These IDs match the six views the binder attaches this listener to.
        switch (view.getId()) {
            case R.id.allitem:
                BaseUtil.hintKeyboard(this);
                break;
            case R.id.button_title_left:
                finish();
                break;
            case R.id.login:
                login();
                break;
            case R.id.tv_code:
                getCode();
                break;
            // The register and password-login routes both finish this screen after starting the
            // next one, so it is removed from the back stack.
            case R.id.button_title_right:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.other_login:
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    private void next() {
        // Reached only from chatLogin's success callback; finishing here removes the login screen
        // once sign-in is done.
        Intent intent = new Intent(mContext, OtherLogin2Activity.class);
        startActivity(intent);
        finish();
    }

    private void getCode() {
        username = login_id.getText().toString().trim();

        // Checks run in order: empty input first, then format, and only a number that passes both
        // reaches the network.
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, "请输入手机号");
        } else {
            // matches requires the whole trimmed string to be exactly 11 digits: "12345678901"
            // passes, while a 10-digit entry or one starting with a plus sign is rejected.
            String mobile = "\\d{11}";
            if (!username.matches(mobile)) {
                ToastUtil.showToast(mContext, "您输入的手机号不正确");
            } else {

                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("http://www.nl-service.example/nl_service/systemService/sendEffectiveCode")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("telNum", username)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // Only result code "0" starts the countdown; any other code shows
                                // the server's message and leaves tv_code as it was.
                                if ("0".equals(baseResponse.getCode())) {
                                    timeThread = new TimeThread(new TimeHandler(LoginOtherActivity.this));
                                    timeThread.start();

                                } else {
                                    ToastUtil.showToast(mContext, baseResponse.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtil.showToast(mContext, "获取验证码失败");
                            }
                        }).requestRxNoHttp();
            }
        }
    }

    /**
     * tv_code follows input1 here; the countdown handler also sets its enabled state.
     */
    private void checkCode() {
        if (input1) {
            tv_code.setEnabled(true);
        } else {
            tv_code.setEnabled(false);
        }
    }


    private void checkLogin() {

        if (input1 && input2) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }

    }

    private void login() {

        code = et_code.getText().toString().trim();

        // The length test below runs on the trimmed code, so "12345" or "1234567" gets the
        // six-digit prompt and no request is sent.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(mContext, "请输入验证码");
        } else {
            if (code.length() == 6) {

                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("https://www.nl-service.example/nl_service/userService/userLogin")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("telNum", username)
                        .addEntityParameter("verificationCode", code)
                        .transitionToRequest()
                        .builder(User.class, new OnIsRequestListener<User>() {
                            @Override
                            public void onNext(final User user) {
                                // A zero code means success; the user is stored in the field and
                                // in the data keeper under "user" before any follow-up call.
                                if ("0".equals(user.getCode())) {

                                    current = user;

                                    getDataKeeper().put("user", user);

                                    // Reads the stored user straight back only to log it.
                                    User uUser = (User) getDataKeeper().get("user");
                                    Logger.d(uUser);

                                    final String registrationId = JPushInterface.getRegistrationID(mContext);
                                    // Only the first entry of the result list is consulted; an
                                    // isMemberPay of 0 shows the VIP dialog and ends here, so
                                    // chatLogin is not called on this path.
                                    if (user.getResult().get(0).getIsMemberPay() == 0) {//是否充值
                                        VipAlertDialog.showVipAlertDIalog(user, LoginOtherActivity.this);
                                    } else {
                                        // Sends the user's id with the JPush registration ID; both
                                        // callbacks call chatLogin, so the IM sign-in goes ahead
                                        // whether this update succeeds or fails.
                                        RxNoHttpUtils.rxNoHttpRequest()
                                                .post()
                                                .url("http://www.nl-service.example/nl_service/userService/updateUser")
                                                .setQueue(true)
                                                .requestJsonObjectEntity()
                                                .addEntityParameter("id", (user.getResult().get(0)).getId())
                                                .addEntityParameter("pushEquipment", registrationId)
                                                .transitionToRequest()
                                                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                                                    @Override
                                                    public void onNext(BaseResponse baseResponse) {

                                                        chatLogin();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        chatLogin();
                                                    }
                                                }).requestRxNoHttp();
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, user.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Errors reported by the request listener land here; a non-zero
                                // server code is handled in onNext instead.
                                ToastUtil.showToast(mContext, "验证码验证失败");
                            }
                        }).requestRxNoHttp();
            } else {
                ToastUtil.showToast(mContext, "请输入六位验证码");
            }
        }
    }


    private void chatLogin() {

        // Takes the first result entry of current, which a successful login reply must already
        // have set.
        User.ResultBean chatAccount = current.getResult().get(0);

        final String account = chatAccount.getNeteaseUserName();
        final String token = chatAccount.getNeteaseUserToken();

        // The returned future stays in loginRequest until one of the callbacks clears it.
        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                Logger.d(" chat login success");

                loginRequest = null;

                // 设置用户相关信息
                DemoCache.setAccount(account);

                // Account and token are saved to preferences only after the IM login succeeds.
                saveLoginInfo(account, token);

                // 初始化消息提醒配置
                initNotificationConfig();

                 // next comes last, after the account, preferences and notification config are
                 // set.
                 next();

            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;

                // 302 and 404 share the login_failed string; any other code is shown with its
                // number appended, so 500 gives the failure text followed by 500.
                if (code == 302 || code == 404) {
                    ToastUtil.showToast(mContext, R.string.login_failed);
                } else {
                    ToastUtil.showToast(mContext, "登录失败:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.showToast(mContext, R.string.login_exception);
                loginRequest = null;
            }
        });
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // A stored status-bar config is used when present; if none is stored, the DemoCache
        // default is used and written back, so later calls find it in preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Holds the activity it updates and turns countdown messages into tv_code states.
     */
    private static class TimeHandler extends Handler {

        LoginOtherActivity activity;

        public TimeHandler(LoginOtherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            // msg.what carries the seconds left, with -1 as the end signal: 60 disables the button
            // and shows 60 followed by the seconds text, while -1 re-enables it with the resend
            // label.
            switch (msg.what) {

                case -1:
                    activity.tv_code.setEnabled(true);
                    activity.tv_code.setText("重新发送");
                    break;

                default:
                    activity.tv_code.setEnabled(false);
                    activity.tv_code.setText(Html.fromHtml(msg.what + "<font>秒"));
                    break;
            }
        }
    }

    /**
     * Background countdown that sends one message per second to its TimeHandler.
     */
    private class TimeThread extends Thread {

        private TimeHandler timeHandler;
        private int curr;

        /**
         * Setting curr to 0 ends the loop after the current sleep; curr-- then makes it -1, the
         * loop exits, and the -1 message still re-enables the button.
         */
        void cancel() {
            curr = 0;
        }

        public TimeThread(TimeHandler timeHandler) {
            this.timeHandler = timeHandler;
        }

        @Override
        public void run() {

            // Trace: messages 60, 59, down to 1 are sent one second apart, then -1, so the button
            // stays locked for about 60 seconds.
            curr = 60;
            while (curr > 0) {
                timeHandler.sendEmptyMessage(curr);
                // An interrupt only cuts the current wait short; the loop goes on counting down as
                // usual.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {

                }
                curr--;
            }
            timeHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 14 with RESULT_OK continues. It repeats the paid-member branch of
        // login, sending the device ID and then calling chatLogin on success or error. It reads
        // current, which login's onNext sets.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {

            final String registrationId = JPushInterface.getRegistrationID(mContext);
            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://www.nl-service.example/nl_service/userService/updateUser")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("id", (current.getResult().get(0)).getId())
                    .addEntityParameter("pushEquipment", registrationId)
                    .transitionToRequest()
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            chatLogin();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            chatLogin();
                        }
                    }).requestRxNoHttp();
        }
    }
}
