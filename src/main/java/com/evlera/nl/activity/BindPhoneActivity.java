/*
 * Lets a user who came in through a third-party login, identified by the openId and openIdType
 * passed in the Intent, register with a phone number and then sign in. The code button runs
 * getCode, which asks the server for an SMS code and on success starts a 60-second TimeThread;
 * that thread posts each remaining second to a TimeHandler, which updates the button. Submit runs
 * validCode, which checks the form and posts the registration. On result "0" it calls login, which
 * stores the returned User, sends the push registration id, and then calls chatLogin to sign in to
 * NIM and open the main screen. UserName, Password and current carry data from one step to the
 * next, so login depends on validCode having set them first.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.preference.Preferences;
import com.evlera.nl.preference.UserPreferences;
import com.evlera.nl.util.StringUtils;
import com.yanzhenjie.nohttp.Logger;

/**
 * 第三方账号登录后绑定手机号。
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the launching Intent in initWidget. Both are sent with the registration so the new
     * account is linked to the third-party identity; openIdType falls back to 0 when the extra is
     * absent.
     */
    private int openIdType;
    private String openId;
    private String NickName;
    private String invitation_code;
    /**
     * Filled from the form by validCode and read again by login, so the sign-in uses exactly the
     * values that were registered.
     */
    private String Password,UserName;

    /**
     * This field and the other view fields below are filled by the generated ViewBinder and are
     * null again after it unbinds.
     */
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.code_btn)
    TextView code_btn;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.invitation)
    EditText invitation;
    @Bind(R.id.submit)
    Button submit;

    // Handler
    private static class TimeHandler extends Handler {

        /**
         * Receives the countdown from TimeThread. A message's what field holds the seconds left,
         * and -1 means the countdown has finished.
         */
        BindPhoneActivity activity;

        public TimeHandler(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            // Example: what = 42 disables the button and shows 42 followed by the seconds label.
            // What = -1 enables the button again and shows the resend label.
            switch (msg.what) {
                case -1:
                    activity.code_btn.setEnabled(true);
                    activity.code_btn.setText("重新发送");
                    break;
                default:
                    activity.code_btn.setEnabled(false);
                    activity.code_btn.setText(Html.fromHtml(msg.what + "<font>秒"));
                    break;
            }

        }
    }
    private TimeThread timeThread;
    /**
     * 倒计时秒数
     */
    private class TimeThread extends Thread {
        /**
         * Counts curr down from 60 to 1, sending each value to the handler and sleeping one second
         * between values. After the loop it sends -1. A full run sends 61 messages: 60, 59, …, 1,
         * then -1.
         */
        private TimeHandler timeHandler;
        private int curr;

        public TimeThread(TimeHandler timeHandler) {
            this.timeHandler = timeHandler;
        }

        /**
         * Setting curr to 0 ends the loop after the current sleep, but the final -1 is still sent.
         * onDestroy also interrupts the thread so that it returns at once without sending -1.
         */
        void cancel() {
            curr = 0;
        }

        @Override
        public void run() {
            curr = 60;
            while (curr > 0) {
                timeHandler.sendEmptyMessage(curr);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                curr--;
            }

            timeHandler.sendEmptyMessage(-1);
        }
    }
    /**
     * Holds the pending NIM login started by chatLogin. Each callback resets it to null once the
     * attempt is over.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initWidget() {
        text_title.setText("绑定手机号");
        openIdType = getIntent().getIntExtra("openIdType",0);
        openId = getIntent().getStringExtra("openId");
        NickName = getIntent().getStringExtra("nickname");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.submit,R.id.button_title_left,R.id.code_btn})
    @Override
    public void onClick(View view) {
        // Routes the three bound buttons: submit validates the form and registers, the title's
        // left button closes the screen, and the code button requests an SMS code.
        switch (view.getId()) {
            case R.id.submit:
                validCode();
                break;
            case R.id.button_title_left:
                finish();
                break;
            case R.id.code_btn:
                //获取验证码
                getCode();
                break;
        }
    }

    /**
     * 判断验证码
     */
    private void validCode() {
        // Checks run in a fixed order and stop at the first failure, showing a single toast: phone
        // empty, phone format, code empty, code length, password empty, invitation code. Only when
        // every check passes is the registration posted.
        String strcode = code.getText().toString().trim();
        UserName = phone.getText().toString().trim();
        if (StringUtils.isEmpty(UserName)) {
            ToastUtil.showToast(mContext, "请输入手机号");
        } else {
            String mobile = "\\d{11}";// 手机号
            // matches must cover the whole string, so only exactly eleven digits pass.
            // "1380013800" (ten digits) and "1380013800a" are both rejected.
            if (!UserName.matches(mobile)) {
                ToastUtil.showToast(mContext,  "您输入的手机号不正确");
            } else if (StringUtils.isEmpty(strcode)) {
                ToastUtil.showToast(mContext, "请输入验证码");
            } else if (code.length() != 6) {
                ToastUtil.showToast(mContext, "请输入六位验证码");
            } else {
                Password = password.getText().toString().trim();
                if (StringUtils.isEmpty(Password)) {
                    ToastUtil.showToast(mContext, "请输入密码");
                } else {
                    invitation_code = invitation.getText().toString().trim();
                    // The invitation code is required and must be between 6 and 20 characters,
                    // inclusive. A 5-character code is rejected and a 20-character code is
                    // accepted.
                    if (TextUtils.isEmpty(invitation_code) || invitation_code.length() < 6 || invitation_code.length() > 20) {
                        ToastUtil.showToast(mContext, "推荐人嘟嘟号输入错误");
                    } else {
                        // Posts the registration as a JSON body that includes the third-party
                        // openId and openIdType. The LoadingDialog built in getDialog is handed to
                        // the request helper while the request is in progress.
                        RxNoHttpUtils.rxNoHttpRequest().post()
                                .url("https://www.service-host.example/nl_service/userService/addUser")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("nickName", NickName)
                                .addEntityParameter("telNum", UserName)
                                .addEntityParameter("password", Password)
                                .addEntityParameter("verificationCode", strcode)
                                .addEntityParameter("invitationCode", invitation_code)
                                .addEntityParameter("openIdType", openIdType)
                                .addEntityParameter("openId", openId)
                                .transitionToRequest()
                                .setDialogGetListener(new DialogGetListener() {
                                    @Override
                                    public Dialog getDialog() {
                                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                                    }
                                })
                                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        // Code "0" means the account was created, so login follows
                                        // with the same phone number and password. Code "106"
                                        // means the phone is already registered. Any other code
                                        // shows the server's own message.
                                        if ("0".equals(baseResponse.getCode())) {//注册成功
                                            login();
                                        } else if("106".equals(baseResponse.getCode())){
                                            ToastUtil.showToast(mContext, "手机号已经注册，请使用手机号登录");
                                        } else {//显示错误
                                            ToastUtil.showToast(mContext, baseResponse.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast(mContext, "注册失败");
                                    }
                                })
                                .requestRxNoHttp();
                    }
                }
            }
        }
    }

    /**
     * 登录
     */
    private void login(){
        // Signs in with the UserName and Password that validCode stored, which is why login is
        // called only after a successful registration.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("https://www.service-host.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("telNum", UserName)
                .addEntityParameter("password", Password)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User user) {
                        if ("0".equals(user.getCode())) {//登录成功
                            // current is kept so that chatLogin can later read the NIM account and
                            // token from its first result entry.
                            current = user;
                            getDataKeeper().put("user", user);
                            // Stores the phone number and password as the current login, next to
                            // the User stored under the "user" key just above.
                            getDataKeeper().putLoginInfo(0,null,UserName,Password);//存入当前登录用户
                            User uUser = (User) getDataKeeper().get("user");//获取当前登录用户
                            Logger.d(uUser);
                            // Sends the JPush registration id to updateUser, using the id of the
                            // first result entry, so that pushes are tied to this device.
                            String registrationId = JPushInterface.getRegistrationID(mContext);
                            RxNoHttpUtils.rxNoHttpRequest().post()
                                    .url("http://www.service-host.example/nl_service/userService/updateUser")
                                    .setQueue(true)
                                    .requestJsonObjectEntity()
                                    .addEntityParameter("id", user.getResult().get(0).getId())
                                    .addEntityParameter("pushEquipment", registrationId)
                                    .transitionToRequest()
                                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                        // Both the success callback and the error callback go on
                                        // to chatLogin. A failed push-device update therefore
                                        // never stops the user from signing in.
                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            chatLogin();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            chatLogin();
                                        }
                                    })
                                    .requestRxNoHttp();
                        } else {//显示错误
                            ToastUtil.showToast(mContext, user.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "验证码验证失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 网易云信登录
     */
    private void chatLogin(){
        // Uses the first result entry of the User saved by login. This method must therefore run
        // only after current has been set.
        User.ResultBean resultBean = current.getResult().get(0);
        final String account = resultBean.getNeteaseUserName();
        final String token = resultBean.getNeteaseUserToken();
        // NimUIKit.doLogin returns an AbortableFuture, which is kept in loginRequest until one of
        // the callbacks clears it.
        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.d("login success");
                loginRequest = null;
                // On success the steps run in order: cache the account, save the account and
                // token, apply the notification settings, then open the main screen.
                DemoCache.setAccount(account);
                // 保存登录信息
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                // 进入主界面
                toMain();
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                // Codes 302 and 404 show the login_failed string resource. Any other code is
                // appended to the failure text so that it shows up in the toast.
                if (code == 302 || code == 404) {
                    ToastUtil.showToast(mContext, R.string.login_failed);
                } else {
                    ToastUtil.showToast(mContext, "登录失败:"+code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.showToast(mContext, R.string.login_exception);
                loginRequest = null;
            }
        });
    }
    private void toMain() {
        // Finishes every activity tracked by AppManager, then starts NewMainActivity and finishes
        // this one. Back navigation then cannot return to the login flow.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(mContext, NewMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away. cancel and interrupt end the thread's
        // loop and sleep, and removing the queued messages keeps a pending countdown message from
        // updating a destroyed view.
        if (timeThread != null) {
            timeThread.cancel();
            timeThread.interrupt();
            timeThread.timeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    /**
     * Set by login after a successful sign-in and read by chatLogin.
     */
    private User current;

    /**
     * 获取验证码
     */
    private void getCode() {
        // Uses the same empty check and eleven-digit check as validCode, but only the phone number
        // is needed to request a code.
        final String username = phone.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, "请输入手机号");
        } else {
            String mobile = "\\d{11}";// 手机号
            if (!username.matches(mobile)) {
                ToastUtil.showToast(mContext, "您输入的手机号不正确");
            } else {
                RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.service-host.example/nl_service/systemService/sendEffectiveCode")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("telNum", username)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if ("0".equals(baseResponse.getCode())) {//获取成功
                                    // A new countdown starts only when none is running, so a
                                    // second successful request does not start a second thread
                                    // posting to the same button.
                                    if (timeThread == null || !timeThread.isAlive()) {
                                        timeThread = new TimeThread(new TimeHandler(BindPhoneActivity.this));
                                        timeThread.start();
                                    }
                                } else {//显示错误
                                    ToastUtil.showToast(mContext, baseResponse.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "获取验证码失败");
                            }
                        }).requestRxNoHttp();
            }
        }
    }
    /**
     * Saves the NIM account and token through Preferences after a successful chat login.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
    /**
     * Turns NIM notifications on or off as stored in UserPreferences. When no status-bar config is
     * stored yet, it takes DemoCache's config, saves it for later, and then applies it to
     * NIMClient.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
}
