/*
 * Shows the wallet balance, either the ordinary or the merchant balance as chosen by the
 * "balanceType" extra, and routes taps to account details, recharge or withdrawal. Each onResume
 * reloads the cached user, refreshes the balance text and asks the server for the real-name check
 * state. The request's callbacks store that state in fields that the withdraw branch of onClick
 * reads later. Withdrawal opens the withdraw screen only when the stored state is 0; other states
 * show a toast, open the check screen, or both.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 我的钱包
 */
public class MyLingQianActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.wallet_type)
    TextView wallet_type;
    @Bind(R.id.recharge)
    Button recharge;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    //钱包类型,0：普通用户，1：商家用户
    private int balanceType;
    private User user;
    private User.ResultBean bean;
    /**
     * Starts at -1, so a withdraw tap before any query reply arrives is handled as not yet
     * checked.
     */
    private int mRealNameAuthState = -1;//实名认证状态
    private QueryRealNameAuth.ResultBean mRealNameBean = null;
    //实名认证状态查询失败，状态未知
    private boolean mRealNameAuthQueryFailed = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_mylingqian;
    }

    @Override
    protected void initWidget() {
        text_title.setText("我的钱包");

    }

    @Override
    protected void initData() {
        // Any value other than 1, including a missing extra, gives the ordinary wallet; 1 labels
        // the merchant wallet and hides recharge, so that balance can't be topped up from this
        // screen.
        balanceType = getIntent().getIntExtra("balanceType", 0);
        if(balanceType ==1){
            wallet_type.setText("商家资产");
            recharge.setVisibility(View.GONE);
        }else{
            wallet_type.setText("我的零钱");
        }
        title_right.setText("账户明细");
    }

    @Override
    protected void onResume() {
        // The user is reread on every resume rather than once, and bean must be set before
        // queryRealNameAuth sends its id.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        if(balanceType ==0){
            // Formats to two decimals, e.g. a balance of 12.5 shows as ￥12.50; the merchant branch
            // below does the same with getBalanceRetailers.
            tv_yue.setText("￥" + String.format("%.2f", new BigDecimal(bean.getBalance())));
        }else{
            tv_yue.setText("￥" + String.format("%.2f", new BigDecimal(bean.getBalanceRetailers())));
        }
        //检查实名认证结果
         queryRealNameAuth();
        super.onResume();
    }

    @OnClick({R.id.button_title_left, R.id.title_right, R.id.recharge, R.id.withdraw})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                intent = new Intent(mContext, AccountDetailActivity.class);
                intent.putExtra("balanceType",balanceType);
                startActivity(intent);
                break;
            case R.id.recharge:
                intent = new Intent(mContext, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw://提现
                // A failed query blocks this tap and starts a new query; the user has to tap again
                // after it succeeds.
                if (mRealNameAuthQueryFailed) {
                    ToastUtil.showToast(mContext, "获取实名认证状态失败，请稍后重试");
                    queryRealNameAuth();
                    break;
                }
                // This intent to the check screen carries the current state and is used by the -1
                // and 2 branches; state 0 replaces it with one for WithdrawActivity that carries
                // balanceType instead.
                intent = new Intent(mContext, GrrzActivity.class);
                intent.putExtra("state", mRealNameAuthState);
                if (mRealNameAuthState == -1) {//未认证
                    ToastUtil.showToast(mContext, "您未实名认证，认证审核通过后即可提现");
                    startActivity(intent);
                }else if (mRealNameAuthState == 0) { //认证通过
                    intent = new Intent(mContext, WithdrawActivity.class);
                    intent.putExtra("balanceType",balanceType);
                    startActivity(intent);
                } else if (mRealNameAuthState == 1) { //审核中
                    ToastUtil.showToast(mContext, "您的实名认证正在审核中，通过后即可提现");
                } else if (mRealNameAuthState == 2) { //审核失败
                    // With a stored record the check screen receives it under "associationBean";
                    // without one the screen still opens, after a toast.
                    if (mRealNameBean != null) {
                        Bundle bundleRealName = new Bundle();
                        bundleRealName.putSerializable("associationBean", mRealNameBean);
                        intent.putExtras(bundleRealName);
                    } else {
                        ToastUtil.showToast(mContext, "实名认证信息为空，请退出后重试");
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询实名认证状态
     */
    public void queryRealNameAuth(){
        // Posts the user id as a JSON body. A "0" code with a non-empty first result stores its
        // applyState and record, while an empty result resets the state to -1; both clear the
        // failure flag. Any other code leaves all three fields as they were. An error sets
        // mRealNameAuthQueryFailed, which the withdraw branch checks before anything else.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.nl-shop.example/nl_service/userService/queryRealNameAuth")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryRealNameAuth.class, new OnIsRequestListener<QueryRealNameAuth>() {
                    @Override
                    public void onNext(QueryRealNameAuth response) {
                        if ("0".equals(response.getCode())) {
                            mRealNameAuthQueryFailed = false;
                            if (response.getResult() != null && response.getResult().size() > 0  && response.getResult().get(0) != null) {
                                mRealNameAuthState = response.getResult().get(0).getApplyState();
                                mRealNameBean = response.getResult().get(0);
                            }  else {
                                mRealNameAuthState = -1;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRealNameAuthQueryFailed = true;
                    }
                })
                .requestRxNoHttp();
    }
}
