/*
 * Takes a six-character pay password entered twice, saves it with a JSON POST, and records the
 * change in the shared "user" object. getContentView loads the user and its first result entry,
 * initWidget reads the verification code, and a click on submit runs updatePass. When the response
 * code is "0", the entry's isSetPayPassword is set to 0, the user is stored back in the data
 * keeper, and the activity finishes with RESULT_OK. Any other code, and any error, only shows a
 * toast.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.LogHelper;

public class PayPasswordSetActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = PayPasswordSetActivity.class.getSimpleName();

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.password_edit_one)
    EditText password_edit_one;
    @Bind(R.id.password_edit_two)
    EditText password_edit_two;
    @Bind(R.id.submit)
    Button submit;
    private User.ResultBean bean;

    /**
     * Read from the "code" intent extra in initWidget and sent as effectiveCode; getStringExtra
     * gives null if the starter passed no such extra.
     */
    private String code;
    /**
     * The whole user is kept, not just bean, so the success callback can write the changed entry
     * back and store the user again.
     */
    private User user;

    @Override
    protected int getContentView() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_paypasswordset;
    }

    @Override
    protected void initWidget() {
        text_title.setText("设置支付密码");
        Intent intent = mIntent;
        code = intent.getStringExtra("code");//提交是验证码
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
                updatePass();
                break;
        }
    }


    /**
     * 校验并提交支付密码
     */
    private void updatePass() {
        // Only the length is checked, and only after trimming, so " 123456 " counts as six
        // characters.
        String payPassworda = password_edit_one.getText().toString().trim();
        String payPasswordb = password_edit_two.getText().toString().trim();
        if (payPassworda.length() != 6) {
            ToastUtil.showToast(mContext, "请输入六位支付密码");
            return;
        }

        if (payPasswordb.length() != 6) {
            ToastUtil.showToast(mContext, "请输入六位确认密码");
            return;
        }

        // The two entries are compared only after both pass the length check, so a short first
        // entry is reported before any mismatch.
        if (payPassworda.equals(payPasswordb)) {
            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://www.shop.example/nl_service/userService/updatePayPassword")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", bean.getId())
                    .addEntityParameter("payPassword", payPassworda)
                    .addEntityParameter("effectiveCode", code)
                    .transitionToRequest()
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                        @Override
                        public void onNext(BaseResponse response) {
                                // The code is compared as a string; "0" means success, and any
                                // other value shows the server's msg.
                                if ("0".equals(response.getCode())){
                                    bean.setIsSetPayPassword(0);
                                    // bean is the entry taken from this list, and the user is then
                                    // put under the same "user" key that PayPasswordActivity
                                    // reads, so that screen sees 0 meaning set.
                                    user.getResult().set(0,bean);
                                    LogHelper.e(TAG, "请求结果为：" + new Gson().toJson(response));
                                    LogHelper.e(TAG, "修改支付密码后为："+ new Gson().toJson(user));
                                    getDataKeeper().put("user",user);
                                    setResult(RESULT_OK);
                                    finish();

                                }else{
                                    ToastUtil.showToast(mContext,response.getMsg());
                                }
                            }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves bean, the data keeper and this screen
                            // unchanged.
                            ToastUtil.showToast(mContext, "设置密码失败");
                        }
                    }).requestRxNoHttp();

        } else {
            ToastUtil.showToast(mContext, "两次输入密码不相同");
        }
    }

}
