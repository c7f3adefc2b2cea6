/*
 * Runs a balance top-up: the user enters an amount, picks WeChat or Alipay, and taps pay. onClick
 * validates the amount, then add_recharge posts the user id and amount to create an order, and its
 * returned order number feeds getSign, which fetches provider payment parameters. Alipay is driven
 * by PayTask on a worker thread whose result comes back through mAliPayHandler. WeChat is handed
 * off with msgApi, and its outcome is read in onResume from flags in the data keeper. On success
 * both paths add the amount to the cached user's balance, store the user back and finish one
 * second later; price, payType, user, bean and orderNumber are set by earlier steps and read by
 * later ones.
 */
package com.evlera.nl.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.bean.OrderPay;
import com.evlera.nl.bean.RechargeAdd;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.pay.PayResult;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Bind(R.id.cb_wechat)
    CheckBox cb_wechat;
    @Bind(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @Bind(R.id.cb_alipay)
    CheckBox cb_alipay;
    @Bind(R.id.et_price)
    EditText et_price;
    private User user;
    /**
     * 1 selects WeChat and 0 selects Alipay; it starts at 1, so WeChat is used if no row is
     * tapped, and it is sent as-is to the sign request.
     */
    private int payType = 1;
    /**
     * First user record, set in add_recharge and read again in both success paths to compute the
     * new balance.
     */
    private User.ResultBean bean;
    /**
     * Trimmed amount text captured at the pay click; it is parsed again for the order request and
     * for the balance update, so it must stay unchanged until payment finishes.
     */
    private String price;
    /**
     * Order number returned by addRecharge and passed on by getSign.
     */
    private String orderNumber;
    IWXAPI msgApi;

    @Override
    protected int getContentView() {
        // The WeChat API is created and registered here, before the layout is set, so msgApi
        // exists before goWeixin can run.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(BaseConfig.WEIXIN.APP_ID);
        return R.layout.activity_recharge;
    }

    @Override
    protected void initWidget() {
        text_title.setText("充值");
    }

    @Override
    protected void initData() {

    }
    /**
     * Needs a "user" entry in the data keeper and takes its first result as the account. A code of
     * "0" chains straight into getSign with the first result as the order number; any other code
     * or a request error stops the flow with a toast.
     */
    private void add_recharge() {
        user = (User) getDataKeeper().get("user");
        bean=user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/addRecharge")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("price", Double.valueOf(price))
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                }).builder(RechargeAdd.class, new OnIsRequestListener<RechargeAdd>() {
            @Override
            public void onNext(RechargeAdd response) {
                if("0".equals(response.getCode())){
                    orderNumber=response.getResult().get(0);
                    getSign();
                }else{
                    ToastUtil.showToast(mContext,response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mContext,"保存失败");
            }
        }).requestRxNoHttp();
    }
    /**
     * 获取第三方支付签名
     */
    private void getSign() {
        // The server signs for the provider chosen by payType, using the orderNumber just created;
        // a failure here leaves the order created but unpaid on this screen.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/systemService/queryPaySign")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("payNum", "001")
                .addEntityParameter("payType",payType)
                .addEntityParameter("orderNumber",orderNumber)
                .addEntityParameter("subject","用户充值")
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
                .builder(OrderPay.class, new OnIsRequestListener<OrderPay>() {
                    @Override
                    public void onNext(OrderPay pay) {
                        if ("0".equals(pay.getCode())) {
                                final OrderPay.ResultBean bean = pay.getResult().get(0);
                                // payType 0 is Alipay; any other value takes the WeChat branch.
                                if (payType==0){
                                    // payV2 waits for the Alipay flow to end, so it runs on a new
                                    // thread, and the result map is posted to mAliPayHandler so
                                    // the UI is only touched on the main thread.
                                    final Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(RechargeActivity.this);
                                            Map<String, String> result = alipay.payV2(bean.getSign(), true);
                                            Log.i("msp", result.toString());

                                            Message msg = new Message();
                                            msg.obj = result;
                                            mAliPayHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }else {
                                    goWeixin(pay.getResult().get(0).getPlayModel());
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
     * Copies the server's prepay fields into a WeChat PayReq; packageValue is the fixed
     * "Sign=WXPay" WeChat app payment expects. sendReq only hands the request to WeChat, so no
     * result comes back here.
     */
    private void goWeixin(OrderPay.ResultBean.PlayModelBean trade) {
        PayReq request = new PayReq();
        request.appId = trade.getAppId();
        request.partnerId = trade.getPartnerId();
        request.prepayId = trade.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = trade.getNonceStr();
        request.timeStamp = trade.getTimeStamp();
        request.sign = trade.getSign();
        msgApi.sendReq(request);
    }

    @Override
    protected void onResume() {
        // A pending WeChat result is marked by weixinpay "1"; it is reset to "0" first so a later
        // resume does not toast the same result again.
        String weixinpay = (String) getDataKeeper().get("weixinpay");
        if (weixinpay != null && weixinpay.equals("1")) {
            getDataKeeper().put("weixinpay", "0");
            String status = (String) getDataKeeper().get("status");
            // "-1" means failure and "-2" cancellation; any other status, including a missing one,
            // is treated as success.
            if("-1".equals(status)){
                ToastUtil.showToast(mContext,"支付失败");
            }else if("-2".equals(status)){
                ToastUtil.showToast(mContext,"您取消了支付!");
            }else{
                ToastUtil.showToast(mContext, "支付成功");
                // Example: a stored balance of 10.0 and price "5.5" give 15.5, which transferMoney
                // formats before it is saved on the cached user.
                Double balance=bean.getBalance()+Double.valueOf(price);
                user.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                getDataKeeper().put("user",user);
                // The post on title_right only supplies a main-thread delay: finish runs 1000 ms
                // later, so the success toast is seen first.
                title_right.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
            }


        }
        super.onResume();
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views and the data keeper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast(mContext, "支付成功");
                Double balance=bean.getBalance()+Double.valueOf(price);
                user.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                getDataKeeper().put("user",user);
                // Same balance update and delayed finish as the WeChat success path in onResume.
                title_right.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
            } else {
                // Any status other than "9000" is reported as a failure.
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    };
    @Override
    @OnClick({R.id.button_title_left, R.id.ll_wechat, R.id.ll_alipay,R.id.pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ll_wechat:
                // Each row tap sets payType and keeps the two checkboxes mutually exclusive.
                payType=1;
                cb_wechat.setChecked(true);
                cb_alipay.setChecked(false);
                break;
            case R.id.ll_alipay:
                payType=0;
                cb_wechat.setChecked(false);
                cb_alipay.setChecked(true);
                break;
            case R.id.pay:
                // Checks run in order: empty, unparseable, below 0.01, above 50000. Example:
                // "0.005" is rejected, "50000" passes, and "50000.01" is rejected with the range
                // message.
                price = et_price.getText().toString().trim();
                if (StringUtils.isEmpty(price)){
                    ToastUtil.showToast(mContext,"请输入金额");
                    return;
                }
                Double d_money;
                try {
                    d_money=Double.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext,"请输入正确的金额");
                    return;
                }
                if (d_money<0.01){
                    ToastUtil.showToast(mContext,"请输入正确的金额");
                    return;
                }
                if (d_money>50000){
                    ToastUtil.showToast(mContext,"充值金额必须在 0.01-50000之间");
                    return;
                }
                // Only a validated amount starts the order-then-sign chain.
                add_recharge();
                break;
            default:
                break;
        }
    }
}
