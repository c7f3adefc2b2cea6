/*
 * Shows one shop order, which arrives serialized in the launching intent, and offers the actions
 * that fit its state. initWidget reads the order and the logged-in user, then initOrder fills the
 * views and picks text, visibility and button handlers from payStatus and orderType. Button
 * handlers either open another screen for a result or post to a service endpoint. On success, a
 * request reloads the order through getOrderDatail, which replaces mOrderItem and runs initOrder
 * again, or it closes the screen. onActivityResult applies the same choice (reload or finish with
 * RESULT_OK) for the screens started from here. mOrderItem and mLoginUser must be set before
 * initOrder or any request runs.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.OrderGoodsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.DeleteCommodityOrderRefund;
import com.evlera.nl.bean.QueryCommodityOrderRefund;
import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.session.SessionHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that the title button, the refund links, the contact views
 * and the copy link all share the single id switch in onClick.
 */
public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;

    @Bind(R.id.tv_zhifubao)
    TextView tv_zhifubao;
    @Bind(R.id.tv_create_time)
    TextView tv_create_time;
    @Bind(R.id.tv_fukuan_time)
    TextView tv_fukuan_time;
    @Bind(R.id.tv_fahuo_time)
    TextView tv_fahuo_time;

    private String type;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.button1)
    TextView button1;
    @Bind(R.id.button2)
    TextView button2;
    @Bind(R.id.button3)
    TextView button3;
    @Bind(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @Bind(R.id.tv_xgsq)
    TextView tv_xgsq;
    @Bind(R.id.tv_chexiaoshenq)
    TextView tv_chexiaoshenq;

    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.order_detail_person)
    TextView order_detail_person;
    @Bind(R.id.order_detail_phone)
    TextView order_detail_phone;
    @Bind(R.id.order_detail_address)
    TextView order_detail_address;
    @Bind(R.id.order_detail_wholecom)
    LinearLayout order_detail_wholecom;
    @Bind(R.id.order_connectseller)
    View order_connectseller;
    @Bind(R.id.order_telphone)
    View order_telphone;

    @Bind(R.id.order_number)
    TextView order_number;
    @Bind(R.id.order_number_cpy_txt)
    TextView order_number_cpy_txt;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.numPrice)
    TextView numPrice;
    @Bind(R.id.cost)
    TextView cost;
    @Bind(R.id.shopName)
    TextView shopName;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.title_line)
    LinearLayout title_line;
    @Bind(R.id.ll_shouhou)
    LinearLayout ll_shouhou;

    /**
     * Holds the order being shown; every action reads it, and a successful reload replaces it with
     * the server's copy.
     */
    private UserOrder.ResultBean mOrderItem = null;
    /**
     * Request code used for the pay, select-goods and edit-refund screens; a RESULT_OK result
     * under it reloads the order.
     */
    public static final int USER_ORDER_DETAIL_PAYORDER = 10;
    public static final int USER_ORDER_DETAIL_TUIHUO = 12;
    public static final int USER_ORDER_PINGJIA = 13;
    private LoadingDialog mDialog = null;
    /**
     * Indexed by the position of the tapped item in showOperationDialog, so it must be ordered
     * like the labels passed there.
     */
    private ArrayList<String> mShopPhones = new ArrayList<>();
    /**
     * Indexed by the tapped item position in showOperationDialogShop, in the same order as its
     * labels.
     */
    private ArrayList<String> mShopConnects = new ArrayList<>();
    /**
     * Remaining countdown in milliseconds. showLostTime sets it, each timer tick lowers it by
     * 1000, and finish copies it onto mBackMoneyNeedProcessCom.
     */
    private long mLostDateMS = 0;
    /**
     * Holds the countdown Timer so that finish can cancel it.
     */
    private Timer mTimer = null;
    private User mLoginUser = null;
    /**
     * Receives the formatted countdown text from the timer thread as message what 0; it must be
     * non-null before showMSTime starts.
     */
    private Handler mHandler = null;
    /**
     * When non-null, finish records the remaining countdown milliseconds on this commodity.
     */
    private QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackMoneyNeedProcessCom = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initWidget() {
        this.type = mIntent.getStringExtra("type");
        text_title.setText("订单详情");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mOrderItem = (UserOrder.ResultBean) bundle.getSerializable("orderinfo");
            }
        }
        // The stored user must have at least one result entry, because each request takes the id
        // from getResult().get(0).
        mLoginUser = (User) getDataKeeper().get("user");
        // Runs last, after both the order and the user have been loaded.
        initOrder();
    }

    /**
     * Can run more than once, since each reload calls it again. Each branch sets only the views it
     * cares about, so a visibility change from an earlier pass stays until some branch changes it
     * back. Click listeners are replaced on each pass.
     */
    public void initOrder() {
        // The after-sale area starts hidden, and only the branches for statuses 5 to 9 show it.
        ll_shouhou.setVisibility(View.GONE);

        order_detail_person.setText(mOrderItem.getReceivingAddressConsignee());
        order_detail_phone.setText(mOrderItem.getReceivingAddressTelNumber());
        // District and detailed address are joined with no separator between them.
        order_detail_address.setText("" + mOrderItem.getReceivingAddressDistrict() + "" + mOrderItem.getReceivingDetailedAddress());

        // orderType 0 is priced in money, with a freight and duty line. Any other type shows the
        // total as points and hides the cost line. For example, with totalNum 3 and totalPrice
        // 59.9, type 0 gives "共3件商品    合计：¥59.9".
        if (mOrderItem.getOrderType() == 0){
            numPrice.setText("共" + mOrderItem.getTotalNum() + "件商品    合计：¥" + mOrderItem.getTotalPrice());
            cost.setText("(含运费 ¥" + mOrderItem.getTotalFreight() + "    商品税费 ¥" + mOrderItem.getTotalImportDuty()+ ")");
        }else{
            numPrice.setText("共" + mOrderItem.getTotalNum() + "件商品    合计：积分" + mOrderItem.getTotalPrice());
            cost.setVisibility(View.GONE);
        }

        shopName.setText(mOrderItem.getShopName());

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Nested scrolling is turned off so that the goods list moves with the surrounding page
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter also gets the order type, so it has the same money-versus-points choice for
        // each item.
        OrderGoodsAdapter mAdapter = new OrderGoodsAdapter(mOrderItem.getCommodity(), mContext, mOrderItem.getOrderType());
        recyclerView.setAdapter(mAdapter);

        order_number.setText(mOrderItem.getOrderNumber());
        tv_create_time.setText(mOrderItem.getCreateTime());
        tv_fukuan_time.setText(mOrderItem.getPayTime());

        // payStatus: 0 unpaid, 1 paid, 2 closed, 3 shipped, 4 received,
        // 5 refunding, 6 refunded, 7 refund refused, 8 after-sale, 9 after-sale done
        if (mOrderItem.getPayStatus() == 0) {
            tv_1.setText("未支付");
            state.setText("待付款");
            // The remaining pay time is expected as "HH:mm:ss". Only a value with exactly three
            // parts is shown, and seconds are dropped: "01:25:40" becomes "剩余01小时25分".
            String time = mOrderItem.getDistancePayTime();
            if (time != null) {
                String[] tts = time.split(":");
                if (tts.length == 3) {
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("剩余" + tts[0] + "小时" + tts[1] + "分");
                }
            }
            ll_bottom.setVisibility(View.VISIBLE);
            button2.setText("取消订单");
            button3.setText("付款");

            // Cancelling goes through a confirmation sheet first; cancelUserOrder with type 0
            // reloads the order once the server accepts it.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomListDialog dialog = new BottomListDialog(mContext, 0);
                    dialog.setTitle("是否取消该订单");
                    dialog.addMenu("取消订单", 20, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cancelUserOrder(mOrderItem, 0);
                        }
                    });
                    dialog.show();
                }
            });

            // Paying first checks stock on the server, and the pay screen opens only if that check
            // succeeds.
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    valideOrderGood(mOrderItem);
                }
            });

        } else if (mOrderItem.getPayStatus() == 1) {
            tv_3.setVisibility(View.GONE);
            tv_1.setText("买家已付款");
            state.setText("待发货");
            ll_bottom.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            // Refunds are offered for money orders only; points orders get no bottom action in
            // this state.
            if (mOrderItem.getOrderType() == 0){
                button3.setText("退款");
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShenQingTuiKuan(mOrderItem);
                    }
                });
            }else{
                button3.setVisibility(View.GONE);
            }

        } else if (mOrderItem.getPayStatus() == 2) {
            tv_3.setVisibility(View.GONE);
            state.setText("交易关闭");
            tv_1.setText("交易关闭");
            ll_bottom.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            button3.setText("删除订单");
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomListDialog dialog = new BottomListDialog(mContext, 0);
                    dialog.setTitle("是否删除该订单");
                    dialog.addMenu("删除订单", 20, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Type 1 deletes the order, and success closes this screen instead of
                            // reloading it.
                            cancelUserOrder(mOrderItem, 1);
                        }
                    });
                    dialog.show();
                }
            });
        } else if (mOrderItem.getPayStatus() == 3) {
            state.setText("已发货");
            tv_1.setText("卖家已发货");
            tv_3.setVisibility(View.VISIBLE);
            // The receipt time may hold a day part ("2 05:30:00") or not ("05:30:00"); the
            // formatted remainder is followed by the auto-confirm label.
            tv_3.setText(getRecpetTimeTypeThree(mOrderItem.getReceiptTime()) + "自动确认");
            ll_bottom.setVisibility(View.VISIBLE);
            button2.setText("查看物流");
            button3.setText("确认收货");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkWuLiu(mOrderItem);
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomListDialog dialog = new BottomListDialog(mContext, 0);
                    dialog.setTitle("是否确认收货");
                    dialog.addMenu("确认收货", 20, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Status 1 marks the order as received, and success reloads it so the
                            // page moves to its received state.
                            ensureShouHuo(mOrderItem, 1);
                        }
                    });
                    dialog.show();
                }
            });

        } else if (mOrderItem.getPayStatus() == 4) {
            tv_3.setVisibility(View.GONE);
            state.setText("已收货");
            tv_1.setText("买家已收货");
            ll_bottom.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            button1.setText("删除订单");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomListDialog dialog = new BottomListDialog(mContext, 0);
                    dialog.setTitle("是否删除该订单");
                    dialog.addMenu("删除订单", 20, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cancelUserOrder(mOrderItem, 1);
                        }
                    });
                    dialog.show();
                }
            });
            button2.setText("查看物流");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkWuLiu(mOrderItem);
                }
            });
            button3.setText("申请售后");
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShenQingTuiKuan(mOrderItem);
                }
            });
        } else if (mOrderItem.getPayStatus() == 5) {
            title_line.setBackgroundResource(R.color.order_title);
            state.setText("退款中");
            tv_1.setText("请等待商家处理");
            tv_3.setVisibility(View.VISIBLE);
            // Shows the time left for the shop to answer the refund, formatted like the receipt
            // countdown.
            tv_3.setText(getRecpetTimeTypeThree(mOrderItem.getDistanceRefundTime()));
            ll_bottom.setVisibility(View.GONE);
            ll_shouhou.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            tv_chexiaoshenq.setVisibility(View.GONE);
            tv_xgsq.setVisibility(View.VISIBLE);
        } else if (mOrderItem.getPayStatus() == 6) {
            title_line.setBackgroundResource(R.color.order_title);
            tv_3.setVisibility(View.GONE);
            state.setText("已退款");
            tv_1.setText("商家已退款");
            ll_shouhou.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else if (mOrderItem.getPayStatus() == 7) {
            title_line.setBackgroundResource(R.color.order_title);
            tv_3.setVisibility(View.GONE);
            state.setText("拒绝退款");
            tv_1.setText("商家拒绝退款");
            ll_shouhou.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_chexiaoshenq.setVisibility(View.VISIBLE);
            tv_xgsq.setVisibility(View.VISIBLE);
        } else if (mOrderItem.getPayStatus() == 8) {
            title_line.setBackgroundResource(R.color.order_title);
            tv_3.setVisibility(View.GONE);
            state.setText("售后中");
            tv_1.setText("等待客服介入");
            ll_bottom.setVisibility(View.GONE);
            ll_shouhou.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            tv_chexiaoshenq.setVisibility(View.GONE);
            tv_xgsq.setVisibility(View.VISIBLE);
        } else if (mOrderItem.getPayStatus() == 9) {
            title_line.setBackgroundResource(R.color.order_title);
            tv_3.setVisibility(View.GONE);
            state.setText("售后成功");
            tv_1.setText("售后成功");
            ll_bottom.setVisibility(View.GONE);
            ll_shouhou.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the order again by its number for the logged-in user. It takes the first result as
     * the new mOrderItem and runs initOrder again. A failing code shows the server message, and
     * the current view is left as it was.
     */
    public void getOrderDatail() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/queryCommodityOrderByNumber")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("orderNumber", mOrderItem.getOrderNumber())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // The request library shows this dialog while the call is in flight, so
                        // this method needs no separate loading handling.
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                }).builder(UserOrder.class, new OnIsRequestListener<UserOrder>() {
            @Override
            public void onNext(UserOrder response) {
                // The service reports success as code "0"; any other code comes with a message
                // that is shown as a toast.
                if ("0".equals(response.getCode())) {
                    mOrderItem = response.getResult().get(0);
                    initOrder();
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(OrderInfoActivity.this, e.getMessage());
            }
        }).requestRxNoHttp();
    }


    /**
     * Nothing is loaded here; all setup happens in initWidget.
     */
    @Override
    protected void initData() {

    }

    /**
     * Posts a new status for the order along with its express code and number. Only status 1
     * (confirm receipt) reloads the order on success. Status 4, sent from tv_chexiaoshenq, leaves
     * the page unchanged on success.
     */
    private void ensureShouHuo(final UserOrder.ResultBean item, final int type) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/updateCommodityOrderStatus")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("orderId", item.getId())
                .addEntityParameter("status", type)
                .addEntityParameter("expressCode", item.getExpressCode())
                .addEntityParameter("expressNumber", item.getExpressNumber())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                }).builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    if (type == 1) {
                        getOrderDatail();
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(OrderInfoActivity.this, e.getMessage());
            }
        }).requestRxNoHttp();
    }

    private void requestBackMoney(final UserOrder.ResultBean item) {

    }

    /**
     * Passes the express company code and tracking number as the "code" and "number" extras of the
     * logistics screen.
     */
    private void checkWuLiu(final UserOrder.ResultBean item) {
        Intent intent = new Intent(mContext, CheckLogisticActivity.class);
        intent.putExtra("code", item.getExpressCode());
        intent.putExtra("number", item.getExpressNumber());
        mContext.startActivity(intent);
    }

    /**
     * Turns "d HH:mm:ss" into days, hours and minutes, for example "2 05:30:00" gives
     * "剩余2天05小时30分". A string with no space is read as "HH:mm:ss", so "05:30:00" gives
     * "剩余05小时30分". A day part whose time does not split into three keeps just the days, so "2
     * 05:30" gives "剩余2天". Any other shape gives an empty string.
     */
    private String getRecpetTimeTypeThree(String time) {
        String s = "";
        String[] one = time.split(" ");
        if (one.length == 2) {
            s = "剩余" + one[0] + "天";
            String[] twoLease = one[1].split(":");
            if (twoLease.length == 3) {
                s += twoLease[0] + "小时" + twoLease[1] + "分";
            }
        } else {
            String[] two = time.split(":");
            if (two.length == 3) {
                s = "剩余" + two[0] + "小时" + two[1] + "分";
            }
        }
        return s;
    }

    /**
     * Converts "d HH:mm:ss" to milliseconds and starts the countdown from it. For example, "1
     * 02:03:04" gives 86400000 + 7200000 + 180000 + 4000 = 93784000. Any parse failure is caught
     * and printed, so no timer starts and mLostDateMS keeps its old value.
     */
    private void showLostTime(String formatTime) {
        try {
            String[] one = formatTime.split(" ");
            if (one != null && one.length == 2) {
                int dayNumber = Integer.parseInt(one[0]);
                String[] two = one[1].split(":");
                if (two != null && two.length == 3) {
                    int HHNumber = Integer.parseInt(two[0]);
                    int mmNumber = Integer.parseInt(two[1]);
                    int ssNumber = Integer.parseInt(two[2]);
                    // The L suffixes promote each product to long before it is multiplied; int
                    // arithmetic would overflow for anything beyond about 24 days.
                    mLostDateMS = dayNumber * 24L * 60L * 60L * 1000L + HHNumber * 60L * 60L * 1000L
                            + mmNumber * 60L * 1000L + ssNumber * 1000L;
                    showMSTime(mLostDateMS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a Timer that fires at once and then every second. Each tick subtracts 1000 before it
     * formats, so 93784000 first shows "1天2小时3分钟3秒". The task runs on the Timer's own thread,
     * which is why the text goes through mHandler rather than being set on a view directly.
     */
    private void showMSTime(long ms) {
        mLostDateMS = ms;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mLostDateMS = mLostDateMS - 1000;
                int day = (int) ((mLostDateMS / 1000 / 60 / 60) / 24);
                int hour = (int) ((mLostDateMS / 1000 / 60 / 60) % 24);
                int minute = (int) ((mLostDateMS / 1000 / 60) % 60);
                int second = (int) ((mLostDateMS / 1000) % 60);
                String re = "";
                // Once the remainder drops below zero, the divisions give negative parts; these
                // clamps keep hours, minutes and seconds at 0.
                if (hour <= 0) {
                    hour = 0;
                }
                if (minute <= 0) {
                    minute = 0;
                }
                if (second <= 0) {
                    second = 0;
                }
                // The day part appears only when at least one full day is left, while hours,
                // minutes and seconds are always written.
                if (day > 0) {
                    re += day + "天";
                }
                re += hour + "小时";
                re += minute + "分钟";
                re += second + "秒";
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = re;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Cancels the countdown so that no more ticks post after the screen closes, and saves the time
     * left on the commodity. It calls super last so that both steps happen on every path that
     * closes the screen, including the request callbacks.
     */
    @Override
    public void finish() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mBackMoneyNeedProcessCom != null) {
            mBackMoneyNeedProcessCom.setDistanceRefundTimeMS(mLostDateMS);
        }
        super.finish();
    }

    /**
     * The first of two steps to withdraw a refund: it looks up the refund record for this
     * commodity, then hands the first record to processCancelOrderRefund. The shared loading
     * dialog opens here. Every exit path of this step dismisses it, except the handoff, where the
     * second step dismisses it.
     */
    private void cancelBackGoodRelease(UserOrder.ResultBean.CommodityBean commodity) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/queryCommodityOrderRefund")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("orderCommodityId", commodity.getId())
                .transitionToRequest()
                .builder(QueryCommodityOrderRefund.class, new OnIsRequestListener<QueryCommodityOrderRefund>() {
                    @Override
                    public void onNext(QueryCommodityOrderRefund response) {
                        if ("0".equals(response.getCode())) {
                            if (response == null || response.getResult() == null || response.getResult().size() <= 0 ||
                                    response.getResult().get(0) == null) {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, "该退款信息不存在");
                            } else {
                                processCancelOrderRefund(response.getResult().get(0));
                            }
                        } else {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * Deletes the refund record by its id. On success it returns RESULT_OK and closes, so the
     * screen that opened this one can refresh.
     */
    private void processCancelOrderRefund(QueryCommodityOrderRefund.ResultBean bean) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/deleteCommodityOrderRefund")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .transitionToRequest()
                .builder(DeleteCommodityOrderRefund.class, new OnIsRequestListener<DeleteCommodityOrderRefund>() {
                    @Override
                    public void onNext(DeleteCommodityOrderRefund response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, response.getMsg());
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * type 0 cancels the order and reloads it, while any other type deletes it and closes the
     * screen. The user id sent here is the order's own user id, not the logged-in user's.
     */
    private void cancelUserOrder(final UserOrder.ResultBean item, final int type) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/deleteCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", item.getId())
                .addEntityParameter("userId", item.getUserId())
                .addEntityParameter("type", type)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                }).builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    if (type == 0) {
                        getOrderDatail();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mContext, e.getMessage());
            }
        }).requestRxNoHttp();
    }

    /**
     * Checks stock for the order on the server. Only when it passes does it open the pay screen
     * with the order price, as text, and the order number. A RESULT_OK from that screen under
     * USER_ORDER_DETAIL_PAYORDER reloads this order.
     */
    private void valideOrderGood(final UserOrder.ResultBean item) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://shop-api.example/nl_service/userService/validateCommodityOrderStockNum")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderId", item.getId())
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
                    @Override
                    public void onNext(QuerySHAddressBean response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            intent.putExtra("money", "" + item.getOrderPrice());
                            intent.putExtra("type", 22);
                            intent.putExtra("payNum", "002");
                            intent.putExtra("subject", "购买商品");
                            intent.putExtra("orderNumber", item.getOrderNumber());
                            startActivityForResult(intent, USER_ORDER_DETAIL_PAYORDER);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * Results arriving under this code close this screen with RESULT_OK when the child reports
     * RESULT_OK.
     */
    public static final int USER_UPDATE_COMMODITY_REFUND = 11;

    /**
     * Opens goods selection for a refund or after-sale request with the given order. Request code
     * 10 means a RESULT_OK reply reloads the order.
     */
    public void ShenQingTuiKuan(UserOrder.ResultBean item) {
        Intent intent = new Intent(mContext, SelectGoodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderinfo", item);
        intent.putExtras(bundle);
        startActivityForResult(intent, USER_ORDER_DETAIL_PAYORDER);
    }

    /**
     * Opens the refund form in edit mode ("type" 1) with the current mOrderItem; the reply is
     * handled like the pay screen's.
     */
    public void UpdateShenQingTuiKuan(UserOrder.ResultBean item) {
        Intent intent = new Intent(mContext, AddRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderinfo", mOrderItem);
        intent.putExtras(bundle);
        intent.putExtra("type", 1);
        startActivityForResult(intent, USER_ORDER_DETAIL_PAYORDER);
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.tv_xgsq, R.id.tv_chexiaoshenq,
            R.id.order_connectseller, R.id.order_telphone, R.id.order_number_cpy_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_chexiaoshenq:
                // Posts status 4 for the order; success leaves the page as it is (see
                // ensureShouHuo).
                ensureShouHuo(mOrderItem, 4);
                break;
            case R.id.tv_xgsq:
                UpdateShenQingTuiKuan(mOrderItem);
                break;
            case R.id.order_connectseller:
                // Opens a one-to-one chat with the shop's user id converted to text.
                NewP2PMessageActivity.start(mContext, mOrderItem.getShopUserId() + "", SessionHelper.getMyP2pCustomization(), null);
                break;
            case R.id.order_telphone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + mOrderItem.getShopPhone());
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.order_number_cpy_txt:
                // Both the order and its number are checked first, so a missing number shows a
                // toast instead of copying "null".
                if (mOrderItem != null && mOrderItem.getOrderNumber() != null) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    String text = mOrderItem.getOrderNumber();
                    ClipData myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtil.showToast(this, "复制成功");
                } else {
                    ToastUtil.showToast(this, "无法获取订单编号");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 reloads the order in place. Codes 11, 12 and 13 pass RESULT_OK up to the caller
        // and close this screen. Any other result is ignored.
        switch (requestCode) {
            case USER_ORDER_DETAIL_PAYORDER:
                if (resultCode == RESULT_OK) {
                    getOrderDatail();
                }
                break;
            case USER_UPDATE_COMMODITY_REFUND:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case USER_ORDER_DETAIL_TUIHUO:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case USER_ORDER_PINGJIA:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
        }
    }

    /**
     * Creates one dialog on first use and reuses it afterwards, so a show from one method can be
     * dismissed from another request's callback.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }

    /**
     * Each tapped item position i dials mShopPhones.get(i), so arrayOpertion must have no more
     * entries than mShopPhones and must be in the same order.
     */
    private void showOperationDialog(String[] arrayOpertion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(arrayOpertion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + mShopPhones.get(i));
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // setCanceledOnTouchOutside is applied to the dialog returned by show, so a tap outside
        // the list closes it.
        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * Each tapped item position i opens a chat with mShopConnects.get(i), so the labels must match
     * that list entry for entry.
     */
    private void showOperationDialogShop(String[] arrayOpertion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(arrayOpertion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                NewP2PMessageActivity.start(mContext, mShopConnects.get(i), SessionHelper.getMyP2pCustomization(), null);
            }
        });
        builder.show().setCanceledOnTouchOutside(true);
    }
}
