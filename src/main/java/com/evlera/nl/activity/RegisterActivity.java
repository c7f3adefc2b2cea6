/*
 * Registers a new account from a phone-number form, then logs the user in and opens the main
 * screen. Text watchers keep five "field filled" flags and enable the submit button only when all
 * are set. The code button posts the phone number to request a verification code and, on success,
 * starts a 60-second countdown thread that updates the button through a Handler. Submitting
 * validates every field and posts the registration, adding third-party id fields when openIdType
 * is 0 or 1. On success it chains the account login, an optional push-device update, the chat SDK
 * login and finally a switch to the main activity.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evlera.nl.R;
import com.evlera.nl.base.AppManager;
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

/**
 * Implements OnClickListener so the generated binder can route every bound click into the one
 * onClick switch below.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    TextView back;
    @Bind(R.id.et_nickname)
    EditText et_nickname;
    @Bind(R.id.login_id)
    EditText login_id;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.login_invitation)
    EditText login_invitation;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.button_title_right)
    ImageButton button_title_right;
    @Bind(R.id.allitem)
    View allitem;

    /**
     * username and password are captured from the form by validCode, and login later reuses them,
     * so they must be set before login runs.
     */
    private String username;
    private String password;
    /**
     * Flags for non-empty fields: input1 nickname, input2 phone, input3 verification code, input4
     * password, input5 invitation code.
     */
    private boolean input1;
    private boolean input2;
    private boolean input3;
    private boolean input4;
    private String code;
    private TimeThread timeThread;
    private String nickname;
    private String invitation_code;
    /**
     * Read from the intent with a default of 2; only the values 0 and 1 select the registration
     * request that also sends openIdType and openId.
     */
    private int openIdType;
    private String thirdId;
    private boolean input5;
    /**
     * current is read by chatLogin and curUser by onActivityResult; login assigns both to the same
     * user.
     */
    private User current;
    /**
     * Holds the pending chat-SDK login; each callback of that login sets it back to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    private User curUser;
    /**
     * True while a registration request is in flight, so repeated submit taps are ignored until a
     * callback resets it.
     */
    private boolean isSave = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initWidget() {
        // Intent extras carry optional third-party sign-in data; a missing nickname leaves the
        // field empty.
        thirdId = mIntent.getStringExtra("thirdId");
        openIdType = mIntent.getIntExtra("openIdType", 2);
        nickname = mIntent.getStringExtra("nickname");
        if (!StringUtils.isEmpty(nickname)) {
            et_nickname.setText(nickname);
            // Marks the nickname as filled up front so checkLogin counts a prefilled name, and
            // moves the cursor to the end of it.
            input1 = true;
            et_nickname.setSelection(nickname.length());
        }
    }

    @Override
    protected void initData() {
        // Each watcher below follows the same pattern: set its flag from whether the text is
        // non-empty, then recheck the submit button. For example, deleting the last character of
        // the code sets input3 false and disables login.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input3 = true;
                } else {
                    input3 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input1 = true;
                } else {
                    input1 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input2 = true;
                } else {
                    input2 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input4 = true;
                } else {
                    input4 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_invitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input5 = true;
                } else {
                    input5 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.button_title_left, R.id.login, R.id.tv_code, R.id.button_title_right, R.id.agreement, R.id.allitem})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
            // Both title-bar buttons simply close the screen.
            case R.id.button_title_right:
                finish();
                break;
            case R.id.login:
                validCode();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.agreement:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("keytype", "1");
                startActivity(intent);
                break;
            case R.id.allitem:
                // Tapping the background view hides the soft keyboard.
                BaseUtil.hintKeyboard(this);
                break;

        }
    }

    private void getCode() {
        // Validates the phone number, then asks the server to send a verification code to it.
        username = login_id.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, "请输入手机号");
        } else {
            // Requires exactly eleven digits after trimming: "12345678901" passes, while
            // "1234567890" (ten digits) or a number containing "+" or spaces fails.
            String mobile = "\\d{11}"; // mobile是表示电话号码的String
            if (!username.matches(mobile)) {
                ToastUtil.showToast(mContext, "您输入的手机号不正确");
            } else {
                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("http://www.service.example/nl_service/systemService/sendEffectiveCode")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("telNum", username)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                            @Override
                            public void onNext(BaseResponse response) {
                                // Response code "0" means the code was sent; only then does the
                                // countdown start, otherwise the server's message is shown.
                                if ("0".equals(response.getCode())) {
                                    // A fresh thread and handler are created for each successful
                                    // request; the handler drives tv_code's text and enabled
                                    // state.
                                    timeThread = new TimeThread(new TimeHandler(RegisterActivity.this));
                                    timeThread.start();
                                } else {
                                    ToastUtil.showToast(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "获取验证码失败");
                            }
                        })
                        .requestRxNoHttp();
            }
        }
    }

    private void validCode() {
        // While a submission is pending (isSave true), the tap does nothing at all.
        if (!isSave) {
            nickname = et_nickname.getText().toString().trim();
            if (StringUtils.isEmpty(nickname)) {
                ToastUtil.showToast(mContext, "请输入昵称");
                return;
            }
            code = et_code.getText().toString().trim();
            username = login_id.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                ToastUtil.showToast(mContext, "请输入手机号");
                return;
            }
            // Checks run in order and stop at the first failure: nickname, phone, code, then
            // password and invitation code. The code must be exactly six characters, so "12345" is
            // rejected while "123456" passes on to the password check.
            if (StringUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, "请输入验证码");
            } else if (code.length() != 6) {
                ToastUtil.showToast(mContext, "请输入六位验证码");
            } else {
                password = login_pass.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.showToast(mContext, "请输入密码");
                } else {
                    invitation_code = login_invitation.getText().toString().trim();
                    // The invitation code must be 6 to 20 characters long. For example, 5
                    // characters or 21 characters are rejected, while 6 or 20 are accepted.
                    if (TextUtils.isEmpty(invitation_code) || invitation_code.length() < 6 || invitation_code.length() > 20) {
                        ToastUtil.showToast(mContext, "推荐人嘟嘟号输入错误");
                    } else {
                        // Set before sending and cleared in both onNext and onError, so any
                        // finished request, successful or not, allows another submit.
                        isSave = true;
                        // Third-party sign-ups send the same fields as the plain branch plus
                        // openIdType and openId.
                        if (openIdType == 0 || openIdType == 1) {
                            RxNoHttpUtils.rxNoHttpRequest()
                                    .post()
                                    .url("https://www.service.example/nl_service/userService/addUser")
                                    .setQueue(true)
                                    .requestJsonObjectEntity()
                                    .addEntityParameter("nickName", nickname)
                                    .addEntityParameter("telNum", username)
                                    .addEntityParameter("password", password)
                                    .addEntityParameter("verificationCode", code)
                                    .addEntityParameter("openIdType", openIdType)
                                    .addEntityParameter("openId", thirdId)
                                    .addEntityParameter("invitationCode", invitation_code)
                                    .transitionToRequest()
                                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                                        @Override
                                        public void onNext(BaseResponse response) {
                                            isSave = false;
                                            if ("0".equals(response.getCode())) {
                                                login();
                                            } else if ("106".equals(response.getCode())) {
                                                ToastUtil.showToast(mContext, "手机号已经注册，请使用手机号登录");
                                            } else {
                                                ToastUtil.showToast(mContext, response.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            isSave = false;
                                            ToastUtil.showToast(mContext, "注册失败");
                                        }
                                    })
                                    .requestRxNoHttp();
                        } else {
                            // Plain phone registration omits the third-party fields, and any
                            // non-zero code just shows the server's message.
                            RxNoHttpUtils.rxNoHttpRequest()
                                    .post()
                                    .url("https://www.service.example/nl_service/userService/addUser")
                                    .setQueue(true)
                                    .requestJsonObjectEntity()
                                    .addEntityParameter("nickName", nickname)
                                    .addEntityParameter("telNum", username)
                                    .addEntityParameter("password", password)
                                    .addEntityParameter("verificationCode", code)
                                    .addEntityParameter("invitationCode", invitation_code)
                                    .transitionToRequest()
                                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                                        @Override
                                        public void onNext(BaseResponse response) {
                                            isSave = false;
                                            if ("0".equals(response.getCode())) {
                                                login();
                                            } else {
                                                ToastUtil.showToast(mContext, response.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            isSave = false;
                                            ToastUtil.showToast(mContext, "注册失败");
                                        }
                                    })
                                    .requestRxNoHttp();
                        }
                    }
                }
            }
        }
    }


    /**
     * Logs in with the just-registered phone and password, then branches on the member-pay status
     * of the first result entry.
     */
    private void login() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("telNum", username)
                .addEntityParameter("password", password)
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {

                    @Override
                    public void onNext(User user) {
                        if ("0".equals(user.getCode())) {
                            current = user;
                            // Persists the user object under the "user" key and saves the phone
                            // and password as login info before continuing.
                            getDataKeeper().put("user", user);
                            getDataKeeper().putLoginInfo(0, null, username, password);
                            curUser = user;
                            // Reads the stored user back only to log it.
                            User uUser = (User) getDataKeeper().get("user");
                            Logger.d(uUser);
                            String registrationId = JPushInterface
                                    .getRegistrationID(mContext);
                            // When isMemberPay is 0 the VIP dialog is shown and no chat login
                            // happens here; otherwise the push registration id is sent to the
                            // server first.
                            if (user.getResult().get(0).getIsMemberPay() == 0) {
                                VipAlertDialog.showVipAlertDIalog(user, RegisterActivity.this);
                            } else {
                                RxNoHttpUtils.rxNoHttpRequest()
                                        .post()
                                        .url("http://www.service.example/nl_service/userService/updateUser")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id", user.getResult().get(0).getId())
                                        .addEntityParameter("pushEquipment", registrationId)
                                        .transitionToRequest()
                                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                                            // The chat login proceeds whether the device update
                                            // succeeds or fails.
                                            @Override
                                            public void onNext(BaseResponse response) {
                                                chatLogin();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                chatLogin();
                                            }
                                        })
                                        .requestRxNoHttp();
                            }
                        } else {
                            ToastUtil.showToast(mContext, user.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any login transport error is reported with the same fixed toast text.
                        ToastUtil.showToast(mContext, "验证码验证失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void toMain() {
        // Closes every tracked activity before starting the main screen, so back navigation cannot
        // return to the registration flow.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(mContext, NewMainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Enables tv_code only while the phone field is non-empty.
     */
    private void checkCode() {
        if (input2) {
            tv_code.setEnabled(true);
        } else {
            tv_code.setEnabled(false);
        }
    }

    private void checkLogin() {
        // The submit button is enabled only when all five flags are true; one empty field disables
        // it.
        if (input1 && input2 && input3 && input4 && input5) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    /**
     * Static nested Handler that applies countdown messages to the activity's tv_code.
     */
    private static class TimeHandler extends Handler {
        RegisterActivity activity;

        public TimeHandler(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A value of -1 is the end-of-countdown signal: the button is enabled again with
                // resend text.
                case -1:
                    activity.tv_code.setEnabled(true);
                    activity.tv_code.setText("重新发送");
                    break;
                default:
                    activity.tv_code.setEnabled(false);
                    // Any other value is the remaining seconds. For example, what = 42 disables
                    // the button and shows 42 followed by the seconds suffix.
                    activity.tv_code.setText(Html.fromHtml(msg.what
                            + "<font>秒"));
                    break;
            }
        }
    }

    /**
     * Background countdown that posts one message per second to the handler instead of touching
     * views itself.
     */
    private class TimeThread extends Thread {

        private int curr;
        private TimeHandler timeHandler;

        public TimeThread(TimeHandler timeHandler) {
            this.timeHandler = timeHandler;
        }

        /**
         * Setting curr to 0 ends the loop early. If called during the sleep, curr drops to -1
         * after it, the loop exits, and -1 is still sent so the button resets.
         */
        void cancel() {
            this.curr = 0;
        }

        @Override
        public void run() {
            // Sends 60, 59, down to 1 at roughly one-second steps, then -1. An interrupted sleep
            // is ignored and counting simply continues.
            curr = 60;
            while (curr > 0) {
                timeHandler.sendEmptyMessage(curr);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                curr--;
            }
            timeHandler.sendEmptyMessage(-1);
        }
    }


    private void chatLogin() {
        // The chat account and token come from the first result entry of the user stored by login,
        // so current must already be set.
        final User.ResultBean bean = current.getResult().get(0);
        final String account = bean.getNeteaseUserName();
        final String token = bean.getNeteaseUserToken();
        // 登录
        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.d("login success");

                // Clearing the reference on every outcome means a non-null loginRequest only ever
                // marks a login still in progress.
                loginRequest = null;

                // On success the account is cached and persisted and notifications are configured
                // before the main screen opens.
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒配置
                initNotificationConfig();

                // 进入主界面
                toMain();
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                // Failure codes 302 and 404 show a fixed string resource; any other code is shown
                // with its number.
                if (code == 302 || code == 404) {
                    ToastUtil.showToast(mContext,  R.string.login_failed);
                } else {
                    ToastUtil.showToast(mContext,  "登录失败:"+code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                loginRequest = null;
                ToastUtil.showToast(mContext,  R.string.login_exception);
            }
        });
    }

    /**
     * Saves the chat account and token to preferences.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 初始化通知栏消息提醒
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar configuration, the cached default is used and saved, so the
        // next call finds a stored value.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 14 with RESULT_OK repeats the paying branch of login: it sends the push
        // registration id for curUser's first result entry, then starts the chat login however
        // that update ends.
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                String registrationId = JPushInterface
                        .getRegistrationID(mContext);
                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("http://www.service.example/nl_service/userService/updateUser")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("id", curUser.getResult().get(0).getId())
                        .addEntityParameter("pushEquipment", registrationId)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                            @Override
                            public void onNext(BaseResponse response) {
                                chatLogin();
                            }

                            @Override
                            public void onError(Throwable e) {
                                chatLogin();
                            }
                        })
                        .requestRxNoHttp();
            }
        }
    }
}
