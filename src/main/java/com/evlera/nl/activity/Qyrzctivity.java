package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 企业认证：未认证时提交（addShopEnterpriseAuth），被拒绝后重新提交（updateShopEnterpriseAuth）
 */
public class Qyrzctivity extends BaseActivity implements View.OnClickListener {

    private TextView text_title;
    private TextView qyrz_state;
    private EditText qyrz_typename;
    private EditText qyrz_zch;
    private EditText qyrz_legalperson;
    private EditText qyrz_busaddress;
    private EditText qyrz_jyfw;
    private EditText qyrz_jyqx;
    private EditText qyrz_fzjg;
    private Button qyrz_submit;

    //-1 未认证 0 已认证 1 审核中 2 已拒绝
    private int mState = -1;
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_qyrz;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        qyrz_state = (TextView) findViewById(R.id.qyrz_state);
        qyrz_typename = (EditText) findViewById(R.id.qyrz_typename);
        qyrz_zch = (EditText) findViewById(R.id.qyrz_zch);
        qyrz_legalperson = (EditText) findViewById(R.id.qyrz_legalperson);
        qyrz_busaddress = (EditText) findViewById(R.id.qyrz_busaddress);
        qyrz_jyfw = (EditText) findViewById(R.id.qyrz_jyfw);
        qyrz_jyqx = (EditText) findViewById(R.id.qyrz_jyqx);
        qyrz_fzjg = (EditText) findViewById(R.id.qyrz_fzjg);
        qyrz_submit = (Button) findViewById(R.id.qyrz_submit);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        qyrz_submit.setOnClickListener(this);
        text_title.setText("企业认证");
    }

    @Override
    protected void initData() {
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        mState = mIntent.getIntExtra("state", -1);
        // 推送打开时带有消息内容
        String msg = mIntent.getStringExtra("tsnum_14");
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
        showState();
        queryState();
    }

    private void queryState() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(HttpConstant.QUERY_SHOP_ENTERPRISE_AUTH)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(QueryDianPuAuth.class, new OnIsRequestListener<QueryDianPuAuth>() {
                    @Override
                    public void onNext(QueryDianPuAuth response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null) {
                                mState = response.getResult().get(0).getApplyState();
                            } else {
                                mState = -1;
                            }
                            showState();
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

    private void showState() {
        switch (mState) {
            case 0:
                qyrz_state.setText("已认证");
                break;
            case 1:
                qyrz_state.setText("审核中");
                break;
            case 2:
                qyrz_state.setText("已拒绝，请修改后重新提交");
                break;
            default:
                qyrz_state.setText("未认证");
                break;
        }
        // 已认证和审核中不能再提交
        boolean canSubmit = mState == -1 || mState == 2;
        qyrz_submit.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
        qyrz_typename.setEnabled(canSubmit);
        qyrz_zch.setEnabled(canSubmit);
        qyrz_legalperson.setEnabled(canSubmit);
        qyrz_busaddress.setEnabled(canSubmit);
        qyrz_jyfw.setEnabled(canSubmit);
        qyrz_jyqx.setEnabled(canSubmit);
        qyrz_fzjg.setEnabled(canSubmit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.qyrz_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String typeName = qyrz_typename.getText().toString().trim();
        String zch = qyrz_zch.getText().toString().trim();
        String legalPerson = qyrz_legalperson.getText().toString().trim();
        String busAddress = qyrz_busaddress.getText().toString().trim();
        if (StringUtils.isEmpty(typeName) || StringUtils.isEmpty(zch) || StringUtils.isEmpty(legalPerson)
                || StringUtils.isEmpty(busAddress)) {
            ToastUtil.showToast(mContext, "请填写企业类型、注册号、法人和经营地址");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(mState == 2 ? HttpConstant.UPDATE_SHOP_ENTERPRISE_AUTH : HttpConstant.ADD_SHOP_ENTERPRISE_AUTH)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("typeName", typeName)
                .addEntityParameter("zch", zch)
                .addEntityParameter("legalPerson", legalPerson)
                .addEntityParameter("busAddress", busAddress)
                .addEntityParameter("jyfw", qyrz_jyfw.getText().toString().trim())
                .addEntityParameter("jyqx", qyrz_jyqx.getText().toString().trim())
                .addEntityParameter("fzjg", qyrz_fzjg.getText().toString().trim())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "提交成功，请等待审核");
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
