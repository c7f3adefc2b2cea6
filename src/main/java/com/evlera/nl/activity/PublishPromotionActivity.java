/*
 * Publishes one of three promotion kinds, chosen by the "type" extra, which is matched against
 * SubPromotionActivity's sub-type constants. initWidget sets the title and which inputs show:
 * slide-screen ads take start and end dates instead of points, and only the new-user rush-buy
 * needs a time slot. The picked goods come back from PromotionSelectGoodsActivity through
 * onActivityResult into mCommodityId. The time slot comes from a server-listed dialog into
 * mStartTime. submit checks these and the inputs, posts to the endpoint for the type, and finishes
 * with RESULT_OK on code "0".
 */
package com.evlera.nl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryReleaseTimelt;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 发布推广：新人专享（addReleaseRushBuy，带抢购时间段）、商品兑换（addExchange）、划屏推广（addSlideScreenAdv）
 */
public class PublishPromotionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to 0 when the extra is absent; a value that matches no sub-type leaves the title
     * unset, and submit then stops at its default branch.
     */
    private int mType;
    /**
     * -1 means no goods have been picked yet; submit refuses to send until onActivityResult
     * replaces it with the chosen goods id.
     */
    private int mCommodityId = -1;
    private TextView publish_goods;
    private TextView publish_time;
    /**
     * Stays null until a slot is chosen in the selectTime dialog; submit requires it only for the
     * rush-buy type.
     */
    private String mStartTime;
    private EditText publish_cons;
    private EditText publish_integral;
    private EditText publish_startdate;
    private EditText publish_enddate;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_promotion;
    }

    @Override
    protected void initWidget() {
        mType = mIntent.getIntExtra("type", 0);
        TextView title = (TextView) findViewById(R.id.text_title);
        publish_goods = (TextView) findViewById(R.id.publish_goods);
        publish_time = (TextView) findViewById(R.id.publish_time);
        publish_cons = (EditText) findViewById(R.id.publish_cons);
        publish_integral = (EditText) findViewById(R.id.publish_integral);
        publish_startdate = (EditText) findViewById(R.id.publish_startdate);
        publish_enddate = (EditText) findViewById(R.id.publish_enddate);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.publish_submit).setOnClickListener(this);
        publish_goods.setOnClickListener(this);
        publish_time.setOnClickListener(this);
        switch (mType) {
            case SubPromotionActivity.SUB_TYPE_FREERUSHBUY:
                title.setText("发布新人专享");
                break;
            case SubPromotionActivity.SUB_TYPE_EXCHANGE:
                title.setText("发布商品兑换");
                break;
            case SubPromotionActivity.SUB_TYPE_SLIDESCREENADV:
                title.setText("发布划屏推广");
                break;
        }
        // 划屏推广按投放时间，其他按积分
        boolean adv = mType == SubPromotionActivity.SUB_TYPE_SLIDESCREENADV;
        publish_integral.setVisibility(adv ? View.GONE : View.VISIBLE);
        publish_startdate.setVisibility(adv ? View.VISIBLE : View.GONE);
        publish_enddate.setVisibility(adv ? View.VISIBLE : View.GONE);
        // The time-slot row shows only for rush-buy, because only that request carries startTime.
        publish_time.setVisibility(mType == SubPromotionActivity.SUB_TYPE_FREERUSHBUY ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.publish_goods:
                // Request code 1 must match the check in onActivityResult, or the picked goods are
                // ignored.
                startActivityForResult(new Intent(mContext, PromotionSelectGoodsActivity.class), 1);
                break;
            case R.id.publish_time:
                selectTime();
                break;
            case R.id.publish_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker (result not OK, or no data) keeps the previous selection,
        // including -1 if nothing was picked before.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            QueryShopGoodSimpleMessage.ResultBean goods = (QueryShopGoodSimpleMessage.ResultBean) data.getSerializableExtra("selectedGoods");
            if (goods != null) {
                mCommodityId = goods.getId();
                publish_goods.setText(goods.getName());
            }
        }
    }

    private void submit() {
        // Checks run in the order goods, quantity, time slot; the first one that fails shows its
        // toast and nothing is sent.
        if (mCommodityId == -1) {
            ToastUtil.showToast(mContext, "请选择商品");
            return;
        }
        String cons = publish_cons.getText().toString().trim();
        if (StringUtils.isEmpty(cons)) {
            ToastUtil.showToast(mContext, "请输入数量");
            return;
        }
        if (mType == SubPromotionActivity.SUB_TYPE_FREERUSHBUY && mStartTime == null) {
            ToastUtil.showToast(mContext, "请选择抢购时间段");
            return;
        }
        String url;
        switch (mType) {
            case SubPromotionActivity.SUB_TYPE_FREERUSHBUY:
                url = HttpConstant.ADD_RELEASE_RUSH_BUY;
                break;
            case SubPromotionActivity.SUB_TYPE_EXCHANGE:
                url = HttpConstant.ADD_EXCHANGE;
                break;
            case SubPromotionActivity.SUB_TYPE_SLIDESCREENADV:
                url = HttpConstant.ADD_SLIDESCREEN_ADV;
                break;
            default:
                ToastUtil.showToast(mContext, "参数错误");
                return;
        }
        // Assumes a logged-in user is stored under "user" with at least one result; the first
        // result's id is sent as userId.
        User user = (User) getDataKeeper().get("user");
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(url)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", user.getResult().get(0).getId())
                .addEntityParameter("commodityId", mCommodityId)
                .addEntityParameter("cons", cons);
        // Slide-screen ads send both date fields exactly as typed, even when empty; the other two
        // types send consIntegral instead.
        if (mType == SubPromotionActivity.SUB_TYPE_SLIDESCREENADV) {
            entity = entity.addEntityParameter("startDate", publish_startdate.getText().toString().trim())
                    .addEntityParameter("endDate", publish_enddate.getText().toString().trim());
        } else {
            // This check runs after the entity is built but before transitionToRequest, so
            // returning here sends nothing.
            String integral = publish_integral.getText().toString().trim();
            if (StringUtils.isEmpty(integral)) {
                ToastUtil.showToast(mContext, "请输入积分");
                return;
            }
            entity = entity.addEntityParameter("consIntegral", integral);
            if (mType == SubPromotionActivity.SUB_TYPE_FREERUSHBUY) {
                // mStartTime is non-null here, because the earlier check stops rush-buy
                // submissions without a slot.
                entity = entity.addEntityParameter("startTime", mStartTime);
            }
        }
        entity.transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Only code "0" counts as success; setResult comes before finish so the
                        // caller receives RESULT_OK.
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * 抢购时间段：从 queryReleaseTimelt 列出的时间段中选一个
     */
    private void selectTime() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(HttpConstant.QUERY_RELEASE_TIMELT)
                .setQueue(true)
                .builder(QueryReleaseTimelt.class, new OnIsRequestListener<QueryReleaseTimelt>() {
                    @Override
                    public void onNext(QueryReleaseTimelt response) {
                        if (!"0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, response.getMsg());
                            return;
                        }
                        // Slots are fetched again on every tap; each entry's start time becomes
                        // one dialog item, in the order the server returns them.
                        final String[] times = new String[response.getResult().size()];
                        for (int i = 0; i < times.length; i++) {
                            times[i] = response.getResult().get(i).getStartTime();
                        }
                        new AlertDialog.Builder(mContext).setItems(times, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // times is final so the listener can read it; which is the tapped
                                // position in that same array.
                                mStartTime = times[which];
                                publish_time.setText(mStartTime);
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }
}
