/*
 * Changes either the login password or the payment password, chosen by the intent extra "type".
 * The user reads the screen title set from that value, enters the old password and the new one
 * twice, then taps submit. Each path checks that the two new entries match, then posts the change
 * for the stored user and shows a wait dialog while the request runs. On a "0" response code it
 * shows a toast and closes after one second; any other code shows the server message. A
 * login-password change also saves the new password into the data keeper.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

/**
 * 密码修改
 */

public class PassModifyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_old)
    EditText et_old;
    @Bind(R.id.et_new)
    EditText et_new;
    @Bind(R.id.et_repet)
    EditText et_repet;
    //修改类型
    private String type;
    /**
     * Stored session user, read from the data keeper under "user".
     */
    private User user;
    /**
     * First result of the stored user; its id, and for the login password its phone number, go
     * into every request.
     */
    private User.ResultBean bean;

    /**
     * Loads the user before returning the layout, so bean is set before any click can reach the
     * update methods.
     */
    @Override
    protected int getContentView() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        return R.layout.activity_passmodify;
    }

    @Override
    protected void initWidget() {

        // "1" selects the login password; any other value, including a missing extra, selects the
        // payment password.
        type = mIntent.getStringExtra("type");
        if ("1".equals(type)) {
            text_title.setText("密码修改");
        } else {
            text_title.setText("支付密码修改");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left, R.id.add})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.add:
                // Uses the same type test as initWidget, so the title the user sees matches the
                // request that is sent.
                if ("1".equals(type)) {
                    updatePassword();
                } else {
                    updatePayPassword();
                }
                break;
        }


    }


    //修改密码
    private void updatePassword() {
        // Inputs are trimmed, so " abc " and "abc" count as the same password.
        final String oldPass = et_old.getText().toString().trim();
        final String newPass = et_new.getText().toString().trim();
        final String repetPass = et_repet.getText().toString().trim();


        // Only the two new entries are compared; two empty entries count as a match and the
        // request still goes out.
        if (!newPass.equals(repetPass)) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            return;
        }


        // Identifies the account by id and phone number and sends the old password along with the
        // new one.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/userService/updatePassword")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())
                .addEntityParameter("telNum", bean.getTelNum())
                .addEntityParameter("oldPassword", oldPass)
                .addEntityParameter("newPassword", newPass)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Gives the request helper a tip dialog to show while this request is in
                    // progress.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Success is the string code "0"; anything else is reported with the
                        // server message.
                        if ("0".equals(response.getCode())) {
                            // Saves the new password so other screens that read "password" from
                            // the data keeper get the current value.
                            getDataKeeper().put("password", newPass);

                            ToastUtil.showToast(mContext, "修改成功");

                            // Any attached view can post the delayed task; the one-second wait
                            // lets the toast show before the screen closes.
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);

                        } else {

                            ToastUtil.showToast(mContext, response.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a network failure the inputs are kept, so the user can retry.
                        ToastUtil.showToast(mContext, "修改失败");

                    }
                }).requestRxNoHttp();

    }

    //修改支付密码
    private void updatePayPassword() {
        // Same steps as updatePassword, but this request has no phone number and sends the old
        // password as payPassword.
        final String oldPass = et_old.getText().toString().trim();
        final String newPass = et_new.getText().toString().trim();
        final String repetPass = et_repet.getText().toString().trim();


        if (!newPass.equals(repetPass)) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            return;
        }


        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/userService/updatePayPassword")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("payPassword", oldPass)
                .addEntityParameter("newPayPassword", newPass)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Unlike the login password, the new payment password is not saved into
                        // the data keeper.
                        if ("0".equals(response.getCode())) {

                            ToastUtil.showToast(mContext, "修改成功");

                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);

                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil.showToast(mContext, "修改失败");

                    }
                }).requestRxNoHttp();


    }


}
