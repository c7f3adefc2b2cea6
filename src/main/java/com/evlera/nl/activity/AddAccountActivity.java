/*
 * Lets the user add a withdrawal account of one of three kinds (alipay, WeChat or bank card),
 * chosen by playType. initWidget reads playType and a prefill name from the intent, and the
 * logged-in user from the data keeper. initData then calls initPage, which relabels and clears the
 * inputs for the current kind. The method dialog from showDialog changes playType and calls
 * initPage again. The add button runs addAccount, which validates the inputs, posts them, and
 * finishes with RESULT_OK when the server answers code "0".
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.StringUtils;

/**
 * @package com.evlera.nl.activity
 * @description 新增账户界面
 */
public class AddAccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.add)
    Button add;
    @Bind(R.id.withdrawway)
    TextView withdrawway;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.et_1)
    EditText et_1;
    @Bind(R.id.et_2)
    EditText et_2;
    @Bind(R.id.laihuhang_ll)
    LinearLayout laihuhang_ll;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.et_3)
    EditText et_3;
    @Bind(R.id.tv_3)
    TextView tv_3;

    private AlertDialog.Builder builder;
    private User user;
    private User.ResultBean bean;
    private int playType;//支付类型 0:支付宝，1:微信，2:银行卡
    private String playAccount;//预填到第一个输入框的账户名

    @Override
    protected int getContentView() {
        return R.layout.activity_addaccount;
    }

    @Override
    protected void initWidget() {
        playType = mIntent.getIntExtra("playType", 0);
        playAccount = mIntent.getStringExtra("playAccount");
        text_title.setText("添加账户");
        user = (User) getDataKeeper().get("user");
        // Assumes a user is stored under "user" with at least one result entry; otherwise this
        // throws before the page is set up, and its id is later sent as userId.
        bean = user.getResult().get(0);
    }

    @Override
    protected void initData() {
        // initPage reads playType and playAccount, so it depends on initWidget having set them
        // first.
        initPage();
    }

    /**
     * The add, back and method views have cases below; title_right is bound here as well but falls
     * through the switch.
     */
    @OnClick({R.id.add,R.id.button_title_left,R.id.withdrawway,R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                addAccount();
                break;
            case R.id.withdrawway:
                showDialog();
                break;
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * 新增提现方式
     */
    private void addAccount() {
        // Inputs are checked in the order name, account, bank, and only the first empty one is
        // reported, using the hint of its label as the toast text.
        String et_1_txt = et_1.getText().toString().trim();
        if (StringUtils.isEmpty(et_1_txt)) {
            ToastUtil.showToast(mContext, tv_1.getHint().toString());
            return;
        }

        String et_2_txt = et_2.getText().toString().trim();
        if (StringUtils.isEmpty(et_2_txt)) {
            ToastUtil.showToast(mContext, tv_2.getHint().toString());
            return;
        }

        // 开户行只在银行卡方式下填写
        String et_3_txt = et_3.getText().toString().trim();
        // The bank field is required for any playType other than 0 or 1, so a value of 2, or any
        // unexpected value, needs it.
        if (playType != 0 && playType != 1 && StringUtils.isEmpty(et_3_txt)) {
            ToastUtil.showToast(mContext, tv_3.getHint().toString());
            return;
        }

        // openingBank carries the method name for alipay and WeChat and the typed bank name
        // otherwise; for example, playType 2 with et_3 holding a bank name sends that name.
        String withDrawName;
        if (playType == 0) {
            withDrawName = "支付宝";
        } else if (playType == 1) {
            withDrawName = "微信";
        } else {
            withDrawName = et_3_txt;
        }

        String requestUrl = "http://www.backend.example/nl_service/userService/addWithdrawalsType";
        // withdrawType goes out as the decimal string of playType, such as "2" for bank card,
        // while the name, account and openingBank values go out trimmed.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(requestUrl)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("withdrawType", playType + "")
                .addEntityParameter("withdrawAccountName", et_1_txt)
                .addEntityParameter("withdrawAccountNumber", et_2_txt)
                .addEntityParameter("openingBank", withDrawName)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        return loadingDialog;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only code "0" counts as success: the caller gets RESULT_OK with an empty
                        // intent and the page closes. Any other code shows the server's message
                        // and keeps the inputs for another try.
                        if ("0".equals(response.getCode())) {
                            setResult(Activity.RESULT_OK, new Intent());
                            ToastUtil.showToast(mContext, "添加成功");
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the page stays open with the inputs intact, so the
                        // user can press add again.
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 显示提现方式选择框
     */
    private void showDialog() {
        // The builder is created once and kept, but each call still creates a new dialog and
        // inflates a new layout, so the row listeners below always capture the current dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_account, null);
        LinearLayout alipay = (LinearLayout) v.findViewById(R.id.alipay);
        LinearLayout wechat = (LinearLayout) v.findViewById(R.id.wechat);
        LinearLayout yinhangka = (LinearLayout) v.findViewById(R.id.yinhangka);
        CheckBox cb_alipay = (CheckBox) v.findViewById(R.id.cb_alipay);
        CheckBox cb_wechat = (CheckBox) v.findViewById(R.id.cb_wechat);
        CheckBox cb_yinhangka = (CheckBox) v.findViewById(R.id.cb_yinhangka);
        // Marks the current kind; for a playType outside 0 to 2 the checkboxes keep their layout
        // defaults.
        if (playType == 0) {// 0:支付宝，1:微信，2:银行卡
            cb_alipay.setChecked(true);
            cb_wechat.setChecked(false);
            cb_yinhangka.setChecked(false);
        } else if (playType == 1) {
            cb_alipay.setChecked(false);
            cb_wechat.setChecked(true);
            cb_yinhangka.setChecked(false);
        } else if (playType == 2) {
            cb_alipay.setChecked(false);
            cb_wechat.setChecked(false);
            cb_yinhangka.setChecked(true);
        }
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show() because the alert dialog installs its own content
        // when first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a row dismisses the dialog, switches playType and rebuilds the form,
                // which clears any typed name and account.
                dialog.dismiss();
                playType = 0;
                initPage();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                playType = 1;
                initPage();
            }
        });
        yinhangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                playType = 2;
                initPage();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 页面初始化
     */
    private void initPage() {
        // The name and account fields are emptied on every call so that values typed for one kind
        // do not carry over to another; the bank row is hidden for alipay and WeChat and shown
        // otherwise.
        if (playType == 0) {// 0:支付宝，1:微信，2:银行卡
            withdrawway.setText("支付宝");
            tv_1.setText("姓    名");
            et_1.setText("");
            et_1.setHint("请输入姓名");
            tv_2.setText("支付宝");
            et_2.setText("");
            et_2.setHint("请输入支付宝账户");
            laihuhang_ll.setVisibility(View.GONE);
        } else if (playType == 1) {
            withdrawway.setText("微信");
            tv_1.setText("姓    名");
            et_1.setText("");
            et_1.setHint("请输入姓名");
            tv_2.setText("微信号");
            et_2.setText("");
            et_2.setHint("请输入微信号");
            laihuhang_ll.setVisibility(View.GONE);
        } else {
            withdrawway.setText("银行卡");
            ll_bottom.setVisibility(View.VISIBLE);
            tv_1.setText("持卡人    ");
            et_1.setText("");
            et_1.setHint("请输入姓名");
            tv_2.setText("卡    号     ");
            et_2.setText("");
            et_2.setHint("请输入卡号");
            laihuhang_ll.setVisibility(View.VISIBLE);
        }

        // A prefilled name replaces the cleared first field after each switch, with the cursor
        // placed at its end; for "Li" the selection goes to index 2.
        if (!StringUtils.isEmpty(playAccount)) {
            et_1.setText(playAccount);
            et_1.setSelection(playAccount.length());
        }
    }
}
