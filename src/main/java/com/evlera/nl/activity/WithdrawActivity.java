/*
 * Lets the user withdraw from one of two balances to a saved payout account; the launching
 * intent's "balanceType" extra picks the balance. initWidget reads the cached user, then asks the
 * server for the user's payout accounts and preselects the one flagged as default. The user may
 * pick another account in a separate screen, and that choice comes back through onActivityResult.
 * The withdraw button checks that an account is selected and that the amount parses and does not
 * exceed the balance, then posts the request. On success the cached balance is lowered, the user
 * is stored back and the screen closes a second later.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.WithdrawalsTypeBean;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 提现页面
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.bt_withdraw)
    Button bt_withdraw;
    @Bind(R.id.select_type)
    LinearLayout select_type;
    @Bind(R.id.play_typ_img)
    ImageView play_typ_img;
    @Bind(R.id.select_type_txt)
    TextView select_type_txt;
    /**
     * Cached user taken from the data keeper and written back after a successful withdrawal, so
     * later reads of "user" see the lowered balance.
     */
    private User user;
    /**
     * Same object as user.getResult().get(0), so the balance update after a withdrawal also
     * changes what onResume shows; its id identifies the user in both requests.
     */
    private User.ResultBean bean;
    /**
     * Trimmed amount text as typed; sent unchanged as a string and parsed again on success to
     * reduce the balance.
     */
    private String price;
    private String playAccount;
    private int playType;
    /**
     * Selected payout account; null until the default lookup finds one or the user picks one, and
     * the withdraw button stops while it is null.
     */
    private WithdrawalsTypeBean.ResultBean resultBean;
    /**
     * 0 selects the balance field and any other value the retailer balance field; it is also sent
     * to the server as a string.
     */
    private int balanceType;
    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initWidget() {
        text_title.setText("提现");
        user = (User) getDataKeeper().get("user");
        // Precondition: a "user" entry with at least one result must already be in the data
        // keeper.
        bean = user.getResult().get(0);
        balanceType = getIntent().getIntExtra("balanceType",0);
        getdefWithdrawals();
    }

    @Override
    protected void onResume() {
        // Rebuilt on every resume, so returning from the account picker or the success screen
        // shows the current cached balance.
        if(balanceType==0){
            tv_yue.setText("可用余额:￥" + BaseUtil.transferMoney(Double.valueOf(bean.getBalance())));
        }else{
            tv_yue.setText("可用余额:￥" + BaseUtil.transferMoney(Double.valueOf(bean.getBalanceRetailers())));
        }
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the user's payout accounts. A non-"0" code shows the server message, and a failed
     * request shows a generic toast; in both cases resultBean is left unchanged.
     */
    private void getdefWithdrawals() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.mall-service.example/nl_service/userService/queryWithdrawalsType").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(WithdrawalsTypeBean.class, new OnIsRequestListener<WithdrawalsTypeBean>() {
                    @Override
                    public void onNext(WithdrawalsTypeBean response) {
                        if ("0".equals(response.getCode())) {
                            for (WithdrawalsTypeBean.ResultBean bean : response.getResult()) {
                                // Each entry needs a non-null defaultType because equals is called
                                // on it; if several entries are flagged "1", the last one wins,
                                // since each match overwrites resultBean and refreshes the row.
                                if (bean.getDefaultType().equals("1")) {
                                    resultBean = bean;
                                    setSelect();
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取列表失败");
                    }
                }).requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left, R.id.select_type, R.id.bt_withdraw})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.select_type:
                Intent intent = new Intent(mContext, SelectAccountActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_withdraw:
                // This break leaves the switch, just as the returns below leave the method, and no
                // request is sent.
                if (resultBean == null) {
                    ToastUtil.showToast(mContext, "请选择提现平台");
                    break;
                }
                price = et_price.getText().toString().trim();
                if (StringUtils.isEmpty(price)) {
                    ToastUtil.showToast(mContext, "请输入提现金额");
                    return;
                }
                Double d_money;
                try {
                    // Example: "12.5" parses to 12.5, while "abc" or "1.2.3" lands in the catch
                    // and shows the same prompt as an empty field.
                    d_money = Double.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext, "请输入提现金额");
                    return;
                }
                // For balanceType 0 the raw balance is the limit; otherwise it is the retailer
                // balance after transferMoney. Example: with a limit of 100.0, an input of 100
                // passes and 100.01 is refused, because only a strictly larger amount is rejected.
                double available = balanceType == 0 ? bean.getBalance() : BaseUtil.transferMoney(Double.valueOf(bean.getBalanceRetailers()));
                if (d_money > available) {
                    ToastUtil.showToast(mContext, "提现金额大于账户余额");
                    return;
                }
                add_withdraw();
                break;
        }
    }

    /**
     * Posts the withdrawal with the selected account's type, number and name, the typed amount and
     * the balance type, and shows a loading dialog while the request runs. It relies on resultBean
     * being non-null, which onClick checks first.
     */
    private void add_withdraw() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.mall-service.example/nl_service/userService/addWithdrawalsApply").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())//用户id
                .addEntityParameter("playType", resultBean.getWithdrawType())//提现方式( 0:支付宝 1:微信 2:银行卡)
                .addEntityParameter("playAccount", resultBean.getWithdrawAccountNumber())//提现账户号码
                .addEntityParameter("price", price)//金额
                .addEntityParameter("userName", resultBean.getWithdrawAccountName())//账户名称
                .addEntityParameter("balanceType", String.valueOf(balanceType))//余额类型
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // The success screen is started before the local balance update, and
                            // this activity finishes one second later.
                            Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                            startActivity(intent);
                            if (balanceType == 0) {
                                // Example: a balance of 100.0 and a price of "30" give 70.0 before
                                // transferMoney; bean is the list entry updated here.
                                Double balance = bean.getBalance() - Double.valueOf(price);
                                user.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                            } else {
                                Double balance = bean.getBalanceRetailers() - Double.valueOf(price);
                                // The retailer balance setter takes a float, so the transferred
                                // value is narrowed with floatValue.
                                user.getResult().get(0).setBalanceRetailers(BaseUtil.transferMoney(balance).floatValue());
                            }
                            // Stores the same user object back under "user", the key initWidget
                            // read it from.
                            getDataKeeper().put("user", user);
                            // Posting through the title view runs finish on the main thread 1000
                            // ms later.
                            text_title.postDelayed(new Runnable() {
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
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                .requestRxNoHttp();
    }


    /**
     * Request code 1 is the account picker started from onClick, and on RESULT_OK its "select"
     * extra holds the chosen account; a cancelled pick keeps the previous selection.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //选择提现账户
                    resultBean = (WithdrawalsTypeBean.ResultBean) data.getSerializableExtra("select");
                    setSelect();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the icon and label for withdraw type "0", "1" or "2". Any other type still makes the
     * icon visible but keeps whatever image and text were set before. Requires a non-null
     * resultBean with a non-null withdraw type.
     */
    private void setSelect() {
        play_typ_img.setVisibility(View.VISIBLE);
        if (resultBean.getWithdrawType().equals("0")) {
            play_typ_img.setImageResource(R.mipmap.recharge_alipay);
            select_type_txt.setText("提现到支付宝");
        } else if (resultBean.getWithdrawType().equals("1")) {
            play_typ_img.setImageResource(R.mipmap.recharge_wechat);
            select_type_txt.setText("提现到微信");
        } else if (resultBean.getWithdrawType().equals("2")) {
            play_typ_img.setImageResource(R.mipmap.recharge_yinhang);
            select_type_txt.setText("提现到银行卡");
        }
    }
}
