/*
 * Full-screen lock screen that shows slide-screen ads and reports unlock actions for points.
 * initData fetches the ad list for the stored user, and the UnlockBar listener handles four action
 * types: open news, open the current ad, plain unlock, or swipe to the next ad. Ad and unlock
 * actions post to the points endpoint, and that request's callback is what finishes the activity.
 * Window flags, a system UI listener and key and back overrides keep the screen over the keyguard
 * with navigation hidden, and onResume and onPause publish lockScreenShow for
 * LockWindowAccessibilityService.
 */
package com.evlera.nl.screen_unlock;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewsInformationActivity;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.bean.AddSlideScreenIntegralResp;
import com.evlera.nl.bean.SlideScreenADBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.List;

public class LockScreenActivity extends BaseActivity {
    @Bind(R.id.unlock)
    UnlockBar unlock;
    @Bind(R.id.iv_lock_screen_ad)
    ImageView iv_lock_screen_ad;

    private User user;
    /**
     * Ads still to show, with index 0 the one on screen; null until initData gets a non-empty
     * list, and swipes remove from the front.
     */
    private List<SlideScreenADBean.ResultBean> adList;

    /**
     * Window flag value with only the top bit set, passed as both flags and mask in befInit.
     */
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000; //需要自己定义标志



    @Override
    protected void befInit() {
        super.befInit();
        getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED);
        // Hides navigation again each time the system UI visibility changes, so bars that come
        // back are hidden once more.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                setHideVirtualKey();
            }
        });
    }

    /**
     * 禁止home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("LockScreenActivity", "keyCode===" + keyCode);

        // HOME and DPAD_CENTER are consumed by returning true; every other key goes to the default
        // handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_HOME || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected void initWidget() {
        // Lets the window appear over the keyguard, dismiss it, turn the screen on and keep it on
        // while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unlock.setOnUnlockListener(new UnlockBar.OnUnlockListener() {
            @Override
            public void onUnlock(int type) {
                switch (type) {
                    case 1: //鎖屏新聞
                        // News opens NewsInformationActivity and calls screenUnlock, without a
                        // points request.
                        Intent intent = new Intent(LockScreenActivity.this, NewsInformationActivity.class);
                        intent.putExtra("title", "新闻列表");
                        startActivity(intent);
                        screenUnlock();
                        break;
                    case 2: //鎖屏廣告
                        if (adList != null && !adList.isEmpty()) {
                            // Reports an ad open as type 0 with the current ad's id; that request
                            // finishes the activity when it completes. Ad type 0 opens the product
                            // page by commodityId, any other type opens the ad url in
                            // WebViewActivity.
                            SlideScreenADBean.ResultBean resultBean = adList.get(0);
                            addSlideScreenIntegral(0, resultBean.id);

                            Intent intent1;
                            if (resultBean.type == 0) {
                                intent1 = new Intent(LockScreenActivity.this, ProductDetailActivity.class);
                                intent1.putExtra("goodid", resultBean.commodityId);
                            } else {
                                intent1 = new Intent(LockScreenActivity.this, WebViewActivity.class);
                                intent1.putExtra("keytype", "0");
                                intent1.putExtra("url", resultBean.url);
                            }
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        } else {
                            // With no ads loaded this acts as a plain unlock: type 2 with advId 0.
                            addSlideScreenIntegral(2, 0);
                            screenUnlock();
                        }
                        break;
                    case 3: //解鎖
                        // Plain unlock reports type 2 with advId 0 and calls screenUnlock; the
                        // activity finishes when the report returns.
                        addSlideScreenIntegral(2, 0);
                        screenUnlock();
                        break;
                    case 4: //滑動
                        // A swipe drops the front ad only when another remains, loads the new
                        // front image and tells the bar whether a further ad exists. Example: with
                        // 3 ads a swipe leaves 2 and sets true, the next leaves 1 and sets false,
                        // and later swipes change nothing.
                        if (adList != null && adList.size() > 1) {
                            adList.remove(0);
                            Glide.with(LockScreenActivity.this).load(adList.get(0).imgUrl).centerCrop().into(iv_lock_screen_ad);
                            if (adList.size() > 1) {
                                unlock.setHasNextAD(true);
                            } else {
                                unlock.setHasNextAD(false);
                            }
                        }
                        break;
                }
            }

        });
    }

    private void screenUnlock() {
        // Gets a KeyguardLock from the application context and calls reenableKeyguard on it; this
        // does not finish the activity.
        KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("unLock");
        keyguardLock.reenableKeyguard();
    }

    @Override
    protected void initData() {
        // Uses the id of the stored user's first result bean; a missing user or an empty result
        // throws here before any request.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.api.example/nl_service/mpService/querySlideScreenAdvForLock")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("userId", userBean.getId())
                .transitionToRequest().builder(SlideScreenADBean.class, new OnIsRequestListener<SlideScreenADBean>() {
            @Override
            public void onNext(SlideScreenADBean response) {
                // Only code 0 with a non-empty list sets adList; other codes and errors leave it
                // null, so the ad action falls back to a plain unlock.
                if("0".equals(response.getCode())){
                    if(response.result != null && response.result.size() > 0 ){
                        adList = response.result;
                        Glide.with(LockScreenActivity.this).load(response.result.get(0).imgUrl).placeholder(R.mipmap.slide_screen_ad_default).centerCrop().into(iv_lock_screen_ad);
                        if (adList.size() > 1) {
                            unlock.setHasNextAD(true);
                        } else {
                            unlock.setHasNextAD(false);
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        }).requestRxNoHttp();
    }

    /**
     * Posts the user id, action type and ad id to the points endpoint. On code 0 with a result it
     * toasts the earned value, for example "+5积分"; on success or error the callback finishes the
     * activity.
     */
    private void addSlideScreenIntegral(int type, int advId) {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.api.example/nl_service/integralService/addSlideScreenIntegral")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("userId", userBean.getId())
                .addEntityParameter("type", type)
                .addEntityParameter("advId", advId)
                .transitionToRequest().builder(AddSlideScreenIntegralResp.class, new OnIsRequestListener<AddSlideScreenIntegralResp>() {
            @Override
            public void onNext(AddSlideScreenIntegralResp response) {
                if("0".equals(response.getCode())){
                    if(response.getResult() != null && response.getResult().size() > 0){
                        ToastUtil.showToast(getApplicationContext(), "+" + response.getResult().get(0).getValue() + "积分");
                    }
                }
                finish();
            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getApplicationContext(), e.getMessage());
                finish();
            }
        }).requestRxNoHttp();
    }

    public void setHideVirtualKey(){
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and above add one more visibility bit; older versions use low profile
            // instead.
            uiOptions |= 0x00001000;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onAttachedToWindow() {
        // Adds the keyguard flags again once attached, this time without TURN_SCREEN_ON, and hides
        // navigation before calling super.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onAttachedToWindow();
    }


    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onResume() {
        // lockScreenShow is true only while this activity is resumed;
        // LockWindowAccessibilityService reads it to decide whether to block HOME.
        super.onResume();
        ((BaseApplication) getApplication()).lockScreenShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseApplication) getApplication()).lockScreenShow = false;
    }
}
