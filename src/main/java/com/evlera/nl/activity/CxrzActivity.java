/*
 * Shows the user's real-name and shop authentication status and opens the matching authentication
 * screen on tap. On each onResume, getUserRealAuthState sends two independent requests keyed by
 * the stored user's id. Each successful reply goes to its process method, which records the
 * applyState in a field and updates the matching button's text and enabled state. onClick passes
 * the recorded state to the next activity as the "state" extra, so a tap before any reply arrives
 * sends -1. Errors and non-"0" codes are shown as toasts.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

public class CxrzActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.title_right)
    TextView title_right;


    @Bind(R.id.ll_geren)
    LinearLayout ll_geren;

    @Bind(R.id.ll_qiye)
    LinearLayout ll_qiye;

    @Bind(R.id.realname_auth_result_txt)
    TextView realname_auth_result_txt;

    @Bind(R.id.dianpu_auth_result_txt)
    TextView dianpu_auth_result_txt;

    @Bind(R.id.auth_user)
    TextView auth_user;

    @Bind(R.id.auth_qiye)
    TextView auth_qiye;


    /**
     * Built on the first call to getLoadingDialog and reused afterwards.
     */
    private QUMITipDialog mDialog = null;
    //实名认证状态
    private int mRealNameAuthState = -1;
    //店铺认证状态
    private int mDianPuAuthState = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_cxrz;
    }

    @Override
    protected void initWidget() {
        text_title.setText("诚信认证");
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume updates the buttons again after the user returns from an
        // authentication screen.
        getUserRealAuthState();

    }

    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }

    /**
     * 查询实名认证的状态和店铺认证的状态
     */
    private void getUserRealAuthState() {
        // Requires a User stored under "user" with at least one result; the first result's id keys
        // both requests.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean entity = user.getResult().get(0);

        // The two requests are not ordered; each callback updates only its own field and button,
        // so either may finish first.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/userService/queryRealNameAuth")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", entity.getId())
                .transitionToRequest()
                .builder(QueryRealNameAuth.class, new OnIsRequestListener<QueryRealNameAuth>() {
                    @Override
                    public void onNext(QueryRealNameAuth jsonObject) {
                        if ("0".equals(jsonObject.getCode())) {
                            processRealNameState(jsonObject);
                        } else {
                            Toast.makeText(CxrzActivity.this, jsonObject.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CxrzActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();

        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/retailersService/queryShopEnterpriseAuth")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", entity.getId())
                .transitionToRequest()
                .builder(QueryDianPuAuth.class, new OnIsRequestListener<QueryDianPuAuth>() {
                    @Override
                    public void onNext(QueryDianPuAuth jsonObject) {
                        if ("0".equals(jsonObject.getCode())) {
                            processDianPuAuthState(jsonObject);
                        } else {
                            Toast.makeText(CxrzActivity.this, jsonObject.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CxrzActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
    }


    /**
     * 处理店铺认证的状态
     */
    private void processDianPuAuthState(QueryDianPuAuth result) {
        // A missing or empty result leaves the button and mDianPuAuthState unchanged.
        if (result.getResult() != null && result.getResult().size() > 0) {
            QueryDianPuAuth.ResultBean resultBean = result.getResult().get(0);
            if (resultBean != null) {
                int state = resultBean.getApplyState();
                mDianPuAuthState = state;
                // 0 and 1 disable the button so it no longer opens the shop screen; 2 changes the
                // text but keeps it tappable; other values change nothing visible but are still
                // stored.
                switch (state) {
                    case 0:
                        auth_qiye.setText("已认证");
                        auth_qiye.setEnabled(false);
                        break;
                    case 1:
                        auth_qiye.setText("审核中");
                        auth_qiye.setEnabled(false);
                        break;
                    case 2:
                        auth_qiye.setText("已拒绝");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 处理实名认证的状态
     */
    private void processRealNameState(QueryRealNameAuth result) {
        if (result.getResult() != null && result.getResult().size() > 0) {
            QueryRealNameAuth.ResultBean resultBean = result.getResult().get(0);
            int state = resultBean.getApplyState();
            mRealNameAuthState = state;
            // Same mapping as the shop status. For example, a reply of 2 leaves auth_user enabled,
            // so a tap opens GrrzActivity with state 2.
            switch (state) {
                case 0:
                    auth_user.setText("已认证");
                    auth_user.setEnabled(false);
                    break;
                case 1:
                    auth_user.setText("审核中");
                    auth_user.setEnabled(false);
                    break;
                case 2:
                    auth_user.setText("已拒绝");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.auth_user, R.id.auth_qiye})
    public void onClick(View v) {
        // An id only arrives here if it is listed in @OnClick and the view binder attached a
        // listener to it.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.auth_user:
                Intent intent = new Intent(mContext, GrrzActivity.class);
                // Passes the last stored state, or -1 if the real-name query has not returned yet.
                intent.putExtra("state", mRealNameAuthState);
                startActivity(intent);
                break;
            case R.id.auth_qiye:
                Intent intent2 = new Intent(mContext, Qyrzctivity.class);
                // Passes mDianPuAuthState the same way, -1 until the shop query succeeds with a
                // result.
                intent2.putExtra("state", mDianPuAuthState);
                startActivity(intent2);

                break;
        }
    }


}
