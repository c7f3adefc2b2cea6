package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 个人实名认证：未认证时提交（addRealNameAuth），被拒绝后重新提交（updateRealNameAuth）
 */
public class GrrzActivity extends BaseActivity implements View.OnClickListener {

    private TextView text_title;
    private TextView grrz_state;
    private EditText grrz_name;
    private EditText grrz_idcard;
    private Button grrz_submit;

    //-1 未认证 0 已认证 1 审核中 2 已拒绝
    private int mState = -1;
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_grrz;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        grrz_state = (TextView) findViewById(R.id.grrz_state);
        grrz_name = (EditText) findViewById(R.id.grrz_name);
        grrz_idcard = (EditText) findViewById(R.id.grrz_idcard);
        grrz_submit = (Button) findViewById(R.id.grrz_submit);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        grrz_submit.setOnClickListener(this);
        text_title.setText("实名认证");
    }

    @Override
    protected void initData() {
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        mState = mIntent.getIntExtra("state", -1);
        // 推送打开时带有消息内容
        String msg = mIntent.getStringExtra("tsnum_13");
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
        showState();
        queryState();
    }

    private void queryState() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(HttpConstant.QUERY_REAL_NAME_AUTH)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(QueryRealNameAuth.class, new OnIsRequestListener<QueryRealNameAuth>() {
                    @Override
                    public void onNext(QueryRealNameAuth response) {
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
                grrz_state.setText("已认证");
                break;
            case 1:
                grrz_state.setText("审核中");
                break;
            case 2:
                grrz_state.setText("已拒绝，请修改后重新提交");
                break;
            default:
                grrz_state.setText("未认证");
                break;
        }
        // 已认证和审核中不能再提交
        boolean canSubmit = mState == -1 || mState == 2;
        grrz_submit.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
        grrz_name.setEnabled(canSubmit);
        grrz_idcard.setEnabled(canSubmit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.grrz_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = grrz_name.getText().toString().trim();
        String idCard = grrz_idcard.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入真实姓名");
            return;
        }
        if (idCard.length() != 18) {
            ToastUtil.showToast(mContext, "请输入18位身份证号");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(mState == 2 ? HttpConstant.UPDATE_REAL_NAME_AUTH : HttpConstant.ADD_REAL_NAME_AUTH)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("realName", name)
                .addEntityParameter("idCard", idCard)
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
