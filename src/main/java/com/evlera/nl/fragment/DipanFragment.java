/*
 * Screen that hides two header views when shown and, on submit, asks the server for the current
 * user's join-application state, then opens a different activity depending on the answer.
 * onVisible loads the user from the shared data keeper and keeps its first result as bean, which
 * getJoinShenHe needs for the userId parameter, so onVisible must run before a submit click. The
 * branch that opens JoinApplyActivity uses request code 1, and onActivityResult reruns onVisible
 * when that activity returns result code 1.
 */
package com.evlera.nl.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.hyhjs.highlibs.debug.L;
import com.evlera.nl.R;
import com.evlera.nl.activity.IsHaveAuditActivity;
import com.evlera.nl.activity.JoinApplyActivity;
import com.evlera.nl.activity.JoinApplyUploadActivity;
import com.evlera.nl.activity.ReceiveActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryUserApplyIdentity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;

public class DipanFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.shenqing_linear)
    LinearLayout shenqing_linear;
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
    @Bind(R.id.city_part_ll)
    LinearLayout city_part_ll;
    @Bind(R.id.btn_retry)
    Button btn_retry;
    /**
     * Last state string returned by the server; it is only compared inside the response handler.
     */
    private String isJoin;
    User user;
    /**
     * First entry of the user's result list, set in onVisible and null until then.
     */
    User.ResultBean bean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dipan;
    }

    /**
     * These base hooks do nothing here; view state is prepared in onVisible instead.
     */
    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        title_right.setVisibility(View.INVISIBLE);
        // Assumes the data keeper holds a User under the key user with at least one result entry;
        // only element 0 is used.
        user= (User) getDataKeeper().get("user");
        bean=user.getResult().get(0);
        btn_retry.setVisibility(View.GONE);
    }

    //获取加入审核状态
    private void getJoinShenHe(){
        // Queued POST with a JSON body holding only the user's id; while it runs, the dialog from
        // getDialog is shown and the user cannot cancel it.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/integralService/queryUserApplyIdentityByUserId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog waitForDialog = new LoadingDialog(mContext, R.style.dialog);
                        waitForDialog.setMessage("请稍等...");
                        waitForDialog.setCancelable(false);
                        return waitForDialog;

                    }
                })
                .builder(QueryUserApplyIdentity.class, new OnIsRequestListener<QueryUserApplyIdentity>() {
                    @Override
                    public void onNext(QueryUserApplyIdentity response) {
                        // Code "0" means success; any other code shows the server's message and
                        // opens nothing.
                        if ("0".equals(response.getCode())) {
                            L.e(response.getResult().get(0));
                            isJoin = response.getResult().get(0);
                            L.e(isJoin+"");
                            // State routing: "1" goes to the upload step, "2" to "4" go to the
                            // audit screen with argument 0, and any other value goes to the
                            // application form, whose result comes back through onActivityResult
                            // with request code 1.
                            if (isJoin.equals("1")) {
                                JoinApplyUploadActivity.start((AbsBaseActivity) getActivity());
                            } else if (isJoin.equals("2")||isJoin.equals("3")||isJoin.equals("4")) {
                                IsHaveAuditActivity.start((AbsBaseActivity) getActivity(), 0);
                            } else {
                                Intent intent = new Intent(mContext, JoinApplyActivity.class);
                                startActivityForResult(intent, 1);
                            }

                        } else {
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "网络不稳定，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
    }

    @OnClick({R.id.title_right,R.id.submit,R.id.gmsj_btn,R.id.btn_retry})
    @Override
    public void onClick(View v) {
        // Only submit and gmsj_btn have cases; clicks on the other two bound ids reach here and
        // match none.
        switch (v.getId()) {
            case R.id.submit:
                getJoinShenHe();
                break;

            case R.id.gmsj_btn:
                Intent intent=new Intent(mContext,ReceiveActivity.class);
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1: request code 1 is the one used when starting JoinApplyActivity,
        // and result code 1 is the value that triggers the refresh.
        if (requestCode == 1) {
            if (resultCode == 1) {
                //当加盟申请回来
                onVisible();
            }
        }
    }
}
