/*
 * Sends a complaint about either a team or a user. The target id and a kind flag come from the
 * intent, and tapping one of three rows records the complaint type and shows it as the only
 * checked icon. Send refuses until a type is chosen, then posts to the team or the user complaint
 * endpoint depending on the kind flag. It shows a wait dialog during the request and closes the
 * screen one second after success.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * 投诉页面
 */

public class TousuActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.iv_1)
    ImageView iv_1;
    @Bind(R.id.iv_2)
    ImageView iv_2;
    @Bind(R.id.iv_3)
    ImageView iv_3;
    /**
     * -1 means no option has been chosen yet; the rows set 0, 1 or 2, which is sent as the type
     * parameter.
     */
    private int type = -1;
    /**
     * Id of the team or of the user being reported, depending on tousuType.
     */
    private int id;
    private int tousuType;//0群聊投诉，其他为用户投诉
    @Override
    protected int getContentView() {
        return R.layout.activity_tousu;
    }

    @Override
    protected void initWidget() {
        text_title.setText("投诉");
        // The screen must be started with extras, since getExtras() is dereferenced directly; a
        // missing "id" key reads as 0.
        id = mIntent.getExtras().getInt("id");
        // The default of 0 makes a launch without this extra a team complaint.
        tousuType= mIntent.getIntExtra("tousuType",0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.ll_1, R.id.ll_2, R.id.ll_3,R.id.send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // Each row sets its own icon to the checked image and the other two to unchecked, so
            // only one appears selected; tapping the same row again keeps that selection.
            case R.id.ll_1:
                iv_1.setImageResource(R.mipmap.checkbox_car_s);
                iv_2.setImageResource(R.mipmap.checkbox_car_n);
                iv_3.setImageResource(R.mipmap.checkbox_car_n);
                type = 0;
                break;
            case R.id.ll_2:
                iv_1.setImageResource(R.mipmap.checkbox_car_n);
                iv_2.setImageResource(R.mipmap.checkbox_car_s);
                iv_3.setImageResource(R.mipmap.checkbox_car_n);
                type = 1;
                break;
            case R.id.ll_3:
                iv_1.setImageResource(R.mipmap.checkbox_car_n);
                iv_2.setImageResource(R.mipmap.checkbox_car_n);
                iv_3.setImageResource(R.mipmap.checkbox_car_s);
                type = 2;
                break;

            case R.id.send:
                // Example: pressing send with no row tapped leaves type at -1 and only shows a
                // prompt; after tapping the second row, type is 1, and with tousuType 0 a team
                // complaint with type 1 is sent.
                if (type == -1) {
                    ToastUtil.showToast(mContext, "请选择投诉内容");
                } else if(tousuType==0){
                    complaint();
                }
                else{
                    complaintUser();

                }
                break;
        }
    }
    // 用户投诉（POST，JSON参数）
    private void complaintUser(){
        // Expects the data keeper to hold a User with at least one result; the first entry's id
        // becomes userId.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/userService/addComplaint")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("complaintUserId", id)
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("type", type)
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
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "投诉成功");
                            // finish is posted through title_right to run 1000 ms later on the
                            // main thread, after the success toast has appeared.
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
                        // Network or parsing errors show a fixed failure text rather than the
                        // exception message.
                        ToastUtil.showToast(mContext, "投诉失败");
                    }
                })
                .requestRxNoHttp();
    }
    // 群投诉（POST，JSON参数）
    private void complaint(){
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);

        // Same flow as complaintUser, but the id is sent as teamId to the team complaint endpoint.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/scTeamService/addTeamcomplaint")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("type", type)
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
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "投诉成功");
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
                        ToastUtil.showToast(mContext, "投诉失败");
                    }
                })
                .requestRxNoHttp();




    }


}
