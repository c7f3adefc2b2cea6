/*
 * Shared flow for merchant profile forms that go through review. A subclass first calls the view
 * form of initForm to hand over its title, state label, submit button and input fields. It then
 * calls the pushKey form, which reads the logged-in user and the state passed in the intent, shows
 * that state and asks the server for the current one. Both steps share mState, which decides the
 * label text and whether the fields and the submit button can be used; send posts key-value pairs
 * and closes the screen on success.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 商家资料表单（店铺基本信息、实名认证、企业认证）共用部分：审核状态的查询和显示、推送消息、提交
 */
public abstract class AuthFormActivity<T extends BaseResponse> extends BaseActivity implements View.OnClickListener {

    //-1 未填写 0 已完成 1 审核中 2 已拒绝
    protected int mState = -1;
    /**
     * First result entry of the stored user, set in initForm(pushKey); its id is the userId for
     * the query and for submits.
     */
    protected User.ResultBean userBean;

    private TextView mStateView;
    private Button mSubmit;
    /**
     * Enabled or disabled together by showState, in the order given to initForm.
     */
    private EditText[] mFields;
    private String mNoneText;
    private String mDoneText;

    /** 查询状态的地址和结果类 */
    protected abstract String getQueryUrl();

    protected abstract Class<T> getQueryClass();

    /** 从查询成功的结果读出审核状态（没有时 -1），需要时顺便填写表单 */
    protected abstract int readState(T response);

    /** 查询失败时提示 */
    protected void onQueryRefused(T response) {
        ToastUtil.showToast(mContext, response.getMsg());
    }

    /** 检查并提交表单 */
    protected abstract void submit();

    /** 标题、状态、提交按钮、表单输入框，以及未填写和已完成时的状态文字 */
    protected void initForm(String title, int stateId, int submitId, String noneText, String doneText, int... fieldIds) {
        ((TextView) findViewById(R.id.text_title)).setText(title);
        mStateView = (TextView) findViewById(stateId);
        mSubmit = (Button) findViewById(submitId);
        mFields = new EditText[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            mFields[i] = (EditText) findViewById(fieldIds[i]);
        }
        mNoneText = noneText;
        mDoneText = doneText;
        findViewById(R.id.button_title_left).setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    /** 读取登录用户和页面带来的状态；推送打开时带有消息内容（pushKey） */
    protected void initForm(String pushKey) {
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // The state from the intent is shown at once and replaced when the query answers; with no
        // extra it is -1.
        mState = mIntent.getIntExtra("state", -1);
        String msg = mIntent.getStringExtra(pushKey);
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
        // showState uses mStateView, mSubmit and mFields, so the view form of initForm must have
        // been called before this.
        showState();
        queryState();
    }

    private void queryState() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(getQueryUrl())
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(getQueryClass(), new OnIsRequestListener<T>() {
                    @Override
                    public void onNext(T response) {
                        // On code "0" the subclass reads the new state; on any other code mState
                        // stays as it was, and the label is refreshed either way. A network error
                        // leaves the shown state unchanged.
                        if ("0".equals(response.getCode())) {
                            mState = readState(response);
                        } else {
                            onQueryRefused(response);
                        }
                        showState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /** 已完成和审核中不能再提交 */
    protected boolean canSubmit() {
        // States 0 and 1 give false, so the form is locked while under review or after approval.
        return mState == -1 || mState == 2;
    }

    private void showState() {
        switch (mState) {
            case 0:
                mStateView.setText(mDoneText);
                break;
            case 1:
                mStateView.setText("审核中");
                break;
            case 2:
                mStateView.setText("已拒绝，请修改后重新提交");
                break;
            // Any other value, e.g. 3, shows mNoneText, yet canSubmit is false for it, so the
            // button stays hidden.
            default:
                mStateView.setText(mNoneText);
                break;
        }
        boolean canSubmit = canSubmit();
        // GONE also removes the button's space from the layout.
        mSubmit.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
        for (EditText field : mFields) {
            field.setEnabled(canSubmit);
        }
    }

    protected String text(EditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_title_left) {
            finish();
        } else if (v == mSubmit) {
            submit();
        }
    }

    /** 发送表单（键值成对），成功后提示并关闭 */
    protected void send(String url, final String okText, Object... params) {
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(url)
                .setQueue(true)
                .requestJsonObjectEntity();
        // params are read as name, value pairs: six items give three parameters, and a trailing
        // odd item is ignored. Each name must be a String, or the cast throws ClassCastException.
        for (int i = 0; i + 1 < params.length; i += 2) {
            entity = entity.addEntityParameter((String) params[i], params[i + 1]);
        }
        entity.transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, okText);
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
