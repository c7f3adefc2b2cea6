/*
 * Shows the wallet screen from the user object cached in the data keeper under "user". Setup hides
 * the ll_yinhangka row when isCytVip is 1. Every resume re-reads the cached user and posts a
 * request with its id. A reply with code "0" and a non-null first result writes both balances back
 * into the cached user and shows them as ￥ amounts with two decimals. Clicks close the screen or
 * open other activities.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;

import java.math.BigDecimal;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    //零钱
    @Bind(R.id.ll_lingqian)
    View ll_lingqian;
    //银行卡
    @Bind(R.id.ll_yinhangka)
    View ll_yinhangka;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.tv_huokuan)
    TextView tv_huokuan;


    /**
     * This is the first entry of user's result list. It is reassigned on every resume, so
     * getUserInfo always sends the current cached id.
     */
    private User.ResultBean bean;
    private User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initWidget() {
        text_title.setText("我的钱包");
    }

    @Override
    protected void initData() {
        // This assumes "user" is present in the data keeper and its result list is not empty.
        // Otherwise it fails with a null pointer or index error.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        // This check runs only in initData and not on resume. The row stays hidden even if the
        // flag later changes.
        if (bean.getIsCytVip()==1) {
            ll_yinhangka.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The user is re-read here so that balance changes written by other screens are picked up
        // before the request.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        getUserInfo();
        super.onResume();
    }

    private void getUserInfo() {
        // Posts a JSON body containing userId. The reply is parsed into QueryUserCytStatus and
        // delivered to the listener below.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/userService/queryUserRunData")
                .setQueue(true).requestJsonObjectEntity()
                //实体类传参
                .addEntityParameter("userId", bean.getId()).transitionToRequest().
                builder(QueryUserCytStatus.class, new OnIsRequestListener<QueryUserCytStatus>() {
                    @Override
                    public void onNext(QueryUserCytStatus response) {
                        // Other codes, and empty or null results, leave the cache and the
                        // displayed amounts unchanged.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0)!=null) {
                                //全局bean重新进行赋值
                                user.getResult().get(0).setBalance(response.getResult().get(0).getBalance());
                                user.getResult().get(0).setBalanceRetailers(response.getResult().get(0).getBalanceRetailers());
                                // The same user object is put back so later readers of "user" get
                                // the new balances. Each amount is shown with two decimals, for
                                // example 12.5 is displayed as ￥12.50.
                                getDataKeeper().put("user", user);
                                //余额
                                tv_yue.setText("￥"+String.format("%.2f",new BigDecimal(response.getResult().get(0).getBalance())));
                                //货款
                                tv_huokuan.setText("￥"+String.format("%.2f",new BigDecimal(response.getResult().get(0).getBalanceRetailers())));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                    }

                }).requestRxNoHttp();
    }

    /**
     * The generated binder already routes clicks on these four ids here, through debounced
     * listeners.
     */
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.ll_lingqian, R.id.ll_yinhangka})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.title_right:
                intent = new Intent(mContext, AccountDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lingqian:
                intent = new Intent(mContext, MyLingQianActivity.class);
                // ll_lingqian and ll_yinhangka both open MyLingQianActivity. Only this extra
                // differs: 0 here and 1 below.
                intent.putExtra("balanceType", 0);
                startActivity(intent);
                break;
            case R.id.ll_yinhangka:
                intent = new Intent(mContext, MyLingQianActivity.class);
                intent.putExtra("balanceType", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
