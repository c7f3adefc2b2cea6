/*
 * Lets the user rate one ordered item and leave a text, then posts the rating. readOrder takes the
 * item from the intent extra "orderinfo", shows its name and spec, and keeps its id as the item id
 * string. addEvaluate checks the form and sends it with the logged-in user's id. A server code of
 * "0" closes the screen with RESULT_OK; other codes and errors only show a toast and leave the
 * form open.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

/**
 * 评价商品（评价 type：1 好评，2 中评，3 差评）
 */
public class AddUserOrderEvaluateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Read from local storage in initWidget; its first result entry gives the userId sent with the
     * rating.
     */
    protected User mLoginUser = null;
    protected int mOrderId = 0;
    // 评价的订单商品id，多个用逗号分隔
    protected String mOrderCommodityIds = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initWidget() {
        text_title.setText("评价");
        mLoginUser = (User) getDataKeeper().get("user");
    }

    @Override
    protected void initData() {
        readOrder();
    }

    /**
     * 读取要评价的订单商品
     */
    protected void readOrder() {
        UserOrder.ResultBean.CommodityBean item = null;
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            item = (UserOrder.ResultBean.CommodityBean) bundle.getSerializable("orderinfo");
        }
        // Without an item the screen closes at once, before any rating can be sent.
        if (item == null) {
            ToastUtil.showToast(mContext, "商品信息为空");
            finish();
            return;
        }
        // Holds exactly one id here, so the value has no comma.
        mOrderCommodityIds = String.valueOf(item.getId());
        tv_info.setText(item.getCommodityName() + "  " + item.getSpeName());
    }

    @OnClick({R.id.button_title_left, R.id.submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
                addEvaluate();
                break;
        }
    }

    private void addEvaluate() {
        // The checked button's position plus one gives the rating code: first child 1, second 2,
        // third 3. With nothing checked indexOfChild gives -1, so type becomes 0 and the check
        // below rejects it.
        int type = radio_group.indexOfChild(radio_group.findViewById(radio_group.getCheckedRadioButtonId())) + 1;
        if (type <= 0) {
            ToastUtil.showToast(mContext, "请选择评价");
            return;
        }
        String content = et_content.getText().toString().trim();
        // Content made only of spaces is trimmed to empty and rejected here.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "请输入评价内容");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(HttpConstant.ADD_COMMODITY_EVALUATE)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("orderId", mOrderId)
                .addEntityParameter("orderCommodityId", mOrderCommodityIds)
                .addEntityParameter("type", type)
                .addEntityParameter("content", content)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍后...");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "评价成功");
                            // RESULT_OK lets the calling screen know a rating was stored.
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
