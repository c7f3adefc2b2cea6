/*
 * Shows a QR code fetched from the server for the logged-in user, for paying, or for receiving
 * money when the intent extra keytype is "2", and refreshes it every minute. getContentView loads
 * the user whose id every request sends. initWidget picks the mode and calls getList, whose
 * callbacks draw the image through initPage and then reschedule mRun on text_title. In receive
 * mode a tap on the message either opens MoneySetActivity to choose an amount or clears it;
 * onActivityResult stores the result and fetches a new code.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.bean.SFK;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.StringUtils;

public class SFKCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_remarks)
    TextView tv_remarks;
    @Bind(R.id.allitem)
    LinearLayout allitem;
    @Bind(R.id.show_title)
    TextView show_title;

    /**
     * First result entry of the stored user; its id goes into every request body.
     */
    private User.ResultBean currentBean;
    /**
     * "2" selects receive mode; any other value, including null, selects pay mode.
     */
    private String keytype;
    /**
     * An empty string means no amount is set; setPrice, the receive request and the tap on
     * tv_message all decide their branch from it.
     */
    private String price = "";
    private String remarks = "";
    /**
     * Refresh task posted on text_title: while the activity is finishing it only removes itself,
     * otherwise getList runs and its callback posts the task again.
     */
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                text_title.removeCallbacks(mRun);
            } else {
                getList();//重新获取二维码
            }
        }
    };

    @Override
    protected int getContentView() {
        // Requires a User stored under "user" with at least one result, otherwise the cast or
        // get(0) fails here.
        User current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_sfk_group;
    }

    /**
     * With no price the label offers to set one and the price line is hidden; otherwise, e.g.
     * price "12.5", the label offers to clear and shows "￥12.5" plus the remarks.
     */
    private void setPrice() {
        if (StringUtils.isEmpty(price)) {
            tv_message.setText("设置金额");
            tv_price.setVisibility(View.GONE);
        } else {
            tv_message.setText("清除金额");
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + price);
            tv_remarks.setText(remarks);
        }
    }

    @Override
    protected void initWidget() {
        keytype = mIntent.getStringExtra("keytype");
        // Receive mode also shows the extra title and recolours the message, then applies the
        // still-empty price before the first request.
        if ("2".equals(keytype)) {
            allitem.setBackgroundResource(R.mipmap.bg_shoukuan_main);
            show_title.setVisibility(View.VISIBLE);
            text_title.setText("我要收款");
            tv_message.setText("设置金额");
            tv_message.setTextColor(getResources().getColor(R.color.shezhijine));
            setPrice();
            getList();
        } else {
            allitem.setBackgroundResource(R.mipmap.bg_fukuan_main);
            text_title.setText("我要付款");
            // In pay mode this text stays fixed, because onClick ignores tv_message unless keytype
            // is "2".
            tv_message.setText("每分钟自动更新,用于向商家付款使用");
            getList();
        }
    }

    /**
     * Both branches post a JSON body with setQueue(true); receive mode adds price and remarks to
     * userId. On success, on a non-"0" code and on error alike, the callback removes any pending
     * mRun and posts it 60000 ms (one minute) later, so the cycle never stops on failure.
     */
    private void getList() {
        if ("2".equals(keytype)) {
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("https://www.payment-code.example/nl_service/systemService/queryReceiptCode")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", currentBean.getId())
                    .addEntityParameter("price", price)
                    .addEntityParameter("remarks", remarks)
                    .transitionToRequest()
                    .builder(SFK.class, new OnIsRequestListener<SFK>() {
                        @Override
                        public void onNext(SFK response) {
                            if ("0".equals(response.getCode())) {
                                initPage(response);
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                            // Removing before posting keeps a refresh started by an amount change
                            // from leaving a second timer running.
                            text_title.removeCallbacks(mRun);
                            text_title.postDelayed(mRun, 60000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "获取数据失败");
                            text_title.removeCallbacks(mRun);
                            text_title.postDelayed(mRun, 60000);
                        }
                    }).requestRxNoHttp();
        } else {
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("https://www.payment-code.example/nl_service/systemService/queryPaymentCode")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", currentBean.getId())
                    .transitionToRequest()
                    .builder(SFK.class, new OnIsRequestListener<SFK>() {
                        @Override
                        public void onNext(SFK response) {
                            if ("0".equals(response.getCode())) {
                                initPage(response);
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                            text_title.removeCallbacks(mRun);
                            text_title.postDelayed(mRun, 60000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "获取数据失败");
                            text_title.removeCallbacks(mRun);
                            text_title.postDelayed(mRun, 60000);
                        }
                    }).requestRxNoHttp();
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.tv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_message:
                // Only receive mode reacts: with no amount it opens the amount screen under
                // request code 1, otherwise it clears price and remarks and at once fetches a code
                // without an amount.
                if ("2".equals(keytype)) {
                    if (StringUtils.isEmpty(price)) {
                        Intent intent = new Intent(mContext, MoneySetActivity.class);
                        intent.putExtra("defaultValue", price);
                        intent.putExtra("remarks", remarks);
                        startActivityForResult(intent, 1);
                    } else {
                        price = "";
                        remarks = "";
                        // setPrice leaves tv_remarks alone when the price is empty, so the old
                        // remarks must be cleared here.
                        tv_remarks.setText(remarks);
                        setPrice();
                        getList();
                    }
                }
                break;
        }
    }

    /**
     * Makes the image a square of BaseConfig.WIDTH minus 130 dp in pixels; for example WIDTH 1080
     * with dip2px returning 390 gives 690 px per side. Memory and disk caching are both off, so
     * each refresh loads the new code rather than a cached one.
     */
    private void initPage(SFK bean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
        params.height = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130);
        params.width = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130);
        iv_code.setLayoutParams(params);
        Glide.with(this).load(bean.getResult().get(0))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_code);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending refresh from calling getList after the activity is gone.
        text_title.removeCallbacks(mRun);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; request code 1 reads the amount and remarks back from the
        // returned extras and requests a matching code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    price = data.getStringExtra("defaultValue");
                    remarks = data.getStringExtra("remarks");
                    setPrice();
                    getList();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
