/*
 * Lets the user set a new password by typing it twice and submitting it for the stored user's
 * phone number. Two text watchers keep input1 and input2 in step with whether each field is
 * non-empty, and checkLogin enables the login button only when both are set. Pressing the button
 * runs updatePassword, which requires the two trimmed entries to match before posting the new
 * password. On a "0" code it stores the password in the data keeper, calls AppManager's
 * finishAllActivity and opens NewMainActivity.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;

/**
 * 设置新密码
 */
public class OtherLogin2Activity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.button_title_left)
    TextView back;
    @Bind(R.id.login_pass_1)
    EditText login_pass_1;
    @Bind(R.id.login_pass_2)
    EditText login_pass_2;
    @Bind(R.id.login)
    Button login;

    /**
     * Set by the watchers on login_pass_1 and login_pass_2; both start false, and checkLogin reads
     * them together.
     */
    private boolean input1;
    private boolean input2;
    private String temp_password;
    private String password;
    /**
     * First result entry of the stored user, cached in getContentView; its telephone number
     * identifies the account in updatePassword.
     */
    private User.ResultBean bean;

    @Override
    protected int getContentView() {
        // Expects a User stored under "user" whose result list has at least one entry.
        User user=(User)getDataKeeper().get("user");
        bean=user.getResult().get(0);
        return R.layout.activity_otherlogin2;
    }

    @Override
    protected void initWidget() {
        // FLAG_TRANSLUCENT_STATUS lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initData() {
        login_pass_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is taken untrimmed, so a field holding only spaces still counts as
                // filled.
                if (s.length() > 0) {
                    input1 = true;
                } else {
                    input1 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_pass_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    input2 = true;
                } else {
                    input2 = false;
                }
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick({R.id.allitem,R.id.button_title_left,R.id.login})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.allitem:
                BaseUtil.hintKeyboard(this);
                break;
            case R.id.button_title_left:
                // Same navigation as toMain: finishAllActivity, open NewMainActivity, then finish
                // this activity.
                AppManager.getAppManager().finishAllActivity();
                Intent intent1=new Intent(mContext, NewMainActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.login:
                updatePassword();
                break;
        }
    }

    /** Enables the login button only when both password fields are filled
     */
    private void checkLogin() {
        if (input1 && input2) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }

    }

    /** Submits the new password when both entries match
     */
    private void updatePassword() {
        // Both entries are trimmed before comparing, so "abc " and "abc" count as a match; since
        // they are then equal, the second one is sent as the new password.
        temp_password= login_pass_1.getText().toString().trim();
        password = login_pass_2.getText().toString().trim();

        if (!temp_password.equals(password)) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            return;
        }

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/userService/updatePassword")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("telNum",bean.getTelNum())
                .addEntityParameter("newPassword",password)
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        // Only code "0" counts as success; any other code shows the response's
                        // message and leaves this screen open.
                        if("0".equals(response.getCode())){
                            getDataKeeper().put("password",password);
                            toMain();
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext,"验证码验证失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void toMain() {
        // Runs finishAllActivity before starting NewMainActivity, and finish() closes this
        // activity as well.
        AppManager.getAppManager().finishAllActivity();
        Intent intent=new Intent(mContext, NewMainActivity.class);
        startActivity(intent);
        finish();
    }
}
