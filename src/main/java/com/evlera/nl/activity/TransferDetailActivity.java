/*
 * Shows one transfer record fetched from the server and lets its recipient accept it. A static
 * startTransfer keeps the caller's callbacks, and in one overload the price type, in static
 * fields, then launches the screen. The screen loads the signed-in user, reads packet_id and calls
 * openTransfer. On success openTransfer stores the first result and calls initPage, which renders
 * status 0 (pending), 1 (received) or any other value (returned). Accepting calls updateStatus(0);
 * on success it may credit the cached balance, then reloads through openTransfer so the page
 * redraws in its new state.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.OpenRedPacket;
import com.evlera.nl.bean.TransferPacket;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.redpacket.OnRedPackedStateCallBack;
import com.evlera.nl.transfer.AdTransferCallBack;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

public class TransferDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.iv_status)
    ImageView iv_status;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_remarks)
    TextView tv_remarks;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_time1)
    TextView tv_time1;
    @Bind(R.id.tv_time2)
    TextView tv_time2;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.ll_tuihuan)
    LinearLayout ll_tuihuan;
    @Bind(R.id.tv_tuihuan)
    TextView tv_tuihuan;
    @Bind(R.id.tv_unit)
    TextView tv_unit;

    /**
     * These are static so startTransfer can pass callbacks without putting them in the Intent. A
     * later launch overwrites them, and onDestroy nulls them.
     */
    private static AdTransferCallBack callBack;
    private static OnRedPackedStateCallBack stateCallBack;

    private String packet_id;
    private TransferPacket.ResultBean bean;
    /**
     * Only the first startTransfer overload sets this. Otherwise it keeps the value from an
     * earlier launch, or 0 (not points) if none.
     */
    static int priceType;//1为积分，其他为零钱

    User user;
    private User.ResultBean userBean;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. Of the extras put here,
     * this class reads back only packet_id.
     */
    public static void startTransfer(int _priceType,Context context, String packet_id, String account, String name, String avatar,
                                     AdTransferCallBack mCallBack, OnRedPackedStateCallBack stateCallBack) {
        priceType=_priceType;
        TransferDetailActivity.callBack = mCallBack;
        TransferDetailActivity.stateCallBack = stateCallBack;
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra("packet_id", packet_id);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Replaces only the transfer callback and passes the opened packet under the key
     * "associationBean". priceType and stateCallBack keep their current static values.
     */
    public static void startTransfer(Context context, OpenRedPacket.ResultBean bean, AdTransferCallBack mCallBack) {
        TransferDetailActivity.callBack = mCallBack;
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra("associationBean", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Loads the user stored under "user" while returning the layout. The first result entry is
     * taken as the signed-in user, and later requests use it for the id and the balance.
     */
    @Override
    protected int getContentView() {
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        return R.layout.activity_transfer_detail;
    }

    @Override
    protected void initWidget() {
        // Both requests send Integer.valueOf(packet_id), so this must be a numeric string.
        packet_id = mIntent.getStringExtra("packet_id");
        // A priceType of 1 shows the points unit label, and anything else shows 元 (yuan).
        tv_unit.setText(priceType==1?"TFOA":"元");
    }

    @Override
    protected void initData() {
        openTransfer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static references stops the finished screen from keeping the caller's
        // callbacks alive.
        callBack = null;
        stateCallBack = null;
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Sends a queued POST whose JSON body holds the id as an integer. Code "0" takes the first
     * result as bean and redraws the page. Any other code shows the server's msg, and a request
     * error shows a fixed failure toast.
     */
    private void openTransfer() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app-service.example/nl_service/scUserService/queryUserTransferAccountById")
                .setQueue(true)//加入队列
                .requestJsonObjectEntity()
                .addEntityParameter("id", Integer.valueOf(packet_id))
                .transitionToRequest()
                .builder(TransferPacket.class, new OnIsRequestListener<TransferPacket>() {
                    @Override
                    public void onNext(TransferPacket response) {
                        if ("0".equals(response.getCode())) {
                            bean = response.getResult().get(0);
                            initPage();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Posts the transfer id, the signed-in user's id and the new status, with a waiting dialog
     * shown while the request runs. In this class it is only called with 0, meaning accept.
     */
    private void updateStatus(final int status) {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app-service.example/nl_service/scUserService/updateUserTransferAccountStatus")
                .setQueue(true)//加入队列
                .requestJsonObjectEntity()
                .addEntityParameter("id", Integer.valueOf(packet_id))
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("status", status)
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
                            // Only accepting a non-points transfer changes the locally cached
                            // balance. For example, a balance of 10.5 and a price of 2.25 give
                            // 12.75. That sum passes through BaseUtil.transferMoney and is stored
                            // back under "user" so other screens read it. userBean is the same
                            // entry that is written here.
                            if(status==0 && priceType!=1){      //更新钱包
                                Double balance = userBean.getBalance()+bean.getPrice();
                                user.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                                getDataKeeper().put("user", user);
                            }
                            // Re-fetching makes the page redraw from the server's new status,
                            // which hides the accept button.
                            openTransfer();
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
     * Reports the status to stateCallBack first, if one was given. Every widget's visibility is
     * then set explicitly for each status because reloads reuse the same views. For example,
     * confirm is shown while a transfer is pending and must be hidden again once it is received.
     */
    private void initPage() {
        if (stateCallBack != null) {
            stateCallBack.redPackedState(bean.getStatus());
        }
        tv_remarks.setText(bean.getExtMessage());           //留言
        // In the pending state only one time line is shown: the creation time goes in tv_time2 and
        // tv_time1 is hidden.
        if (bean.getStatus() == 0) {                        //待收取
                        tv_check.setVisibility(View.GONE);      // 查看按钮
                        iv_status.setImageResource(R.mipmap.transfer_dsk);
                        tv_money.setText(String.valueOf(bean.getPrice()));      //金额
                        // Comparing the recipient's id with the signed-in user's id decides which
                        // side is viewing. The recipient gets the accept button, and the sender
                        // sees a waiting text built from the recipient's nickname.
                        if (bean.getToUserId() == userBean.getId()) {           //当前用户为收款方
                            confirm.setVisibility(View.VISIBLE);        //收取按钮
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateStatus(0);                //0 收取
                                }
                            });

                            ll_tuihuan.setVisibility(View.GONE);    //转账时间 没有退款按钮

                            tv_status.setText("待收取");
                        } else {                                    // 当前用户为付款方
                            tv_status.setText("待" + bean.getToUser().getNickName() + "收取");
                            confirm.setVisibility(View.GONE);       //没有收取按钮
                            ll_tuihuan.setVisibility(View.GONE);
                        }
                        tv_time2.setText("转账时间:" + BaseUtil.TransTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        tv_time1.setVisibility(View.GONE);
                    } else if (bean.getStatus() == 1) {            //已收款
                        // Only the recipient gets the check link. Its label and target screen
                        // follow priceType: the points screen for 1, the wallet otherwise.
                        if (bean.getToUserId() == userBean.getId()) {            // 查看零钱或积分
                            tv_check.setVisibility(View.VISIBLE);
                            tv_check.setText(priceType==1?"查看积分":"查看零钱");

                            tv_check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext,priceType==1?IntegralActivity.class:MyWalletActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }else{

                            tv_check.setVisibility(View.GONE);
                        }

                        // The received state shows both the creation time and the success time.
                        // The accept button is hidden.
                        iv_status.setImageResource(R.mipmap.transfer_yishou);
                        tv_status.setText("已收款");
                        tv_money.setText(String.valueOf(bean.getPrice()));      //金额
                        tv_time1.setText("转账时间:" + BaseUtil.TransTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        tv_time2.setText("收款时间:" + BaseUtil.TransTime(bean.getSuccTime(), "yyyy-MM-dd HH:mm:ss"));
                        confirm.setVisibility(View.GONE);       //转账时间 与 收款时间 没有收取按钮
                        ll_tuihuan.setVisibility(View.GONE);
                        tv_time1.setVisibility(View.VISIBLE);   //时间1 转账时间
                    } else {                            //已退还
                        tv_check.setVisibility(View.GONE);
                        iv_status.setImageResource(R.mipmap.transfer_dsk);
                        tv_status.setText("已退还");
                        tv_money.setText(String.valueOf(bean.getPrice()));      //金额
                        tv_time1.setText("转账时间:" + BaseUtil.TransTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        tv_time2.setText("过期时间:" + BaseUtil.TransTime(bean.getSuccTime(), "yyyy-MM-dd HH:mm:ss"));
                        confirm.setVisibility(View.GONE);       //转账时间 与 过期时间 没有收取按钮
                        ll_tuihuan.setVisibility(View.GONE);
                        tv_time1.setVisibility(View.VISIBLE);   //时间1 转账时间
                    }
                }
            }
