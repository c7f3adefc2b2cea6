/*
 * Runs a payment screen. It reads the amount, the recipient and the order data from the launching
 * intent, lets the user pick balance, WeChat or Alipay, and on pay either pays from the in-app
 * balance behind a six-digit password dialog or asks the server for a sign and hands it to the
 * Alipay or WeChat SDK. The type extra selects both the pre-steps (type 6 creates a transfer order
 * first, type 7 creates a task first) and what happens after success (a result intent, the success
 * screen, a red-packet check or the membership flag). A payNum of "015" switches to an offline
 * shop-payment mode in which part of the amount can be covered with TFOA, capped from the typed
 * amount. Request callbacks write the shared state (the cached user in the data keeper,
 * orderNumber, money, payType) and later steps read it, so orderNumber must be set before
 * balancePay or getSign runs. WeChat results come back through flags that onResume reads from the
 * data keeper, and Alipay results through mAliPayHandler.
 */
package com.evlera.nl.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.OrderPay;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.Transfer;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.dialog.PayDialog;
import com.evlera.nl.dialog.SuccessDialog;
import com.evlera.nl.pay.PayResult;
import com.evlera.nl.task.TaskBean;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.ILog;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Map;

/**
 * 订单支付页面
 */

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = OrderPayActivity.class.getSimpleName();
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.ll_yue)
    LinearLayout ll_yue;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.cb_yue)
    CheckBox cb_yue;
    @Bind(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Bind(R.id.cb_wechat)
    CheckBox cb_wechat;
    @Bind(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @Bind(R.id.cb_alipay)
    CheckBox cb_alipay;
    @Bind(R.id.pay_remarks)
    EditText pay_remarks;
    @Bind(R.id.pay_set_remarks)
    TextView pay_set_remarks;

    private String toUserId;//当转让余额和好友转账的时候，对方的ID
    private String payUserId;//当转让余额和好友转账的时候，付款方的ID
    /**
     * initWidget switches this to 0 for types 4 and 14, and onClick on the three rows sets it
     * together with the three check boxes, so the checked box and the routing in orderPay agree.
     */
    private int payType = 10; //支付方式，0是支付宝支付，1是微信支付 ，10余额支付
    private String recRemarks;//转让余额或者好友转账时，收款方的备注
    private String recNickName;//转让余额或者好友转账时，收款方的昵称
    /**
     * Starts as the intent extra, but clickPay overwrites it with the trimmed text of et_money, so
     * every request sends what the user finally typed.
     */
    private String money;//支付的金额
    /**
     * Sent with the sign and balance-pay requests. The value "015" turns on offline mode in
     * initWidgetUnderLine, and "006" chooses checkTeamPacket over checkPacket after a type 2
     * third-party payment.
     */
    private String payNum;//支付订单编号
    /**
     * type为0的时候为普通的订单支付
     * type为3的时候为好友转账
     * type为4的时候为创业团队支付
     * type为6的时候是群收款成员支付
     * type为7的时候是发布任务支付
     */
    private int type;
    /**
     * Replaced by the order number the server returns from add_transaction,
     * add_transactionUnderLine or upTaskData before those flows request payment.
     */
    private String orderNumber;//订单编号
    private String subject;//支付的主题
    /**
     * Set from the dialog only once it is six characters long; balancePay sends it as the pay
     * password.
     */
    private String payPass;//支付密码
    /**
     * Defaults to 0 when the extra is absent and is returned to the caller as a string in the
     * result intents.
     */
    private int packet_id;
    /**
     * Created lazily in showPayDialog and reused. balancePay clears or cancels it according to the
     * response code, so balance payment needs the dialog to have been shown first.
     */
    private PayDialog payDialog;
    private TaskBean.ResultBean taskResultBean;//发布任务成功后的返回值
    /**
     * First result entry of the cached user; it is re-read in orderPay and getUserInfo, and
     * balancePay subtracts the paid amount from its balance.
     */
    User.ResultBean bean;
    /**
     * Cached logged-in user from the data keeper. Callbacks change it and put it back under
     * "user", so other screens see the new balance and flags.
     */
    User user;

    /**
     * When 999, a successful payment also submits the franchise application through
     * addApplyFranchise.
     */
    private int from;
    private boolean isCustomEstate;// 是否是代理自己的小区
    private String poisIdList;
    private int userId;
    private int cityId;
    private String poisName; // 小区名称
    private double poisLat;
    private double poisLng;
    private String mtype;
    private String isCode; // 地区类型

    /**
     * Supplies the layout, so it runs before initWidget; loading the user here makes bean ready
     * when initWidget formats the balance. It needs the data keeper to hold a user with at least
     * one result entry, because get(0) on an empty list throws. The WeChat API is registered here
     * so that goWeixin can later send requests through msgApi.
     */
    @Override
    protected int getContentView() {
        //获取Application中的user信息

        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(BaseConfig.WEIXIN.APP_ID);
        return R.layout.activity_orderpay;
    }

    @Override
    protected void initWidget() {
        toUserId = mIntent.getStringExtra("toUserId");
        payUserId = mIntent.getStringExtra("payUserId");
        recRemarks = mIntent.getStringExtra("remarks");
        recNickName = mIntent.getStringExtra("nickName");
        money = mIntent.getStringExtra("money");
        // Without the extra, type is 0 (ordinary order payment) and packet_id is 0.
        type = mIntent.getIntExtra("type", 0);
        payNum = mIntent.getStringExtra("payNum");
        orderNumber = mIntent.getStringExtra("orderNumber");
        subject = mIntent.getStringExtra("subject");
        packet_id = mIntent.getIntExtra("packet_id", 0);

        // These extras feed only addApplyFranchise, so they are read in both modes.
        getintentDate();

        // initWidgetUnderLine returns true and sets up the offline layout when payNum is "015";
        // everything in this block is the normal-payment setup and is skipped in offline mode.
        if (!initWidgetUnderLine()) {
            //线下支付隐藏
            ll_underline_pay
                    .setVisibility(View.GONE);

            if (type == 0)
                text_title.setText("订单支付");
            else {
                text_title.setText("确认支付");
            }

            // A preset amount is filled in; otherwise the field takes focus so the user starts by
            // typing one.
            if (!StringUtils.isEmpty(money))
                et_money.setText(money);
            else {
                //获取焦点
                et_money.setFocusable(true);
                et_money.setFocusableInTouchMode(true);
                et_money.requestFocus();
            }

            // Only type 6 shows the link that opens the payer's remark field.
            if (type == 6) {
                pay_set_remarks.setVisibility(View.VISIBLE);
            }
            // Types 4 and 14 hide the balance row and preselect Alipay. payType has to be set
            // along with the boxes, because orderPay routes on payType and not on the check boxes.
            if (type == 4 || type == 14) {
                ll_yue.setVisibility(View.GONE);
                payType = 0;
                cb_yue.setChecked(false);
                cb_wechat.setChecked(false);
                cb_alipay.setChecked(true);
            }

            // The balance goes through BaseUtil.transferMoney before display, which is the same
            // conversion orderPay uses when it compares the balance with the amount.
            tv_yue.setText("可用余额" + BaseUtil.transferMoney(bean.getBalance()) + "元");
            LogHelper.e(TAG, "支付页面当前type为：" + type);
            // upTaskData needs taskResultBean; if the extra is missing or null the field stays
            // null, and confirming the password for type 7 then sends no request.
            if (type == 7) {
                //发布任务
                Serializable serializable = mIntent.getSerializableExtra("taskResultBean");
                if (serializable != null) {
                    //获取数据成功
                    taskResultBean = (TaskBean.ResultBean) serializable;
                    LogHelper.e(TAG, "支付页收到的数据为：" + new Gson().toJson(taskResultBean));
                }
            }

        }

    }

    /**
     * Numeric extras default to 0, isCustomEstate to false, and the string extras are null when
     * absent; only addApplyFranchise reads these fields.
     */
    private void getintentDate() {
        from = mIntent.getIntExtra("from", 0);
        isCustomEstate = mIntent.getBooleanExtra("isCustomEstate", false);
        userId = mIntent.getIntExtra("userId", 0);
        cityId = mIntent.getIntExtra("cityId", 0);
        poisName = mIntent.getStringExtra("poisName");
        poisLat = mIntent.getDoubleExtra("poisLat", 0);
        poisLng = mIntent.getDoubleExtra("poisLng", 0);
        mtype = mIntent.getStringExtra("mtype");
        isCode = mIntent.getStringExtra("isCode");
        poisIdList = mIntent.getStringExtra("poisIdList");
    }

    /**
     * Offline mode loads the TFOA pricing extras and shows the give and use rows only when their
     * scale is positive. It seeds my_integral from the cached user and watches the amount field,
     * so the usable-TFOA cap and the entered TFOA follow each edit. The return value tells
     * initWidget whether offline mode is on.
     */
    private boolean initWidgetUnderLine() {
        isUnderLine = payNum != null && payNum.equals("015");
        if (isUnderLine) {
            integralPrice = mIntent.getDoubleExtra("integralPrice", 0);
            tv_integral_price
                    .setText("(1TFOA=" + integralPrice + "元）");
            shopId = mIntent.getStringExtra("shopId");
            shop_name = mIntent.getStringExtra("shop_name");
            giveTfoaScale = mIntent.getDoubleExtra("giveTfoaScale", 0);
            useTfoaScale = mIntent.getDoubleExtra("useTfoaScale", 0);
            useTfoaMax = mIntent.getDoubleExtra("useTfoaMax", 0);
            giveTfoaMax = mIntent.getDoubleExtra("giveTfoaMax", 0);

            // A scale of 0, which is also the default for a missing extra, turns that feature off
            // and hides its row.
            isGiveTfoa = giveTfoaScale > 0;
            isCanUseTfoa = useTfoaScale > 0;
            ll_underline_pay
                    .setVisibility(View.VISIBLE);
            rl_zeng.setVisibility(isGiveTfoa ? View.VISIBLE : View.GONE);
            rl_use_tfoa
                    .setVisibility(isCanUseTfoa ? View.VISIBLE : View.GONE);
            // The TFOA the user holds is shown and kept in my_integral; payUnderLine checks
            // entries against it, and getUserInfo refreshes it on each resume.
            tv_tfoa_yu2.setText(bean.getIntegral() + "");
            my_integral = (double) bean.getIntegral();
            // Called only after useTfoaMax and useTfoaScale are loaded, because setUseTfoaMax
            // unboxes both; in this mode et_money has not been filled from the intent, so an empty
            // field just hides the cap row.
            setUseTfoaMax(et_money.getText().toString());
            et_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ILog.d("afterTextChanged: " + s);
                    // The order matters: the cap label is recomputed first, then resetEtUseTfoa
                    // reads that label to clamp the entered TFOA.
                    setUseTfoaMax(s.toString());
                    resetEtUseTfoa();
                }
            });

            if (isGiveTfoa) {
                // With giveTfoaScale 10.0 and giveTfoaMax 5.0, the text gives one TFOA per 10.0
                // yuan, with a top-up limit of 5.0; with a max of 0 the limit clause is dropped
                // and the sentence ends with a full stop. The doubles print with ".0".
                String strZengInfo = "每满" + giveTfoaScale + "元，送1消费TFOA" +
                        ((giveTfoaMax.doubleValue() > 0) ? "，最高可送" +
                                giveTfoaMax + "消费TFOA" : "。");
                tv_zeng_info.setText(strZengInfo);
            }

            // In this mode the title names the shop, and the amount field always gets focus
            // because no preset amount is used.
            text_title.setText("向" + shop_name + "付款");
            //获取焦点
            et_money.setFocusable(true);
            et_money.setFocusableInTouchMode(true);
            et_money.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Clamps the TFOA typed in et_user_tfoa to the cap shown in tv_can_use_2. Both are parsed with
     * Integer.valueOf, empty text counts as 0, and both must hold whole numbers. For example, an
     * entry of 50 with a cap label of 12 is rewritten to 12, while 8 is left as is. When the cap
     * row is hidden, its label keeps whatever value it last had.
     */
    private void resetEtUseTfoa() {
        String str_etUseTfoa = et_user_tfoa.getText().toString();
        int useTfoa = 0;
        if (str_etUseTfoa != null && !str_etUseTfoa.isEmpty()) {
            useTfoa = Integer.valueOf(str_etUseTfoa);
        }
        int useTfoaMax = 0;
        String str_useTfoaMax = tv_can_use_2.getText().toString();
        if (str_useTfoaMax != null && !str_useTfoaMax.isEmpty()) {
            useTfoaMax = Integer.valueOf(str_useTfoaMax);
        }
        if (useTfoa > useTfoaMax) {
            //恢复最多可用tfoa
            useTfoa = useTfoaMax;
            et_user_tfoa
                    .setText(useTfoa + "");
        }
    }

    /**
     * Derives the whole number of TFOA usable for an amount: the amount divided by useTfoaScale,
     * capped at useTfoaMax, then truncated. With scale 2.0 and max 10, amount 25 gives 12.5, which
     * is capped to 10 and shown as "10", and amount 7 gives 3.5, shown as "3". The row is hidden
     * when the max is 0, the text is empty, the text is a lone "." or it parses to 0.
     */
    private void setUseTfoaMax(String money) {
        if (useTfoaMax == 0 || money == null || money.isEmpty() ||
                money.equals(".") || Double.valueOf(money) == 0) {
            rl_use_tfoa_max.setVisibility(View.GONE);
            return;
        }
        rl_use_tfoa_max.setVisibility(View.VISIBLE);
        // A negative max leaves the row visible but does not rewrite the label.
        if (useTfoaMax > 0) {
            Double tfoa_can_use = 0.0;
            tfoa_can_use = Double.valueOf(money) / useTfoaScale;
            if (tfoa_can_use > useTfoaMax) {
                tfoa_can_use = useTfoaMax;
            }
            // intValue truncates toward zero, so 3.99 TFOA is shown as 3.
            int tfoa_can_use_real = new Double(tfoa_can_use).intValue();
            tv_can_use_2.setText(tfoa_can_use_real + "");
        }
    }

    /**
     * Refreshes the balance from the server. It re-reads the cached user and posts its id; on code
     * "0" with a non-empty result, it writes the new balance into the cached user, stores it back,
     * relabels the balance row and resets my_integral from the cached integral. Errors are
     * ignored, so the old label stays. This label formats the server balance with formatDouble,
     * while initWidget uses BaseUtil.transferMoney.
     */
    private void getUserInfo() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/userService/queryUserRunData")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryUserCytStatus.class, new OnIsRequestListener<QueryUserCytStatus>() {
                    @Override
                    public void onNext(QueryUserCytStatus response) {
                        if("0".equals(response.getCode())){
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                QueryUserCytStatus.ResultBean resultData = response.getResult().get(0);
                                if (resultData != null) {
                                    user.getResult().get(0).setBalance(resultData.getBalance());
                                    getDataKeeper().put("user", user);
                                    tv_yue.setText("余额支付：可用余额" + formatDouble(resultData.getBalance()) + "元");
                                    my_integral=(double)user.getResult().get(0).getIntegral();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Formats with at most two fraction digits and no grouping, using the default locale's
     * separators and NumberFormat's half-even rounding: 1234.567 becomes "1234.57" and 5.0 becomes
     * "5".
     */
    private static String formatDouble(double d) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.ll_yue, R.id.pay, R.id.pay_set_remarks, R.id.ll_alipay, R.id.ll_wechat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ll_yue:
                payType = 10;
                cb_yue.setChecked(true);
                cb_wechat.setChecked(false);
                cb_alipay.setChecked(false);
                break;
            case R.id.ll_alipay:
                payType = 0;
                cb_yue.setChecked(false);
                cb_wechat.setChecked(false);
                cb_alipay.setChecked(true);
                break;
            case R.id.ll_wechat:
                payType = 1;
                cb_yue.setChecked(false);
                cb_wechat.setChecked(true);
                cb_alipay.setChecked(false);
                break;
            case R.id.pay:
                clickPay();
                break;
            case R.id.pay_set_remarks:
                // isFocusable acts as an "already opened" flag. The first tap shows and focuses
                // the remark field and relabels the link; later taps do nothing.
                if (!pay_remarks.isFocusable()) {
                    pay_remarks.setVisibility(View.VISIBLE);
                    pay_remarks.setFocusable(true);
                    pay_remarks.setFocusableInTouchMode(true);
                    pay_remarks.requestFocus();
                    pay_set_remarks.setText("修改");
                }
                break;
        }
    }

    /**
     * Validates the amount, then branches: offline mode first whatever the type, then the type 6
     * transfer, otherwise orderPay directly.
     */
    private void clickPay() {
        money = et_money.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtil.showToast(mContext, "请输入金额");
            return;
        }
        // Double.valueOf throws on a lone ".", so that input is treated as 0.0 and rejected by the
        // next check. Anything below 0.01, such as "0.001", is rejected as well.
        Double d_money = ".".equals(money) ? 0.0 : Double.valueOf(money);
        if (d_money < 0.01) {
            ToastUtil.showToast(mContext, "请输入正确的金额");
            return;
        }
        if (isUnderLine) {
            payUnderLine();
        } else if (type == 6) {
            add_transaction();
        } else
            orderPay();
    }

    /**
     * Checks the typed TFOA against both the user's TFOA (my_integral) and the cap in
     * tv_can_use_2, then creates the offline order. Blank or non-positive input does not assign
     * useTfoa, so it keeps its earlier value, which is 0 unless a previous attempt set it.
     */
    private void payUnderLine() {
        ILog.d("付款 type=" + type + " , paytype=" + payType);
        String strUseTfoa = et_user_tfoa.getText().toString().trim();
        int useTfoaMax = 0;
        String str_useTfoaMax = tv_can_use_2.getText().toString();
        if (!StringUtils.isEmpty(str_useTfoaMax)) {
            // A cap of 0 or less stays 0, so any positive entry then fails the limit check below.
            if (Integer.valueOf(str_useTfoaMax) > 0) {
                useTfoaMax = Integer.valueOf(str_useTfoaMax);
            }
        }
        if (!StringUtils.isEmpty(strUseTfoa)) {
            if (Integer.valueOf(strUseTfoa) > 0) {
                useTfoa = Integer.valueOf(strUseTfoa);
                // The holding check comes first: with my_integral 8.0 and an entry of 10, the user
                // is told they lack TFOA even if the cap is also exceeded.
                if (useTfoa > my_integral) {
                    ToastUtil.showToast(mContext, "您的TFOA不足，请重新输入！");
                    return;
                }
                if (useTfoa > useTfoaMax) {
                    ToastUtil.showToast(mContext, "输入的TFOA超出限制！");
                    return;
                }
            }
        }
        ILog.d("成功下单 人民币=" + Double.valueOf(money) + ", tfoa=" + useTfoa + "个, userId=" + Integer.valueOf(payUserId) + " , shopId=" + shopId);
        add_transactionUnderLine();
    }

    /**
     * 付款方式
     */
    private void orderPay() {
        // payType 10 pays from the balance on the device side; 0 and 1 go through a server-issued
        // sign in getSign.
        if (payType == 10) {
            //余额支付
            user = (User) getDataKeeper().get("user");
            LogHelper.e(TAG, "获取用户信息为：" + new Gson().toJson(user));
            bean = user.getResult().get(0);
            // Compares the converted balance with the amount, so an amount equal to the balance is
            // allowed.
            if (BaseUtil.transferMoney(bean.getBalance()) < Double.valueOf(money)) {
                ToastUtil.showToast(mContext, "余额不足");
            } else {
                // A flag of 0 opens the password dialog straight away. Any other value first
                // starts MobileVerificationActivity with request code 1, and onActivityResult
                // opens the dialog when it returns RESULT_OK.
                if (bean.getIsSetPayPassword() == 0) {
                    showPayDialog();
                } else {
                    Intent i = new Intent(mContext, MobileVerificationActivity.class);
                    i.putExtra("type", 1);
                    startActivityForResult(i, 1);
                }
            }
        } else {
            getSign();
        }
    }

    /**
     * Set from the intent only in offline mode; shopId goes into the offline order, and shop_name
     * goes into the title and the success screen.
     */
    String shopId;
    String shop_name;

    /**
     * Picks a subject, then asks the server for a payment sign for the current payNum, payType,
     * orderNumber and remark, and starts the matching SDK: Alipay on a worker thread, or WeChat
     * through msgApi.
     */
    private void getSign() {
        ILog.d("getSign type = " + type);


        // Offline mode always uses its own subject. Type 5 fills the subject only when the caller
        // passed none, and type 6 always replaces it.
        if (isUnderLine) {
            subject = "店铺线下支付";
        } else {
            if (type == 5 && StringUtils.isEmpty(subject)) {
                subject = "群收款成员支付";
            } else if (type == 6) {
                subject = "群收款成员支付";
            }
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/systemService/queryPaySign")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("payNum", payNum)
                .addEntityParameter("payType", payType)
                .addEntityParameter("orderNumber", orderNumber)
                .addEntityParameter("subject", subject)
                .addEntityParameter("remark", pay_remarks.getText().toString().trim())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍后...");
                    }
                })
                .builder(OrderPay.class, new OnIsRequestListener<OrderPay>() {
                    @Override
                    public void onNext(OrderPay pay) {
                        if ("0".equals(pay.getCode())) {
                            final OrderPay.ResultBean bean = pay.getResult().get(0);
                            // Only payType 0 takes the Alipay branch; any other value takes the
                            // WeChat branch, and orderPay reaches here only when payType is not
                            // 10.
                            if (payType == 0) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(OrderPayActivity.this);
                                        // 调用支付接口，获取支付结果
                                        bean.getSign().replace("\\", "");
                                        // payV2 blocks until the Alipay flow ends, which is why it
                                        // runs off the main thread. The result map is posted to
                                        // mAliPayHandler so the UI work runs on the thread that
                                        // created the handler.
                                        Map<String, String> result = alipay.payV2(bean.getSign(), true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.obj = result;
                                        mAliPayHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // The WeChat result does not come back here; it is handled in
                                // onResume through the data keeper flags.
                                goWeixin(pay.getResult().get(0).getPlayModel());
                                Log.e("llll", pay.getResult().get(0).getPlayModel().toString());
                            }
                        } else {
                            ToastUtil.showToast(mContext, pay.getMsg());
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
     * 微信支付
     */
    private void goWeixin(OrderPay.ResultBean.PlayModelBean trade) {
        PayReq request = new PayReq();
        request.appId = trade.getAppId();
        Log.e("llllll", trade.getAppId());
        request.partnerId = trade.getPartnerId();          // 商户号
        request.prepayId = trade.getPrepayId();            // 预支付交易会话ID
        request.packageValue = "Sign=WXPay";
        request.nonceStr = trade.getNonceStr();            // 随机字符串
        request.timeStamp = trade.getTimeStamp();          // 时间戳
        request.sign = trade.getSign();

        msgApi.sendReq(request);
    }

    /**
     * Reports the order as paid, with the caller's payType code: onResume passes 2 and the Alipay
     * handler passes 1. A tip dialog shows while the request runs. On code "0" it shows two toasts
     * half a second apart and leaves the screen alone; other codes show the server message.
     */
    private void SendpaySuccess(String orderno, final int payType) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/scUserService/updateRedPacketPayState")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderNumber", orderno)
                .addEntityParameter("payType", payType)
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
                            ToastUtil.showToast(mContext, "发送成功");
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(mContext, "支付成功");
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "支付失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 验证是否支付成功，当type == 2 时
     */
    private void checkPacket() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/scUserService/queryRedPacketIsSuc")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderNumber", orderNumber)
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
                            ToastUtil.showToast(mContext, "发送成功");
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("packet_id", String.valueOf(packet_id));
                                    intent.putExtra("packet_content", subject);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "支付失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 验证是否支付成功，当type == 2 时
     */
    private void checkTeamPacket() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/scTeamService/queryRedPacketIsSuc")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderNumber", orderNumber)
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
                            ToastUtil.showToast(mContext, "发送成功");
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("packet_id", String.valueOf(packet_id));
                                    intent.putExtra("packet_content", subject);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "支付失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 余额支付
     */
    private void balancePay() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/systemService/balancePay")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("payNum", payNum)
                .addEntityParameter("orderNumber", orderNumber)
                .addEntityParameter("payPassword", payPass)
                .addEntityParameter("remark", pay_remarks.getText().toString().trim())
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
                            if (from == 999) {
                                addApplyFranchise();
                            }
                            ToastUtil.showToast(mContext, "支付成功");
                            // Uses the bean read in orderPay: a balance of 100 and money "30.5"
                            // give 69.5, which passes through BaseUtil.transferMoney before being
                            // stored.
                            Double balance = bean.getBalance() - Double.valueOf(money);
                            user.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                            // Sets the pay-password flag to 0, the value for which orderPay opens
                            // the password dialog without verification.
                            user.getResult().get(0).setIsSetPayPassword(0);
                            getDataKeeper().put("user", user);
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 2 also returns the amount; type 4 sets the membership
                                    // flag; types 5 and 7 return an empty result; type 12 just
                                    // closes; type 6 opens the success screen. Any other type
                                    // returns packet_id and subject, and type 3 falls back to a
                                    // transfer subject when none was given.
                                    if (type == 2) {
                                        Intent intent = new Intent();
                                        intent.putExtra("packet_id", String.valueOf(packet_id));
                                        intent.putExtra("packet_content", subject);
                                        intent.putExtra("money", money);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if (type == 4) {
                                        user.getResult().get(0).setIsCytVip((byte) 0);
                                        getDataKeeper().put("user", user);
                                        finish();
                                    } else if (type == 5) {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if (type == 7) {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if (type == 12) {
                                        finish();
                                    } else if (type == 6) {
                                        paySuccess();
                                        finish();
                                    } else {
                                        if (type == 3) {
                                            if (StringUtils.isEmpty(subject))
                                                subject = "好友转账";
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("packet_id", String.valueOf(packet_id));
                                        intent.putExtra("packet_content", subject);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }, 500);
                        } else if ("109".equals(response.getCode())) {
                            //密码不正确
                            payDialog.clearPass();
                            ToastUtil.showToast(mContext, response.getMsg());
                        } else {
                            //其他错误
                            payDialog.cancel();
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "支付失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Handles the WeChat result, which does not return through a callback in this class. The
     * "weixinpay" flag is read once and reset to "0", so a later resume does not repeat the
     * success handling.
     */
    @Override
    protected void onResume() {
        String weixinpay = (String) getDataKeeper().get("weixinpay");
        if (weixinpay != null && weixinpay.equals("1")) {
            getDataKeeper().put("weixinpay", "0");
            String status = (String) getDataKeeper().get("status");
            // "-1" means failure and "-2" means cancel. Any other status, including a missing one,
            // is treated as success.
            if ("-1".equals(status)) {
                ToastUtil.showToast(mContext, "支付失败");
            } else if ("-2".equals(status)) {
                ToastUtil.showToast(mContext, "您取消了支付!");
            } else {
                ToastUtil.showToast(mContext, "支付成功");
                if (from == 999) {
                    addApplyFranchise();
                }
                // The type branches match the Alipay handler's, except that type 14 has no branch
                // of its own here and falls through to the packet result.
                if (type == 2) {
                    if ("006".equals(payNum)) {
                        checkTeamPacket();
                    } else {
                        checkPacket();
                    }
                } else if (type == 4) {
                    user.getResult().get(0).setIsCytVip((byte) 0);
                    getDataKeeper().put("user", user);
                    finish();
                } else if (type == 5) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type == 7) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type == 6) {
                    paySuccess();
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("packet_id", String.valueOf(packet_id));
                    intent.putExtra("packet_content", subject);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Runs after the branch, so the pay state is reported even when the branch above
                // has already called finish.
                SendpaySuccess(orderNumber, 2);
            }
        }
        // Runs on every resume, not only after a payment, so the balance label tracks the server.
        getUserInfo();
        super.onResume();
    }

    /**
     * 显示输入密码的dialog
     */
    private void showPayDialog() {
        if (payDialog == null)
            payDialog = new PayDialog(mContext);
        payDialog.setButtonListener(new PayDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(PayDialog dialog) {
                payPass = dialog.getPassword();
                if (payPass.length() != 6) {
                    showToast("请输入六位密码!");
                } else {
                    payDialog.cancel();
                    if (type == 7) {
                        //发布任务
                        upTaskData();
                    } else {
                        balancePay();
                    }
                }
            }
        });
        payDialog.show();
    }

    /**
     * 上传任务数据
     */
    private void upTaskData() {
        if (taskResultBean != null) {
            // 发布任务
            RxRequestJsonObjectEntity rxRequestJsonObjectEntity = RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("https://www.pay-service.example/nl_service/scUserService/addTask")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", bean.getId())
                    //任务内容
                    .addEntityParameter("content", taskResultBean.getContent())
                    .addEntityParameter("cityId", taskResultBean.getCityId())
                    .addEntityParameter("regionId", taskResultBean.getRegionId())
                    .addEntityParameter("address", taskResultBean.getAddress())
                    .addEntityParameter("industryId", taskResultBean.getIdentityId())
                    //任务数目
                    .addEntityParameter("num", taskResultBean.getNum())
                    // 任务单价
                    .addEntityParameter("price", taskResultBean.getPrice())
                    //任务有效期
                    .addEntityParameter("validityStartDate", taskResultBean.getValidityStartDate())
                    .addEntityParameter("validityEndDate", taskResultBean.getValidityEndDate())
                    // 任务坐标
                    .addEntityParameter("latitude", taskResultBean.getLatitude())
                    .addEntityParameter("longitude", taskResultBean.getLongitude())
                    //任务标题
                    .addEntityParameter("title", taskResultBean.getTitle())
                    .addEntityParameter("roomAddress", taskResultBean.getRoomAddress())
                    .addEntityParameter("identityId", 0);
            // The image fields are sent only when the task has an image.
            if (!TextUtils.isEmpty(taskResultBean.getImg())) {
                rxRequestJsonObjectEntity
                        .addEntityParameter("img", TextUtils.isEmpty(taskResultBean.getImg()) ? "" : taskResultBean.getImg())
                        .addEntityParameter("imgType", 0);
            }
            rxRequestJsonObjectEntity
                    .transitionToRequest()
                    .builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
                        @Override
                        public void onNext(TaskBean response) {
                            LogHelper.e(TAG, "成功的结果为：" + new Gson().toJson(response));
                            if (response.getCode().equals("0")) {
                                // 成功才调用支付接口
                                //从返回的result中拿数据
                                orderNumber = response.getResult().get(0).getOrderNumber();
                                balancePay();
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "支付失败");
                        }
                    }).requestRxNoHttp();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        showPayDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Created and registered in getContentView; goWeixin sends through it.
     */
    IWXAPI msgApi;
    @SuppressLint("HandlerLeak")
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (from == 999) {
                    addApplyFranchise();
                    finish();
                } else {
                    if (type == 2) {
                        if ("006".equals(payNum)) {
                            checkTeamPacket();
                        } else {
                            checkPacket();
                        }
                    } else if (type == 4) {
                        user.getResult().get(0).setIsCytVip((byte) 0);
                        getDataKeeper().put("user", user);
                        finish();
                    } else if (type == 5) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (type == 6) {
                        paySuccess();
                        finish();
                    } else if (type == 7) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (type == 14) {
                        // Type 14 has its own branch only in this handler, returning RESULT_OK
                        // without data; initWidget forces Alipay for that type.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("packet_id", String.valueOf(packet_id));
                        intent.putExtra("packet_content", subject);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    SendpaySuccess(orderNumber, 1);
                }
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * True only when payNum is "015"; clickPay, getSign and paySuccess all branch on it.
     */
    boolean isUnderLine;
    /**
     * These boxed values are assigned only in offline mode and stay null otherwise, so they must
     * not be unboxed outside that mode.
     */
    Double integralPrice;//1TFOA对应的金额
    boolean isGiveTfoa;//是否可赠送tfoa
    boolean isCanUseTfoa;//是否可使用tfoa
    Double giveTfoaMax;
    Double useTfoaMax;
    Double giveTfoaScale;
    Double useTfoaScale;
    /**
     * The TFOA the user holds, set in initWidgetUnderLine and refreshed by getUserInfo;
     * payUnderLine rejects entries above it.
     */
    Double my_integral;
    /**
     * TFOA to spend, sent as "integral" with the offline order.
     */
    int useTfoa = 0;

    @Bind(R.id.et_user_tfoa)
    EditText et_user_tfoa;
    @Bind(R.id.tv_integral_price)
    TextView tv_integral_price;
    @Bind(R.id.ll_underline_pay)
    LinearLayout ll_underline_pay;//线下
    @Bind(R.id.rl_zeng)
    RelativeLayout rl_zeng;//是否可赠送
    @Bind(R.id.rl_use_tfoa)
    RelativeLayout rl_use_tfoa;//是否可使用tfoa
    @Bind(R.id.tv_tfoa_yu2)
    TextView tv_tfoa_yu2;//余额
    @Bind(R.id.rl_use_tfoa_max)
    RelativeLayout rl_use_tfoa_max;
    @Bind(R.id.tv_can_use_2)
    TextView tv_can_use_2;
    @Bind(R.id.tv_zeng_info)
    TextView tv_zeng_info;

    /**
     * 创建转账订单后进行支付
     */
    private void add_transaction() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/userService/ewmUserTransferAccount")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", Integer.valueOf(payUserId))
                .addEntityParameter("price", Double.valueOf(money))
                .addEntityParameter("toUserId", Integer.valueOf(toUserId))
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
                .builder(Transfer.class, new OnIsRequestListener<Transfer>() {
                    @Override
                    public void onNext(Transfer response) {
                        if ("0".equals(response.getCode())) {
                            Transfer.ResultBean resultBean = response.getResult().get(0);
                            orderNumber = resultBean.getOrderNumber();
                            orderPay();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Creates the offline shop order with the amount, shopId and useTfoa. On code "0" the returned
     * order number is paid through orderPay, and getSign then uses the offline subject.
     */
    private void add_transactionUnderLine() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.pay-service.example/nl_service/retailersService/addShopUnderLinePay")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", Integer.valueOf(payUserId))
                .addEntityParameter("price", Double.valueOf(money))
                .addEntityParameter("shopId", shopId)
                .addEntityParameter("integral", useTfoa)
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
                .builder(Transfer.class, new OnIsRequestListener<Transfer>() {
                    @Override
                    public void onNext(Transfer response) {
                        Log.e("yyyyy", response.toString());
                        if ("0".equals(response.getCode())) {
                            Transfer.ResultBean resultBean = response.getResult().get(0);
                            orderNumber = resultBean.getOrderNumber();
                            orderPay();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }


    /**
     * 支付成功 type==6 跳转成功界面
     */
    private void paySuccess() {
        Intent intent = new Intent(this, OrderPaySuccessActivity.class);
        intent.putExtra("money", "¥" + money);
        intent.putExtra("recNickName", isUnderLine ? shop_name : recNickName);
        intent.putExtra("recRemarks", recRemarks);
        intent.putExtra("payerRemarks", pay_remarks.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Submits the franchise application collected by getintentDate after a successful payment.
     * Both branches post userId, mtype and cityId. When isCustomEstate is true it also sends the
     * estate name and coordinates; otherwise it sends isCode and, only when it is not null,
     * poisIdList. A non-cancelable loading dialog shows while the request runs.
     */
    public void addApplyFranchise() {
        if (isCustomEstate) {
            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("https://www.pay-service.example/nl_service/integralService/addApplyFranchise")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", userId)
                    .addEntityParameter("type", mtype)
                    .addEntityParameter("cityId", cityId)
                    .addEntityParameter("poisName", poisName)
                    .addEntityParameter("poisLat", poisLat)
                    .addEntityParameter("poisLng", poisLng)
                    .transitionToRequest()
                    .setDialogGetListener(new DialogGetListener() {
                        @Override
                        public Dialog getDialog() {
                            LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                            loadingDialog.setMessage("请稍等....");
                            loadingDialog.setCancelable(false);
                            return loadingDialog;
                        }
                    })
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            if ("0".equals(response.getCode())) {
                                SuccessDialog successDialog = new SuccessDialog(mContext, 2);
                                successDialog.setCancelable(false);
                                successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        ToastUtil.showToast(mContext, "申请加盟成功");
                                    }
                                });
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "提交申请失败");
                        }
                    })
                    .requestRxNoHttp();
        } else {
            RxRequestJsonObjectEntity rxRequestJsonObjectEntity = RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("https://www.pay-service.example/nl_service/integralService/addApplyFranchise")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", userId)
                    .addEntityParameter("type", mtype)
                    .addEntityParameter("isCode", isCode)
                    .addEntityParameter("cityId", cityId);
            if (poisIdList != null) {
                rxRequestJsonObjectEntity.addEntityParameter("poisIdList", poisIdList);
            }
            rxRequestJsonObjectEntity.transitionToRequest()
                    .setDialogGetListener(new DialogGetListener() {
                        @Override
                        public Dialog getDialog() {
                            LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                            loadingDialog.setMessage("请稍等....");
                            loadingDialog.setCancelable(false);
                            return loadingDialog;
                        }
                    })
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            if ("0".equals(response.getCode())) {
                                SuccessDialog successDialog = new SuccessDialog(mContext, 2);
                                successDialog.setCancelable(false);
                                successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                    }
                                });
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "提交申请失败");
                        }
                    })
                    .requestRxNoHttp();
        }
    }

}
