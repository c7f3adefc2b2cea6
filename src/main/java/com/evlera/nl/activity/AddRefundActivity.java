/*
 * Collects refund or after-sales details for one order and posts them to the server. readOrder
 * takes the order from the intent, adds up the prices of the chosen items into the amount box and
 * builds the comma-separated item id list. In edit mode (intent extra type 1), queryRefund then
 * fills reason, amount and remark from the stored request and keeps its id. submitRefund checks
 * the form, posts to the add or update address using that shared state, and on a server code of
 * "0" returns RESULT_OK to the caller.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryCommodityOrderRefund;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

/**
 * 申请退款 / 售后（type 1 = 修改已提交的申请）
 * 退款原因 type：0 质量不行，1 服务不周，2 与宣传不符，3 存在欺诈行为，4 其它
 */
public class AddRefundActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.et_remarks)
    EditText et_remarks;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Read from local storage in initWidget; the first entry of its result list supplies the
     * userId for every request.
     */
    protected User mLoginUser = null;
    protected int mOrderId = 0;
    // 申请退款的订单商品id，多个用逗号分隔
    protected String mOrderCommodityIds = "";
    /**
     * A value of 1 switches the title, which items are taken, the initial query and the submit
     * address to edit mode; any other value means a new request.
     */
    private int type = 0;
    /**
     * Id of the stored refund record, set by queryRefund and sent as "id" only in edit mode.
     */
    private int mRefundId = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_refund;
    }

    @Override
    protected void initWidget() {
        mLoginUser = (User) getDataKeeper().get("user");
        // A missing extra gives 0, which means a new request.
        type = mIntent.getIntExtra("type", 0);
        text_title.setText(type == 1 ? "修改申请" : "申请退款");
    }

    @Override
    protected void initData() {
        // readOrder must run first because queryRefund sends mOrderId, which only readOrder sets.
        readOrder();
        if (type == 1) {
            queryRefund();
        }
    }

    /**
     * 读取要退款的订单与商品
     */
    protected void readOrder() {
        UserOrder.ResultBean order = null;
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            order = (UserOrder.ResultBean) bundle.getSerializable("orderinfo");
        }
        if (order == null) {
            ToastUtil.showToast(mContext, "订单信息为空");
            finish();
            return;
        }
        mOrderId = order.getId();
        BigDecimal money = BigDecimal.ZERO;
        String names = "";
        for (UserOrder.ResultBean.CommodityBean bean : order.getCommodity()) {
            // 修改申请时按订单全部商品，申请时按勾选的商品
            if (type == 1 || bean.isSelect()) {
                // The comma is added only once the list is non-empty, e.g. items 5 then 8 give
                // "5,8".
                mOrderCommodityIds += (mOrderCommodityIds.equals("") ? "" : ",") + bean.getId();
                // Building each BigDecimal from decimal text keeps cents exact, e.g. 12.5 and 3.2
                // add to exactly 15.7.
                money = money.add(new BigDecimal(String.valueOf(bean.getTotalPrice())));
                names += bean.getCommodityName() + "  x" + bean.getNum() + "\n";
            }
        }
        // trim removes the newline left after the last item line.
        tv_info.setText(names.trim());
        // toPlainString keeps the amount free of exponent notation; when no item is chosen the box
        // shows "0".
        et_money.setText(money.toPlainString());
    }

    /**
     * 修改申请：先查出已提交的退款申请
     */
    private void queryRefund() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(HttpConstant.QUERY_COMMODITY_ORDER_REFUND)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("orderId", mOrderId)
                .transitionToRequest()
                .builder(QueryCommodityOrderRefund.class, new OnIsRequestListener<QueryCommodityOrderRefund>() {
                    @Override
                    public void onNext(QueryCommodityOrderRefund response) {
                        // Only a "0" code with at least one record counts as found, and only the
                        // first record is used.
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            QueryCommodityOrderRefund.ResultBean bean = response.getResult().get(0);
                            mRefundId = bean.getId();
                            // The stored reason code is used as a child index of the radio group,
                            // so the buttons must be direct children in reason order; a code
                            // outside the range leaves the selection as it is.
                            if (bean.getType() >= 0 && bean.getType() < radio_group.getChildCount()) {
                                ((RadioButton) radio_group.getChildAt(bean.getType())).setChecked(true);
                            }
                            // Replaces the sum computed in readOrder with the amount stored on the
                            // request.
                            et_money.setText(bean.getPrice());
                            et_remarks.setText(bean.getRemark());
                        } else {
                            ToastUtil.showToast(mContext, "该退款信息不存在");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left, R.id.submit})
    @Override
    public void onClick(View view) {
        // Both ids reach this method through the view binder's click handlers.
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
                submitRefund();
                break;
        }
    }

    private void submitRefund() {
        // The checked button's position among the group's children is the reason code sent as
        // "type"; with nothing checked the id is -1, no child matches and the index is -1.
        int reason = radio_group.indexOfChild(radio_group.findViewById(radio_group.getCheckedRadioButtonId()));
        if (reason < 0) {
            ToastUtil.showToast(mContext, "请选择退款原因");
            return;
        }
        // Only emptiness is checked; the trimmed text is sent as typed.
        String money = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast(mContext, "请输入退款金额");
            return;
        }
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(type == 1 ? HttpConstant.UPDATE_COMMODITY_ORDER_REFUND : HttpConstant.ADD_COMMODITY_ORDER_REFUND)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId());
        // An update names the record to change by mRefundId; a new request has no "id".
        if (type == 1) {
            entity = entity.addEntityParameter("id", mRefundId);
        }
        entity.addEntityParameter("orderId", mOrderId)
                .addEntityParameter("orderCommodityId", mOrderCommodityIds)
                .addEntityParameter("type", reason)
                .addEntityParameter("price", money)
                .addEntityParameter("remark", et_remarks.getText().toString().trim())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // Supplies the loading dialog for this request, with a please-wait
                        // message.
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍后...");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "提交成功");
                            // RESULT_OK tells the calling screen that the request was stored.
                            setResult(RESULT_OK, new Intent());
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
}
