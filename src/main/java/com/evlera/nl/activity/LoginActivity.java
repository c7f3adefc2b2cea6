/*
 * Runs the phone-and-password login screen and the steps that follow a login. Text watchers keep
 * two flags that enable the login button only when both fields hold text. A code "0" reply stores
 * the user, then either shows a membership dialog for an unpaid account or updates the push
 * registration id and, whether that update succeeds or fails, signs into the chat service. A
 * successful chat login saves the chat credentials, applies notification settings, finishes the
 * managed activities and opens the main screen. The field current carries the user from the HTTP
 * reply to chatLogin, so it must be set before chatLogin or onActivityResult runs.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evlera.nl.R;
import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseApplication;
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
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.view.VipAlertDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.nohttp.Logger;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by the view binder during bind and set back to null on unbind.
     */
    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.button_title_left)
    TextView back;

    @Bind(R.id.login_id)
    EditText login_id;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.other_login)
    TextView other_login;
    @Bind(R.id.button_title_right)
    TextView button_title_right;
    /**
     * input1 and input2 record whether the account and password fields currently hold any text;
     * both checkLogin and the login click require both to be true.
     */
    private boolean input1;
    private boolean input2;
    /**
     * username and password are trimmed copies taken each time login runs, and they are what gets
     * sent and saved as login info.
     */
    private String username;
    private String password;
    private String nickname;
    private String thirduid;
    private LoadingDialog dialog;
    /**
     * Set from a successful login reply; chatLogin and onActivityResult both read element 0 of its
     * result list.
     */
    private User current;
    /**
     * Static so code outside this instance can post what == 1 to close the screen; onDestroy swaps
     * it for a Handler that ignores messages.
     */
    public static Handler handler;
    /**
     * Holds the pending chat login; every chat callback resets it to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * The same code goes to MPermission and into the permission annotations, so results reach the
     * methods annotated with it.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private final String[] BASIC_PERMISSIONS = new String[] {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        // Any what value other than 1 is ignored, and super.handleMessage runs for every message.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //关闭当前页面
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // Created once here; the login requests build their own dialogs through DialogGetListener.
        dialog = new LoadingDialog(mContext,R.style.dialog);
        dialog.setMessage("请稍后...");
    }

    @Override
    protected void initData() {
        //账号输入监听
        login_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness counts, so text made only of spaces sets the flag even though
                // login trims it to an empty string.
                if (s.length() > 0) {
                    input1 = true;
                } else {
                    input1 = false;
                }
                // Rechecked on every change so the button always reflects both fields.
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //密码输入监听
        login_pass.addTextChangedListener(new TextWatcher() {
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
        // Read here only for logging; it is read again after a successful login before being sent
        // to the server.
        String registrationId = JPushInterface.getRegistrationID(this);
        Logger.e("registrationId" + registrationId);

    }

    @OnClick({R.id.allitem, R.id.button_title_left, R.id.login,R.id.other_login,R.id.button_title_right,R.id.iv_qq,R.id.iv_weixin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //空白点击，收起软键盘
            case R.id.allitem:
                BaseUtil.hintKeyboard(this);
                break;
            case R.id.button_title_left:
                finish();
                break;
            //登录
            case R.id.login:
                // The same condition that enables the button, so a click with either field empty
                // does nothing.
                if (input1 && input2) {
                    login();
                }
                break;
            case R.id.button_title_right:
                // Starting registration or the other login screen finishes this one, so going back
                // from there does not return here.
                Intent registerIntent = new Intent(mContext,RegisterActivity.class);
                startActivity(registerIntent);
                finish();
                break;
            case R.id.other_login:
                Intent otherIntent = new Intent(mContext,LoginOtherActivity.class);
                startActivity(otherIntent);
                finish();
                break;
            case R.id.iv_weixin:
                wxLogin();
                break;
        }
    }

    private void login() {
        username = login_id.getText().toString().trim();
        password = login_pass.getText().toString().trim();
        // Posts the trimmed credentials with an empty verification code; getDialog supplies a new
        // loading dialog for this request.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("https://nl.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("telNum",username)
                .addEntityParameter("password",password)
                .addEntityParameter("verificationCode","")
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("登录中...");
                    }
                })
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User user) {
                        // The code is compared as a string; any value other than "0" shows the
                        // server's message and stops the flow.
                        if ("0".equals(user.getCode())) {//登陆成功code=0
                            current = user;
                            getDataKeeper().put("user", user);
                            // Type 0 marks a password login with no third-party id; thirdlogin
                            // saves type 1 or 2 with the id and no credentials.
                            getDataKeeper().putLoginInfo(0,null,username,password);//保存登录信息
                            String registrationId = JPushInterface.getRegistrationID(mContext);
                            // Reads only the first result entry. A value of 0 ends the flow at the
                            // membership dialog, so no push update, chat login or navigation
                            // happens on that path.
                            if (user.getResult().get(0).getIsMemberPay() ==0){//0未支付
                                VipAlertDialog.showVipAlertDIalog(user,LoginActivity.this);
                            }else {
                                //更新极光注册id
                                RxNoHttpUtils.rxNoHttpRequest().post()
                                        .url("http://nl.example/nl_service/userService/updateUser")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id", user.getResult().get(0).getId())
                                        .addEntityParameter("pushEquipment", registrationId)
                                        .transitionToRequest()
                                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                            @Override
                                            public void onNext(BaseResponse data) {
                                                // chatLogin runs on both success and error, so a
                                                // failed push-id update never blocks the login.
                                                chatLogin();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                chatLogin();
                                            }

                                        }).requestRxNoHttp();
                            }
                        }else {
                            ToastUtil.showToast(mContext,user.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors whose text contains NetworkError get no toast here; any other
                        // failure shows the generic failure message.
                        if (!e.toString().contains("NetworkError")){
                            ToastUtil.showToast(mContext,"登录失败");
                        }
                    }

                }).requestRxNoHttp();

    }


        /**
         * Signs into the chat SDK with the account name and token from current's first result;
         * current must already be set from a code "0" reply.
         */
        private void chatLogin(){
        final User.ResultBean result=current.getResult().get(0);
        final String account = result.getNeteaseUserName();
        final String token = result.getNeteaseUserToken();
        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.d("login success");
                loginRequest = null;
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                initNotificationConfig();
                toMain();
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                // Codes 302 and 404 share the login_failed string; any other code is shown after
                // the failure text, so code 500 appears as the text followed by :500.
                if (code == 302 || code == 404) {
                    ToastUtil.showToast(mContext, R.string.login_failed);
                } else {
                    ToastUtil.showToast(mContext,"登录失败:"+ code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.showToast(mContext, R.string.login_exception);
                loginRequest = null;
            }
        });
    }

    /**
     * Stores the chat account and token in Preferences once the chat login has succeeded.
     */
    private void saveLoginInfo(final String account, final String token) {
        // 保存账号和token
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 状态栏通知配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar settings are saved, the DemoCache defaults are used and then saved,
        // so the next login reads them from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void  toMain(){
        // Finishes every activity AppManager holds before opening the main screen; the finish
        // below closes this one as well.
        AppManager.getAppManager().finishAllActivity();
        Intent intent=new Intent(mContext, NewMainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Drops any queued messages, then replaces the static handler with one that has no
        // handleMessage override, so a later what == 1 no longer calls finish on this instance.
        handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        super.onDestroy();
    }

    private void checkLogin() {
        if (input1 && input2) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    /**
     * Asks for external storage read and write under BASIC_PERMISSION_REQUEST_CODE; the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestBasicPermission() {
        MPermission.with(LoginActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Forwarding lets MPermission call whichever annotated method matches the request code and
        // the outcome.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    /**
     * A granted request needs no further action.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Denied and never-ask-again both end in the same toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }



    public void wxLogin() {
        // Clears any earlier wxdata entry before a new authorization request starts.
        getDataKeeper().put("wxdata","");
        BaseApplication MyApp = (BaseApplication) this.getApplication();
        // Without the WeChat client installed, only a toast is shown and no request is sent.
        if (!MyApp.mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast(this,"您还未安装微信客户端");

        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user-info scope; the state string is returned with the
            // authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            MyApp.mWxApi.sendReq(req);

        }
    }
    /**
     * Posts both third-party ids to the login endpoint with no password. Code "0" follows the same
     * path as login, while code "1" asks the user to bind a phone number.
     */
    private void thirdlogin(String openId,String qqId){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://nl.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("weixinOpenId",openId)
                .addEntityParameter("qqOpenId",qqId)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍后...");
                    }
                })
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User user) {
                        if ("0".equals(user.getCode())) {//登陆成功code=0
                            current = user;
                            getDataKeeper().put("user", user);
                            // openId is checked first, so when both ids are set the login is saved
                            // as type 1 with the openId.
                            if (!StringUtil.isEmpty(openId)){
                                getDataKeeper().putLoginInfo(1,openId,null,null);//保存登录信息
                            }else if (!StringUtil.isEmpty(qqId)){
                                getDataKeeper().putLoginInfo(2,qqId,null,null);//保存登录信息
                            }
                            String registrationId = JPushInterface.getRegistrationID(mContext);
                            // As in login, only the first result entry is read, and a value of 0
                            // stops at the membership dialog.
                            if (user.getResult().get(0).getIsMemberPay() ==0){//0未支付
                                VipAlertDialog.showVipAlertDIalog(user,LoginActivity.this);
                            }else {
                                //更新极光注册id
                                RxNoHttpUtils.rxNoHttpRequest().post()
                                        .url("http://nl.example/nl_service/userService/updateUser")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id", user.getResult().get(0).getId())
                                        .addEntityParameter("pushEquipment", registrationId)
                                        .transitionToRequest()
                                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                            @Override
                                            public void onNext(BaseResponse data) {
                                                chatLogin();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                chatLogin();
                                            }

                                        }).requestRxNoHttp();
                            }
                        }else if ("1".equals(user.getCode())){
                            // Only a non-empty openId opens BindPhoneActivity, with openIdType 0;
                            // with just a QQ id the user sees only the toast.
                            ToastUtil.showToast(mContext, "请先绑定手机号");
                            if (!StringUtil.isEmpty(openId)) {
                                Intent regIntent = new Intent(mContext, BindPhoneActivity.class);
                                regIntent.putExtra("openId",openId);
                                regIntent.putExtra("openIdType",0);
                                startActivity(regIntent);
                            }
                        } else {
                            ToastUtil.showToast(mContext,user.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Unlike login, every error here shows the toast, including network
                        // errors.
                        ToastUtil.showToast(mContext, "登录失败");

                    }
                }).requestRxNoHttp();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 14 with RESULT_OK repeats the push-id update and then chatLogin for
        // current, whatever the outcome; current must already hold a user with at least one
        // result.
        if (requestCode==14&&resultCode==RESULT_OK){
            final String registrationId = JPushInterface.getRegistrationID(mContext);
            //更新极光注册id
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://nl.example/nl_service/userService/updateUser")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("id",current.getResult().get(0).getId())
                    .addEntityParameter("pushEquipment", registrationId)
                    .transitionToRequest()
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse data) {
                            // chatLogin runs on both success and error, so the chat login goes
                            // ahead even when the push-id update fails.
                            chatLogin();
                        }
                        @Override
                        public void onError(Throwable e) {
                            chatLogin();
                        }
                    }).requestRxNoHttp();
        }
    }
}
