/*
 * Shows the signed-in user's shopping orders as a paged, pull-to-refresh list, filtered by a
 * status tab. Two shared fields, status and pageIndex, decide what is fetched. Tab clicks,
 * pull-down, pull-up, onResume and successful order actions reset or advance pageIndex, then call
 * getData, or queryCommodityOrderForintegral when status is 6. Both responses pass through
 * bindData into the shared items list. Row callbacks from the adapter either confirm through a
 * ChoiceDialog and post a change before reloading page 1, or open another screen for paying,
 * tracking, reviewing or refunding.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.MyOrderAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.bean.queryCommodityOrderIntegralGenerateAward;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestConfig;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.ChoiceDialog;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.dialog.WinningDialog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;
import com.evlera.nl.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class NewMyOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tabs)
    TabView tabs;
    @Bind(R.id.empty_layout)
    View empty_layout;

    @Bind(R.id.orderList)
    RecyclerView recyclerView;


    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created in initSwipeRefreshLayout. Both response handlers call setLoad on it, so it must
     * exist before the first response arrives.
     */
    SuperSwipeRefreshLayoutUtil swipeRefreshUtil;
    MyOrderAdapter adapter;
    /**
     * Backing list handed to the adapter. bindData refills it on page 1 and appends to it on later
     * pages, then notifies the adapter.
     */
    List<UserOrder.ResultBean> items;

    /**
     * Page number sent as pageNum. Pull-up increments it before the request, and a failed request
     * steps it back.
     */
    private int pageIndex = 1;
    /**
     * Selected tab position, sent to the server as status. Position 6 is the points-orders tab,
     * which uses its own endpoint and sends no status.
     */
    private int status = 0;
    private User user;
    /**
     * First user record of the stored user; its id is sent as userId in every request this screen
     * makes.
     */
    private User.ResultBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_my_order;
    }

    @Override
    protected void initWidget() {

        // The intent's "type" extra picks the tab selected on entry, defaulting to 0, the
        // all-orders tab.
        status = getIntent().getIntExtra("type", 0);

        text_title.setText("我的订单");

        // Requires a User stored under "user" with at least one result entry; a missing user or an
        // empty list makes the next line throw.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        // The tabs, the list and the refresh helper are set up before the first fetch, because its
        // response updates all three.
        initTab();
        initRecyclerView();
        initSwipeRefreshLayout();
        getData();
    }

    @Override
    protected void initData() {

    }

    public void initRecyclerView() {

        // Each call builds a new list and a new adapter and registers the callbacks again, so a
        // tab switch that calls this discards whatever the old adapter showed.
        items = new ArrayList<>();
        adapter = new MyOrderAdapter(items, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnclick(new MyOrderAdapter.ViewOnclick() {
            @Override
            public void deleteCommodityOrder(final UserOrder.ResultBean orderbean, final int type) {

                final ChoiceDialog dialog = new ChoiceDialog(mContext, 0);

                // Type 0 means cancel and any other value means delete. The same type is passed on
                // to deleteOrder and sent to the server.
                if (type == 0) {
                    dialog.setMessage("是否取消该订单");
                    // Nothing is posted until the dialog's submit button is pressed; the dialog is
                    // dismissed before the request starts.
                    dialog.setSubmitOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            deleteOrder(orderbean, type);
                        }
                    });
                } else {
                    dialog.setMessage("是否删除该订单");
                    dialog.setSubmitOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            deleteOrder(orderbean, type);
                        }
                    });
                }
                // Both branches share this show call; only the message differs.
                dialog.show();
            }

            @Override
            public void payOrder(UserOrder.ResultBean orderbean) {
                pay(orderbean);
            }

            @Override
            public void confirmOrder(final UserOrder.ResultBean orderbean) {
                final ChoiceDialog dialog = new ChoiceDialog(mContext, 0);
                // Asks the user to confirm receipt of the goods before anything is posted.
                dialog.setMessage("是否确认收货");
                dialog.setSubmitOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        confOrder(orderbean);
                    }
                });
                dialog.show();
            }

            @Override
            public void showLogistics(UserOrder.ResultBean orderbean) {
                Logistics(orderbean);
            }

            @Override
            public void showProgress(UserOrder.ResultBean orderbean) {
                // The call is qualified with the activity because an unqualified showProgress
                // inside this anonymous class would call the callback itself again.
                NewMyOrderActivity.this.showProgress(orderbean);
            }

            @Override
            public void evaluateGood(UserOrder.ResultBean.CommodityBean commodityBean) {
                evaluateOrder(commodityBean);
            }

            @Override
            public void tuikuan(UserOrder.ResultBean orderbean) {
                toTuiKuan(orderbean);
            }

            @Override
            public void kaijiang(UserOrder.ResultBean orderbean) {
                getKaiJiang(orderbean);
            }
        });
    }

    public void initSwipeRefreshLayout() {
        // Pull-down restarts at page 1 and pull-up asks for the next page; both pick the endpoint
        // by status.
        swipeRefreshUtil = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                // The page is advanced before the request. The response handlers step it back on
                // failure, so the same page is asked for again on the next pull-up.
                pageIndex++;


                if (status == 6) {
                    queryCommodityOrderForintegral();
                } else {
                    getData();
                }
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;

                if (status == 6) {
                    queryCommodityOrderForintegral();
                } else {
                    getData();
                }
            }
        });


        // Turns on both the pull-down header and the pull-up footer of the refresh layout.
        swipeRefreshUtil.initSwipeRefreshLayoutHeader();
        swipeRefreshUtil.initSwipeRefreshLayoutFooter();
    }

    public void initTab() {
        // Seven tabs: all, awaiting payment, awaiting shipment, awaiting receipt, awaiting review,
        // refunds and after-sales, and points orders. A tab's position is used directly as the
        // status value, so this order must match what the server expects.
        String[] title = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "退款售后","积分订单"};

        tabs.setTextColor(R.color.t_1, R.color.t_8);
        tabs.setTextSize(12, 16);
        tabs.showLine(true);
        tabs.setOnItemClick(new TabView.OnClickItem() {
            @Override
            public void OncClickItem(int position) {
                // Switching tabs starts again at page 1 with an empty list before fetching from
                // the endpoint for that tab.
                status = position;
                pageIndex = 1;
                items.clear();
                initRecyclerView();
                if (status == 6) {
                    queryCommodityOrderForintegral();
                } else {
                    getData();
                }
            }
        });
        tabs.setData(title);
        // Highlights the tab chosen by the intent's type extra.
        tabs.setDefSelect(status);
    }

    /**
     * 调用接口获取数据
     */
    public void getData() {

        // Posts userId, status and pageNum as a JSON body. The builder is kept in a variable so
        // that the loading dialog can be attached conditionally.
        RxRequestConfig.ConfigBuilder con = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://api.example/nl_service/userService/queryCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("status", status)
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest();
        // The blocking loading dialog is attached only for page 1, so pulling up for more pages at
        // the end of the list does not cover the screen.
        if (pageIndex == 1) {
            con.setDialogGetListener(new DialogGetListener() {
                @Override
                public Dialog getDialog() {
                    return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                }
            });
        }
        con.builder(UserOrder.class, new OnIsRequestListener<UserOrder>() {
                    @Override
                    public void onNext(UserOrder response) {
                        if ("0".equals(response.getCode())) {
                            // Turns pull-up loading off on the last page. For example, page number
                            // 3 of 3 disables it, while 2 of 3 keeps it on.
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                swipeRefreshUtil.setLoad(false);
                            } else {
                                swipeRefreshUtil.setLoad(true);
                            }
                            bindData(response.getResult());
                        } else {
                            // Rolls back the page that failed. For example, a failed request for
                            // page 3 sets pageIndex back to 2, so the next pull-up asks for page 3
                            // again. Page 1 is never decremented.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same rollback applies when the request itself fails rather than
                        // returning an error code.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.showToast(NewMyOrderActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    public void bindData(List<UserOrder.ResultBean> list) {
        // Page 1 replaces the contents and later pages append. For example, 10 shown orders plus a
        // page 2 of 10 gives 20, and a refresh that returns 5 leaves 5.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(list);
        // The empty view shows only when the merged list has no orders at all, such as when page 1
        // comes back empty; otherwise the list shows.
        if (items.isEmpty()) {
            empty_layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A full data-set notification is used because the list may have been cleared and refilled
        // in one step.
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        // Only the back button is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;


        }
    }

    /**
     * 删除　或者取消
     */
    public void deleteOrder(final UserOrder.ResultBean orderbean, final int type) {
        // Posts userId, the order id and the cancel-or-delete type. On a "0" code it reloads page
        // 1 from the current tab's endpoint so the change shows in the list; any other code shows
        // the server's message.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://api.example/nl_service/userService/deleteCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("id", orderbean.getId())
                .addEntityParameter("type", type)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // Resetting to page 1 makes bindData replace the list instead of
                            // appending to it.
                            pageIndex = 1;
                            if (status == 6) {
                                queryCommodityOrderForintegral();
                            } else {
                                getData();
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(NewMyOrderActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 付款去支付页面
     */
    public void pay(UserOrder.ResultBean orderbean) {
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        // The price is passed as a string, together with the fixed values 20 and "002" and the
        // order number, to the payment screen.
        intent.putExtra("money", orderbean.getOrderPrice() + "");
        intent.putExtra("type", 20);
        intent.putExtra("payNum", "002");
        intent.putExtra("subject", "购买商品");
        intent.putExtra("orderNumber", orderbean.getOrderNumber());
        // A negative request code means no result comes back to this activity. The list is
        // refreshed by onResume instead when this screen returns to the front.
        startActivityForResult(intent, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen comes back to the front, so changes made on the
        // payment, review or refund screens appear on return.
        pageIndex = 1;
        if (status == 6) {
            queryCommodityOrderForintegral();
        } else {
            getData();
        }
    }

    /**
     * 确认收货
     */
    public void confOrder(UserOrder.ResultBean orderbean) {
        // Posts status 1 together with the order's express code and number to confirm receipt. On
        // a "0" code it reloads page 1 for the current tab; otherwise it shows the server's
        // message.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://api.example/nl_service/userService/updateCommodityOrderStatus")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("orderId", orderbean.getId())
                .addEntityParameter("status", 1)
                .addEntityParameter("expressCode", orderbean.getExpressCode())
                .addEntityParameter("expressNumber", orderbean.getExpressNumber())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            pageIndex = 1;
                            if (status == 6) {
                                queryCommodityOrderForintegral();
                            } else {
                                getData();
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(NewMyOrderActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 查询物流
     */
    public void Logistics(UserOrder.ResultBean orderbean) {
        // Opens the logistics screen with the order's express code and tracking number.
        Intent intent = new Intent(mContext, CheckLogisticActivity.class);
        intent.putExtra("code", orderbean.getExpressCode());
        intent.putExtra("number", orderbean.getExpressNumber());
        startActivity(intent);
    }

    /**
     * 进度查询
     */
    public void showProgress(UserOrder.ResultBean orderbean) {

    }

    /**
     * 评价商品
     */
    public void evaluateOrder(UserOrder.ResultBean.CommodityBean commodityBean) {
        // Only the single commodity being reviewed is passed, as a serializable extra, and the
        // request code is 10.
        Intent intent = new Intent(this, AddUserOrderEvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderinfo", commodityBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
    }

    /**
     * 去退款页面
     */
    public void toTuiKuan(UserOrder.ResultBean orderbean) {
        // The whole order is passed, as a serializable extra, to the screen that selects goods for
        // a refund.
        Intent intent = new Intent(mContext, SelectGoodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderinfo", orderbean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
    }
    /**
     * 开奖方法
     */
    public void getKaiJiang (final UserOrder.ResultBean orderbean) {

        // Posts userId and orderId to fetch the draw result for a points order. On success it
        // shows the first result in a WinningDialog; otherwise it shows a "no result yet" toast.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://api.example/nl_service/userService/queryCommodityOrderIntegralGenerateAward")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("orderId", orderbean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(queryCommodityOrderIntegralGenerateAward.class, new OnIsRequestListener<queryCommodityOrderIntegralGenerateAward>() {
                    @Override
                    public void onNext(queryCommodityOrderIntegralGenerateAward response) {
                        // The first result is shown only when the code is "0" and the list is
                        // non-empty; a non-zero code or an empty list both lead to the toast.
                        if ("0".equals(response.getCode()) && response.getResult().size() > 0) {
                            WinningDialog dialog = new WinningDialog(mContext, response.getResult().get(0));
                            // Since the dialog is not cancelable, the back key does not close it;
                            // it has to be closed through its own controls.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtil.showToast(mContext, "暂无结果");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(NewMyOrderActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }
    /**
     * 积分订单
     */
    public void queryCommodityOrderForintegral() {

        // Follows the same paging flow as getData but calls the points-orders endpoint and sends
        // no status. The response is parsed as UserOrder and goes through bindData as well.
        RxRequestConfig.ConfigBuilder con = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://api.example/nl_service/userService/queryCommodityOrderForintegral")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest();
        // As in getData, the loading dialog is attached only for page 1.
        if (pageIndex == 1) {
            con.setDialogGetListener(new DialogGetListener() {
                @Override
                public Dialog getDialog() {
                    return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                }
            });
        }
        con.builder(UserOrder.class, new OnIsRequestListener<UserOrder>() {
                    @Override
                    public void onNext(UserOrder response) {
                        if ("0".equals(response.getCode())) {
                            // Disables pull-up once the returned page number reaches the total
                            // page count.
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                swipeRefreshUtil.setLoad(false);
                            } else {
                                swipeRefreshUtil.setLoad(true);
                            }
                            bindData(response.getResult());
                        } else {
                            // A failed later page is rolled back so that the next pull-up asks for
                            // it again; page 1 stays at 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same rollback applies when the request itself fails.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.showToast(NewMyOrderActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

}
