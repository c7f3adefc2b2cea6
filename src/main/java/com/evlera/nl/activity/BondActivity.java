/*
 * Shows the user's deposit balance and lets them either unfreeze it or go and pay it.
 * queryUserBond runs on every onResume and fills resultBean and the two labels. Both bond buttons
 * do nothing until resultBean is set. Unfreezing asks for confirmation, posts updateUserBond, and
 * on success queries again to refresh the display. Paying passes the fetched record to
 * BondAddActivity. bean, read in initWidget, supplies the user id for both requests.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.QueryUserBond;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.ChoiceDialog;
import com.evlera.nl.dialog.LoadingDialog;

public class BondActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.bond_title)
    TextView bond_title;
    @Bind(R.id.bond_price)
    TextView bond_price;
    @Bind(R.id.bond_btn_update)
    Button bond_btn_update;
    @Bind(R.id.bond_btn_add)
    Button bond_btn_add;

    /**
     * The logged-in user is read from the shared data keeper; only the first entry of its result
     * list is used, as bean.
     */
    User user;
    User.ResultBean bean;
    /**
     * Null until queryUserBond succeeds; it then holds the first deposit record, which decides
     * what the two buttons do.
     */
    QueryUserBond.ResultBean resultBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_bond;
    }

    @Override
    protected void initWidget() {
        user = (User) getDataKeeper().get("user");
        // Assumes the stored user exists and its result list has at least one entry; otherwise
        // this line throws.
        bean = user.getResult().get(0);

        text_title.setText("保证金");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.bond_btn_update, R.id.bond_btn_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.bond_btn_update:
                // A tap before the first successful query finds resultBean null and is ignored.
                if (resultBean == null) {
                    break;
                }
                // A balance of zero or less means there is nothing to unfreeze, so the user only
                // gets a notice.
                if (resultBean.getBondBalance() <= 0) {
                    ToastUtil.showToast(mContext, "您未缴纳保证金");
                } else {
                    final ChoiceDialog cg = new ChoiceDialog(mContext, 0);
                    cg.setMessage("你确定解冻保证金吗？");
                    cg.setContent("确认解冻资金将转入账户余额里");
                    // The confirm action dismisses the dialog before posting the unfreeze request,
                    // so the request's loading dialog is not stacked on it.
                    cg.setSubmitOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cg.dismiss();
                            updateUserBond();
                        }
                    });
                }
                break;
            case R.id.bond_btn_add:
                if (resultBean == null) {
                    break;
                }
                // A positive balance blocks a second payment; only a zero or negative balance
                // opens the payment screen.
                if (resultBean.getBondBalance() > 0) {
                    ToastUtil.showToast(mContext, "您已缴纳保证金，请勿重复缴纳");
                } else {
                    Intent intent1 = new Intent(mContext, BondAddActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole record goes across as a Serializable under the key "bond", which
                    // BondAddActivity reads to get the minimum amount.
                    bundle.putSerializable("bond", resultBean);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        // The query runs on every resume, so returning from the payment flow refreshes the balance
        // and resultBean.
        queryUserBond();
        super.onResume();
    }

    /**
     * 查询保证金
     */
    private void queryUserBond() {
        // Posts a JSON body holding userId and shows a loading dialog during the call that the
        // user cannot cancel.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/queryUserBond")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loading = new LoadingDialog(mContext, R.style.dialog);
                        loading.setMessage("请稍等...");
                        loading.setCancelable(false);
                        return loading;
                    }
                })
                .builder(QueryUserBond.class, new OnIsRequestListener<QueryUserBond>() {
                    @Override
                    public void onNext(QueryUserBond response) {
                        // A code of "0" means success, and only the first result is used; any
                        // other code shows the server's message and leaves the old values.
                        if ("0".equals(response.getCode())) {
                            resultBean = response.getResult().get(0);
                            // The label follows the sign of the balance, which matches the checks
                            // in onClick, so a zero balance reads as unpaid.
                            if (resultBean.getBondBalance() <= 0) {
                                bond_title.setText("未缴纳保证金");
                            } else if (resultBean.getBondBalance() > 0) {
                                bond_title.setText("已缴纳保证金");
                            }
                            // Prefixes the balance with the ¥ sign.
                            bond_price.setText("\u00a5" + resultBean.getBondBalance());

                        } else {

                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query shows the error text and closes the screen, because
                        // without resultBean the buttons would do nothing.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 解冻保证金
     */
    private void updateUserBond() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/updateUserBond")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loading = new LoadingDialog(mContext, R.style.dialog);
                        loading.setMessage("请稍等...");
                        loading.setCancelable(false);
                        return loading;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "解冻成功，保证金已退回账户余额");
                            // Queries again after a successful unfreeze so the label, the amount
                            // and resultBean show the new balance.
                            queryUserBond();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // A failed unfreeze request closes the screen after showing the error.
                        finish();
                    }
                })
                .requestRxNoHttp();
    }
}
