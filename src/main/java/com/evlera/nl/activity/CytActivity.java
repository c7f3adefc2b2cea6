/*
 * Shows whether the logged-in user is a 诚易通 member and lets them start joining. getContentView
 * reads the cached user before the layout is set, and initData uses it to post a status request
 * and load the avatar. Either join button posts queryCytVip; on a successful reply it passes the
 * first record to JoinCytActivity and closes this screen. userBean is set only in getContentView,
 * and initData and both requests read it, so they rely on getContentView running first.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryCyt;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.io.Serializable;

/*参加诚易通*/
public class CytActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.cyt_statusname)
    TextView cyt_statusname;
    @Bind(R.id.cyt_img)
    ImageView cyt_img;
    /**
     * Filled from the shared data keeper in getContentView; userBean is its first result entry,
     * and its id is sent with both requests.
     */
    User user;
    User.ResultBean userBean;
    /**
     * Dialog相关
     */
    private QUMITipDialog mDialog = null;

    /**
     * Holds the first record from the last status reply that had a non-empty result.
     */
    private QueryUserCytStatus.ResultBean mCytStatus = null;

    @Override
    protected int getContentView() {
        // An empty result list in the cached user makes get(0) throw here, before any layout is
        // shown.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        return R.layout.activity_cyt;
    }

    @Override
    protected void initWidget() {
        text_title.setText("诚易通");
    }

    @Override
    protected void initData() {
        getUserCYTStatus();

        // The placeholder image shows until the avatar URL loads, and centerCrop fills the image
        // view with it.
        Glide.with(mContext).load(userBean.getHeadPortraitPathUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(cyt_img);
    }

    @Override
    @OnClick({R.id.button_title_left,R.id.top_join,R.id.bottom_join,R.id.cyt_dianhua})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // Both join buttons lead to the same membership query.
            case R.id.top_join:   //参加诚易通
            case R.id.bottom_join:
                queryCytVip();
                break;
        }
    }

    /**
     * Posts the user id and sets the status text from the first result. Any failure shows the
     * server or error message and closes the activity.
     */
    private void getUserCYTStatus(){
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/userService/queryUserRunData")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId()) // 用户的id
                .transitionToRequest()
                .builder(QueryUserCytStatus.class, new OnIsRequestListener<QueryUserCytStatus>() {
                    @Override
                    public void onNext(QueryUserCytStatus data) {
                        // A code of "0" means the call succeeded; anything else goes to the error
                        // branch below.
                        if ("0".equals(data.getCode())){
                            if (data.getResult()!=null && data.getResult().size()>0 && data.getResult().get(0)!=null) {
                                mCytStatus = data.getResult().get(0);
                                // Per this check, an isCytVip value of 0 means the user is already
                                // a member. Any other value, for example 1, shows the
                                // not-yet-member text.
                                if(data.getResult().get(0).getIsCytVip() == 0){
                                    cyt_statusname.setText("您已是诚易通会员");
                                }else{
                                    cyt_statusname.setText("您还不是诚易通会员");
                                }
                            }else {
                                ToastUtil.showToast(mContext, data.getMsg());
                                finish();
                            }
                        }else{
                            // This request sets no dialog listener, so getLoadingDialog builds the
                            // shared dialog here if none exists yet, just to dismiss it.
                            getLoadingDialog().dismiss();
                            Toast.makeText(CytActivity.this,data.getMsg(),Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        Toast.makeText(CytActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }).requestRxNoHttp();
    }

    /**
     * 查询诚易通会员信息
     */
    private void queryCytVip(){
        // Unlike the status request, this one shows a QUMITipDialog with a wait message while it
        // runs, supplied through the dialog listener.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/userService/queryCytVip")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId()) // 用户的id
                .transitionToRequest().setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(QueryCyt.class, new OnIsRequestListener<QueryCyt>() {
                    @Override
                    public void onNext(QueryCyt data) {
                        // It opens the join screen only when the code is "0" and at least one
                        // record came back; otherwise the server message is shown and this screen
                        // stays open.
                        if ("0".equals(data.getCode()) && data.getResult()!=null && data.getResult().size()>0){
                            Intent intent = new Intent(mContext,JoinCytActivity.class);
                            // The record is cast to Serializable so it can travel as an intent
                            // extra under the key "queryCyt".
                            intent.putExtra("queryCyt",(Serializable)data.getResult().get(0));
                            startActivity(intent);
                            // Finishing here takes this screen off the back stack, so backing out
                            // of JoinCytActivity does not return to it.
                            finish();
                        }else {
                            ToastUtil.showToast(mContext, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                }).requestRxNoHttp();
    }
    /**
     * 获取等待dialog
     */
    private QUMITipDialog getLoadingDialog() {
        // The dialog is built once and then reused, so each later call returns the same instance.
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }
}
