/*
 * Startup screen that restores a saved login, falls back to a login chooser, and caches catalog
 * data. initWidget starts location updates and picks a login path from the intent flag or the
 * stored login info. login or thirdlogin posts to the server and, on code "0", stores the user in
 * the fields current and curUser. When the user's isMemberPay is nonzero, the push device is
 * updated and chatLogin logs into the chat SDK, then toMain opens the main screen with the
 * deep-link extras that initData captured. Every failure path ends in toChoseLogin, while
 * initData's three version-checked catalog requests run on their own and only write to the data
 * keeper.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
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
import com.evlera.nl.base.UserLoginInfo;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.Country;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.WXUserInfo;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.location.helper.UserLocationLatLonManager;
import com.evlera.nl.preference.Preferences;
import com.evlera.nl.preference.UserPreferences;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.view.VipAlertDialog;
import com.yanzhenjie.nohttp.Logger;

/**
 * app启动页
 */

public class AppStartActivity extends BaseActivity {


    /**
     * Profile read from the data keeper key "wxdata" when wxLogin is 1; its openid drives the
     * login and its nickname is passed to the phone-binding screen.
     */
    WXUserInfo accessTokenEntity;
    /**
     * User from the last successful login; chatLogin reads the chat account and token from its
     * first result entry, so it must be set before chatLogin runs.
     */
    private User current;
    /**
     * Taken from stored login info with type 0, sent by login() and written back to the login info
     * on success.
     */
    private String username;
    private String password;
    /**
     * Holds the same object as current; onActivityResult takes the user id from its first result
     * entry.
     */
    private User curUser;
    /**
     * Deep-link extras copied in initData; toMain forwards each one only when it is non-blank.
     */
    private String orderNumber, commodityId, orderfor;
    /**
     * Intent extra that defaults to 0; only the value 1 selects the stored-profile third-party
     * login.
     */
    int wxLogin;
    /**
     * Handle of the pending chat login; every chatLogin callback resets it to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Forwarded as "current" only when orderfor is "user" or tsnum_6 is non-blank.
     */
    private int tab_current;
    /**
     * Each tsnum value is forwarded under its own key when non-blank; only tsnum_6 and tsnum_16
     * bring an extra int along.
     */
    private String tsnum_5;
    private String tsnum_6;
    private String tsnum_13;
    private String tsnum_14;
    private String tsnum_15;
    private String tsnum_16;
    /**
     * Forwarded only together with tsnum_16.
     */
    private int currentpage;
    /**
     * Cached catalog version strings; each defaults to "0" and must parse as an integer because it
     * is sent through Integer.valueOf.
     */
    private String countryVersionNum, versionNum, giftNum;

    /**
     * Second location client; it destroys itself after its first fix with error code 0.
     */
    private UserLocationLatLonManager mUserLocation = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_app_start;
    }


    @Override
    protected void befInit() {
        super.befInit();
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // instead of staying on top of the task.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }


    @Override
    protected void initWidget() {

        //获取位置信息
        LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with 0.0 in either coordinate is dropped, so a failed fix cannot overwrite
                // cached values; for example, lat 31.2 with lng 0.0 is ignored.
                if (aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
                    // Values are stored as strings under "lat", "lng", "cityCode" and "cityName"
                    // for other screens to read.
                    getDataKeeper().put("lat", String.valueOf(aMapLocation.getLatitude()));
                    getDataKeeper().put("lng", String.valueOf(aMapLocation.getLongitude()));
                    getDataKeeper().put("cityCode", aMapLocation.getAdCode());
                    getDataKeeper().put("cityName", aMapLocation.getCity());
                }
            }
        }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();

        wxLogin = mIntent.getIntExtra("wxLogin", 0);

        mUserLocation = new UserLocationLatLonManager(mContext, new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Only a non-null fix with error code 0 stops this client; other fixes leave it
                // running.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLatitude();
                        amapLocation.getLongitude();
                        mUserLocation.destroyLocation();
                    }
                }
            }
        });
        mUserLocation.startLocation();

        // Login path: wxLogin 1 uses the "wxdata" openid; otherwise stored type 1 sends the openid
        // as weixinOpenId, type 2 sends it as qqOpenId, and type 0 with non-empty name and
        // password uses password login. Anything else goes to the chooser.
        if (wxLogin == 1) {
            accessTokenEntity = (WXUserInfo) getDataKeeper().get("wxdata");

            // The empty second argument makes thirdlogin record login type 1 on success.
            thirdlogin(accessTokenEntity.getOpenid(), "");// 微信登录
        } else {
            final UserLoginInfo loginInfo = getDataKeeper().getLoginInfo();
            if (loginInfo != null) {
                if (loginInfo.getLoginType() == 1) {
                    thirdlogin(loginInfo.getOpenId(), "");
                } else if (loginInfo.getLoginType() == 2) {
                    thirdlogin("", loginInfo.getOpenId());
                } else if (loginInfo.getLoginType() == 0 && !StringUtil.isEmpty(loginInfo.getLoginName()) && !StringUtil.isEmpty(loginInfo.getPassWord())) {
                    username = loginInfo.getLoginName();
                    password = loginInfo.getPassWord();
                    login();
                } else {
                    toChoseLogin();
                }
            } else {
                // No stored login info, so the chooser opens after toChoseLogin's one-second
                // delay.
                toChoseLogin();
            }
        }

    }

    /**
     * The three catalog requests are independent of the login flow; their results land only in the
     * data keeper.
     */
    @Override
    protected void initData() {

        // 请求城市数据
        getCity();

        // 请求商品国家数据
        getCountry();

        queryGift();

        // These extras stay unused until toMain forwards them after a successful chat login.
        if (mIntent != null) {
            orderNumber = mIntent.getStringExtra("orderNumber");
            commodityId = mIntent.getStringExtra("commodityId");
            orderfor = mIntent.getStringExtra("orderfor");
            tab_current = mIntent.getIntExtra("current", 0);

            tsnum_5 = mIntent.getStringExtra("tsnum_5");
            tsnum_6 = mIntent.getStringExtra("tsnum_6");
            tsnum_13 = mIntent.getStringExtra("tsnum_13");
            tsnum_14 = mIntent.getStringExtra("tsnum_14");
            tsnum_15 = mIntent.getStringExtra("tsnum_15");
            tsnum_16 = mIntent.getStringExtra("tsnum_16");
            currentpage = mIntent.getIntExtra("currentpage", 0);
        }
    }

    /**
     * Sends the cached city version; the server response decides whether the cached city list is
     * replaced.
     */
    private void getCity() {
        versionNum = (String) getDataKeeper().get("cityVersionNum");
        // An empty or missing version becomes "0" so Integer.valueOf has a number to parse and the
        // server receives version 0.
        if (StringUtils.isEmpty(versionNum)) {
            versionNum = "0";
        }
        /*****
         * 获取城市版本号和城市
         */

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/systemService/queryCityVersion")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("versionNum", Integer.valueOf(versionNum))
                .transitionToRequest()
                .builder(City.class, new OnIsRequestListener<City>() {
                    @Override
                    public void onNext(City data) {

                        // Only response code "2" replaces the cache: the version of the first
                        // result entry is saved as a string for the next launch, and the whole
                        // City object is stored under "city".
                        if ("2".equals(data.getCode())) {
                            getDataKeeper().put("cityVersionNum", String.valueOf(data.getResult().get(0).getVersionNum()));
                            getDataKeeper().put("city", data);
                        }
                    }

                    // Errors are ignored; the old version and data stay cached, so the next launch
                    // sends the same version again.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Same version-check pattern as getCity, using the keys "countryVersionNum" and "country".
     */
    private void getCountry() {
        countryVersionNum = (String) getDataKeeper().get("countryVersionNum");

        if (StringUtils.isEmpty(countryVersionNum)) {
            countryVersionNum = "0";
        }

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/retailersService/queryCommodityCountryVersion")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("versionNum", Integer.valueOf(countryVersionNum))
                .transitionToRequest()
                .builder(Country.class, new OnIsRequestListener<Country>() {
                    @Override
                    public void onNext(Country data) {

                        // Any code other than "2" leaves the cached country data untouched.
                        if ("2".equals(data.getCode())) {
                            getDataKeeper().put("countryVersionNum", String.valueOf(data.getResult().get(0).getVersionNum()));
                            getDataKeeper().put("country", data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Same version-check pattern, except the new version comes from getVersion() of the first
     * result entry and is stored under "giftNum" with the data under "gift".
     */
    private void queryGift() {
        giftNum = (String) getDataKeeper().get("giftNum");
        if (StringUtils.isEmpty(giftNum)) {
            giftNum = "0";
        }

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/findService/queryDirectSeedingGiftVersion")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("versionNum", Integer.valueOf(giftNum))
                .transitionToRequest()
                .builder(Gift.class, new OnIsRequestListener<Gift>() {
                    @Override
                    public void onNext(Gift data) {
                        if ("2".equals(data.getCode())) {
                            getDataKeeper().put("giftNum", String.valueOf(data.getResult().get(0).getVersion()));
                            getDataKeeper().put("gift", data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 登录
     */
    private void login() {
        // Password login: sends telNum and password with an empty verificationCode.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("telNum", username)
                .addEntityParameter("password", password)
                .addEntityParameter("verificationCode", "")
                .transitionToRequest()
                .builder(User.class, new com.evlera.nl.core.http.OnIsRequestListener<User>() {
                    @Override
                    public void onNext(final User data) {


                        // Code "0" is the only success case; every other code or error routes to
                        // the chooser.
                        if ("0".equals(data.getCode())) {
                            current = data;
                            getDataKeeper().put("user", data);
                            curUser = data;
                            // Records login type 0 with no openid, so the next launch takes the
                            // password branch in initWidget.
                            getDataKeeper().putLoginInfo(0, null, username, password);
                            final String registrationId = JPushInterface.getRegistrationID(mContext);
                            // When isMemberPay is 0, only the VIP dialog is shown and this method
                            // neither updates the push device nor starts the chat login.
                            if (data.getResult().get(0).getIsMemberPay() == 0) {
                                VipAlertDialog.showVipAlertDIalog(data, AppStartActivity.this);
                            } else {
                                // Registers this device's push registration id on the user record
                                // before the chat login.
                                RxNoHttpUtils.rxNoHttpRequest()
                                        .post()
                                        .url("http://www.service.example/nl_service/userService/updateUser")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id", data.getResult().get(0).getId())
                                        .addEntityParameter("pushEquipment", registrationId)
                                        .transitionToRequest()
                                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                            @Override
                                            public void onNext(BaseResponse data) {
                                                // onNext and onError both call chatLogin, so a
                                                // failed push update does not block entering the
                                                // app.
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
                            //登录失败，转入选择登录
                            toChoseLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error also goes to the chooser.
                        toChoseLogin();
                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Waits 1000 ms, then opens ChoseLoginActivity and finishes this screen; each call posts its
     * own delayed task.
     */
    public void toChoseLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, ChoseLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void chatLogin() {
        // Assumes current holds at least one result entry with chat credentials from a successful
        // login.
        User.ResultBean loginData = current.getResult().get(0);
        final String account = loginData.getNeteaseUserName();
        final String token = loginData.getNeteaseUserToken();

        // 云信sdk登录
        LoginInfo info = new LoginInfo(account, token);
        // On success the steps run in order: clear the handle, cache the account, persist account
        // and token, apply notification settings, set the one-time earphone preference, then open
        // the main screen.
        loginRequest = NimUIKit.doLogin(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.d("login success");
                loginRequest = null;
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒配置
                initNotificationConfig();
                // One-time flag: earphone mode is turned off only on the first successful login,
                // and later logins leave the user's choice alone.
                boolean isSet = UserPreferences.getIsSet();
                if (!isSet) {
                    com.netease.nim.uikit.UserPreferences.setEarPhoneModeEnable(false);
                    UserPreferences.setIsSet(true);
                }

                toMain();
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                // Codes 302 and 404 show the localized failure text; any other code is shown raw,
                // for example "登录失败:500".
                if (code == 302 || code == 404) {
                    ToastUtil.showToast(mContext, R.string.login_failed);
                } else {
                    ToastUtil.showToast(mContext, "登录失败:" + code);
                }
                // Every chat login failure or exception ends on the chooser.
                toChoseLogin();
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.showToast(mContext, R.string.login_exception);
                loginRequest = null;
                toChoseLogin();
            }
        });
    }

    private void saveLoginInfo(final String account, final String token) {
        // Persists the chat account and token through Preferences.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Applies the saved notification toggle and status-bar config to the chat SDK.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved config, the DemoCache default is used and saved, so later launches read it
        // from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // SDK统一的通知栏配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void toMain() {

        // Finishes every activity AppManager tracks, so the main screen starts without older
        // screens beneath it.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(mContext, NewMainActivity.class);
        // Each extra is added only when non-null and non-blank after trim; for example, "  " is
        // dropped.
        if (orderNumber != null && orderNumber.trim().length() > 0) {
            intent.putExtra("orderNumber", orderNumber);
        }

        if (commodityId != null && commodityId.trim().length() > 0) {
            intent.putExtra("commodityId", commodityId);
        }

        if (orderfor != null && orderfor.trim().length() > 0) {
            intent.putExtra("orderfor", orderfor);
            // "current" goes out only for orderfor "user"; tsnum_6 writes the same key with the
            // same value, so either condition is enough.
            if (orderfor.equals("user")) {
                intent.putExtra("current", tab_current);
            }
        }

        if (tsnum_5 != null && tsnum_5.trim().length() > 0) {
            intent.putExtra("tsnum_5", tsnum_5);
        }

        if (tsnum_6 != null && tsnum_6.trim().length() > 0) {
            intent.putExtra("tsnum_6", tsnum_6);
            intent.putExtra("current", tab_current);
        }

        if (tsnum_13 != null && tsnum_13.trim().length() > 0) {
            intent.putExtra("tsnum_13", tsnum_13);
        }

        if (tsnum_14 != null && tsnum_14.trim().length() > 0) {
            intent.putExtra("tsnum_14", tsnum_14);
        }

        if (tsnum_15 != null && tsnum_15.trim().length() > 0) {
            intent.putExtra("tsnum_15", tsnum_15);
        }

        if (tsnum_16 != null && tsnum_16.trim().length() > 0) {
            intent.putExtra("tsnum_16", tsnum_16);
            intent.putExtra("currentpage", currentpage);
        }

        startActivity(intent);

        finish();
    }

    /**
     * 第三方登录
     *
     * @param weixinOpenId openid
     */
    private void thirdlogin(final String weixinOpenId, final String qqOpenId) {

        // Both openid parameters are sent, and the caller leaves the unused one empty.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/userLogin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("weixinOpenId", weixinOpenId)
                .addEntityParameter("qqOpenId", qqOpenId)
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(final User data) {


                        if ("0".equals(data.getCode())) {
                            current = data;
                            getDataKeeper().put("user", data);
                            curUser = data;
                            // Records login type 1 for a weixin openid or type 2 for a QQ openid;
                            // when both are empty, no login info is written.
                            if (!StringUtil.isEmpty(weixinOpenId)) {
                                getDataKeeper().putLoginInfo(1, weixinOpenId, null, null);
                            } else if (!StringUtil.isEmpty(qqOpenId)) {
                                getDataKeeper().putLoginInfo(2, qqOpenId, null, null);
                            }

                            final String registrationId = JPushInterface.getRegistrationID(mContext);
                            // Same branch as the password login: a VIP dialog when isMemberPay is
                            // 0, otherwise push update then chatLogin.
                            if (data.getResult().get(0).getIsMemberPay() == 0) {
                                VipAlertDialog.showVipAlertDIalog(data, AppStartActivity.this);
                            } else {
                                RxNoHttpUtils.rxNoHttpRequest()
                                        .post()
                                        .url("http://www.service.example/nl_service/userService/updateUser")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id", data.getResult().get(0).getId())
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
                                        })
                                        .requestRxNoHttp();
                            }
                        } else if ("1".equals(data.getCode())) {
                            ToastUtil.showToast(mContext, "请先绑定手机号");
                            if (!StringUtil.isEmpty(weixinOpenId)) {
                                Intent regIntent = new Intent(mContext, BindPhoneActivity.class);
                                regIntent.putExtra("openId", weixinOpenId);
                                regIntent.putExtra("openIdType", 0);
                                // accessTokenEntity is null when the openid came from stored login
                                // info, so the nickname falls back to "".
                                regIntent.putExtra("nickname", accessTokenEntity != null ? accessTokenEntity.getNickname() : "");
                                startActivity(regIntent);
                                finish();
                            } else {
                                // A QQ openid has no binding route here and goes to the chooser.
                                toChoseLogin();
                            }
                        } else {
                            //登录失败，转入选择登录
                            toChoseLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toChoseLogin();
                    }
                })
                .requestRxNoHttp();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 14 with RESULT_OK repeats the push-device update for curUser, which must
        // already be set by a successful login, then starts the chat login whatever the update
        // result.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            // 更新推送设备后登录云信，进入主页面
            String registrationId = JPushInterface.getRegistrationID(mContext);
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
                        public void onNext(BaseResponse data) {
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
