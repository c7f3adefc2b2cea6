/*
 * Shows a user's agency figures for the record passed in the "join" extra and leads on to the
 * apply, upgrade or receive screens. initWidget takes the current user from the data keeper and,
 * when the extra is present, reveals the detail area and loads figures through getJoinData;
 * onResume repeats that load for identity 1, 2 or 4. getJoinData posts the user id and writes the
 * first result row into four text views and into the visibility of gmsj_btn. onClick handles the
 * four bound buttons, and three of them also finish this screen.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryMyApplyFranchise;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;

public class JoinHomeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.shenhe_linear)
    LinearLayout shenhe_linear;

    @Bind(R.id.datail_linear)
    LinearLayout datail_linear;
    @Bind(R.id.jrje_txt)
    TextView jrje_txt;
    @Bind(R.id.yjbl_txt)
    TextView yjbl_txt;
    @Bind(R.id.jrlr_txt)
    TextView jrlr_txt;
    @Bind(R.id.dpsl_txt)
    TextView dpsl_txt;
    @Bind(R.id.gmsj_btn)
    TextView gmsj_btn;


    /**
     * Set in initWidget; bean is the first entry of the user's result list and supplies the id
     * sent by getJoinData.
     */
    User user;
    User.ResultBean bean;
    @Override
    protected int getContentView() {
        return R.layout.activity_join_home;
    }

    /**
     * Null when the activity starts without a "join" extra; the data load and the upgrade title
     * both check it first.
     */
    QueryUserCytStatus.ResultBean resultBean;

    @Override
    protected void initWidget() {
        // Expects a User stored under "user" whose result list has at least one entry; otherwise
        // the cast or get(0) throws before anything is shown.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        resultBean = (QueryUserCytStatus.ResultBean)getIntent().getSerializableExtra("join");
        // Without the extra the detail area keeps its layout visibility, the title is not set and
        // no request is sent.
        if(resultBean != null){

            datail_linear.setVisibility(View.VISIBLE);
            text_title.setText("我的代理");
            getJoinData();
            // Identities 2 and 4 get the title_right upgrade action; identities 1 and 3 do not.
            if(resultBean.getIdentity() == 2 || resultBean.getIdentity() == 4) {
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("升级");
                title_right.setTextColor(getResources().getColor(R.color.t_8));
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Reloads the figures each time the screen resumes, but only for identities 1, 2 and 4, so
        // identity 3 keeps what initWidget loaded.
        if(resultBean != null && (resultBean.getIdentity() == 1 || resultBean.getIdentity() == 2 || resultBean.getIdentity() == 4)) {
            getJoinData();
        }
        super.onResume();
    }

    public void getJoinData(){
        // The request body carries only the user id from bean; setQueue(true) hands the call to
        // the library's queue.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.api.example/nl_service/integralService/queryMyApplyFranchise").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId",bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog mLoadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        mLoadingDialog.setMessage("请稍等...");
                        // Non-cancelable, so the user cannot dismiss the waiting dialog with back.
                        mLoadingDialog.setCancelable(false);
                        return mLoadingDialog;
                    }
                })
                .builder(QueryMyApplyFranchise.class, new OnIsRequestListener<QueryMyApplyFranchise>() {
                    @Override
                    public void onNext(QueryMyApplyFranchise response) {
                        // Code "0" is success; only row 0 of the result is then used, with
                        // turnover and profit prefixed by a currency sign and ratio suffixed by a
                        // percent sign, e.g. ratio 12.5 shows as "12.5%" and shopNum 3 as "3".
                        if("0".equals(response.getCode())){
                            jrje_txt.setText("¥"+response.getResult().get(0).getTurnover());
                            yjbl_txt.setText(response.getResult().get(0).getRatio()+"%");
                            jrlr_txt.setText("¥"+response.getResult().get(0).getProfit());
                            dpsl_txt.setText((response.getResult().get(0).getShopNum())+"");
                            // gmsj_btn is visible only when isReceive is 1; any other value hides
                            // it and frees its space (GONE).
                            if(response.getResult().get(0).getIsReceive() == 1) {
                                gmsj_btn.setVisibility(View.VISIBLE);
                            }else{
                                gmsj_btn.setVisibility(View.GONE);
                            }
                        }else{
                            // Other codes leave the earlier figures in place and show the server
                            // message.
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the screen after the toast, returning the user
                        // to the previous activity.
                        Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .requestRxNoHttp();
    }

    @OnClick({R.id.submit,R.id.button_title_left,R.id.title_right,R.id.gmsj_btn})
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // Upgrade: opens the apply screen with type 1 and the current record under "join",
            // then closes this one.
            case R.id.title_right:
                intent = new Intent(mContext, JoinApplyActivity.class);
                intent.putExtra("type",1);
                bundle = new Bundle();
                bundle.putSerializable("join",resultBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.submit://提交申请
                // Opens the apply screen with no extras and closes this one.
                intent = new Intent(mContext, JoinApplyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.gmsj_btn://购买商机
                // This screen stays open, so onResume reloads the figures on return for identities
                // 1, 2 and 4.
                intent = new Intent(mContext, ReceiveActivity.class);
                startActivity(intent);
                break;
        }
    }
}
