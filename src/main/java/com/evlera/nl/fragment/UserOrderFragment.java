/*
 * Shows the logged-in user's commodity orders one page at a time, filtered by the type string
 * passed to newInstance. initBundle reads the type, initWidget sets up the pull and load-more
 * listener, and initData attaches one of two adapters over the shared mItems list and schedules
 * the first request 800 ms later. getUserOrderData posts the user id, a status derived from type
 * and the current page. For type "1" the response goes straight into mItems; otherwise it passes
 * through freshData, which drops orders already listed. Each response or error hides the progress
 * bar and turns load-more back on.
 */
package com.evlera.nl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.activity.CheckLogisticActivity;
import com.evlera.nl.activity.MyOrderActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.PingjiaActivity;
import com.evlera.nl.activity.RefundApplyActivity;
import com.evlera.nl.activity.ReplyAddActivity;
import com.evlera.nl.adapter.UserOrderAdapter;
import com.evlera.nl.adapter.UserOrderWholeAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人订单
 */
public class UserOrderFragment extends BaseFragment {

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.order_listview)
    ListView order_listview;

    /**
     * This is the filter key read from the arguments. "1" selects the whole-order adapter and the
     * append-only paging path, and "1" to "6" each map to a status in the request.
     */
    private String type = null;
    /**
     * Both adapters are built over the same mItems list, but initData attaches only one of them,
     * chosen by type.
     */
    private UserOrderAdapter mAdapter = null;
    private UserOrderWholeAdapter mWholeOrderAdapter = null;
    /**
     * This is the backing list for whichever adapter is attached, so each change must be followed
     * by notifyDataSetChanged on that adapter.
     */
    private List<QueryOrderShopOrCommodityUser.ResultBean> mItems = new ArrayList<>();
    private User mLoginUser = null;
    /**
     * The Handler is created with the fragment, so its delayed runnables run on the looper of the
     * thread that built the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the page to request. It starts at 1, and for types other than "1" each response
     * overwrites it with the server's page number.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the page size reported by the server. It stays 0 until page metadata first arrives.
     */
    private int mPerPageNumber = 0;
    /**
     * These totals are copied from the page metadata, and only on the paths for types other than
     * "1".
     */
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    /**
     * Stores type in the arguments under the key "type", which initBundle reads back.
     */
    public static UserOrderFragment newInstance(String type) {

        UserOrderFragment mFragment = new UserOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View parentView) {
        progressBar.setVisibility(View.VISIBLE);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh does not reload anything; it only stops the refresh animation
                // after 800 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefreshing();
                    }
                }, 800L);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For type "1" every load-more advances the page, with no check on whether
                        // the last page was full.
                        if (type != null && type.equals("1")) {
                            mCurrentPage = mCurrentPage + 1;
                        } else {
                            // With an empty list, paging restarts from page 1.
                            if (mItems.size() == 0) {
                                mCurrentPage = 1;
                            } else if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage = mCurrentPage + 1;
                            }
                        }
                        getUserOrderData();
                    }
                }, 800L);
            }
        });
        // Load-more stays off until the first response or error, and both callbacks turn it back
        // on.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        mLoginUser = (User) getDataKeeper().get("user");

        // Starts from an empty list at page 1 before the adapters are built over it.
        mItems.clear();
        mCurrentPage = 1;
        mAdapter = new UserOrderAdapter(this, mItems, type);
        mWholeOrderAdapter = new UserOrderWholeAdapter(this, mItems, type);
        // type must be non-null here. The choice also fixes which adapter the callbacks must
        // notify.
        if (type.equals("1")) {
            order_listview.setAdapter(mWholeOrderAdapter);
        } else {
            order_listview.setAdapter(mAdapter);
        }

        // The first fetch runs 800 ms later through mHandler, the same delay that the refresh
        // callbacks use.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserOrderData();
            }
        }, 800L);
    }

    private void getUserOrderData() {
        // userId comes from the first entry of the logged-in user's result list, so mLoginUser
        // must already be set by initData when this runs.
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/queryCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId());

        // Each type maps to a status one lower, so type "3" sends status 2. Any other type sends
        // no status field.
        if (type.equals("1")) {
            re = re.addEntityParameter("status", 0);
        } else if (type.equals("2")) {
            re = re.addEntityParameter("status", 1);
        } else if (type.equals("3")) {
            re = re.addEntityParameter("status", 2);
        } else if (type.equals("4")) {
            re = re.addEntityParameter("status", 3);
        } else if (type.equals("5")) {
            re = re.addEntityParameter("status", 4);
        } else if (type.equals("6")) {
            re = re.addEntityParameter("status", 5);
        }

        // pageNum is added after status, and then the request is sent. The listener receives the
        // parsed QueryOrderShopOrCommodityUser.
        re.addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryOrderShopOrCommodityUser.class, new OnIsRequestListener<QueryOrderShopOrCommodityUser>() {

                    @Override
                    public void onNext(QueryOrderShopOrCommodityUser response) {
                        progressBar.setVisibility(View.GONE);
                        // Code "0" means success. Any other code shows the server's message and
                        // leaves the list unchanged.
                        if ("0".equals(response.getCode())) {
                            // A null or empty result changes nothing, so a load-more past the last
                            // page only stops the spinner.
                            if (null != response.getResult() && response.getResult().size() > 0) {
                                if (type.equals("1")) {
                                    // On the type "1" path, page 1 replaces the list and later
                                    // pages are appended with no duplicate check and no page
                                    // metadata.
                                    if (mCurrentPage == 1) {
                                        mItems.clear();
                                        /** 加入数据 */
                                        mItems.addAll(response.getResult());
                                    } else {
                                        mItems.addAll(response.getResult());
                                    }
                                    mWholeOrderAdapter.notifyDataSetChanged();
                                } else {
                                    // Other types take the page number and size from the server,
                                    // and the next load-more uses them to decide whether to
                                    // advance.
                                    if (response.getPage() != null) {
                                        mCurrentPage = response.getPage().getNumber();
                                        mPerPageNumber = response.getPage().getSize();
                                        mTotalElements = response.getPage().getTotalElements();
                                        mTotalPages = response.getPage().getTotalPages();
                                    }
                                    freshData(response.getResult());
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // Whatever the outcome, load-more is enabled and both refresh animations
                        // are ended.
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is left as it was, and the exception message is
                        // shown.
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), e.getMessage());
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();
    }


    /**
     * When mItems is empty, the page is added whole. Otherwise each listed order is compared by id
     * with the new ones, each match is removed from items in place, and what remains is appended.
     * Example: existing ids 1 to 10 and a repeated page with ids 6 to 12 leave 11 and 12 to
     * append.
     */
    private void freshData(List<QueryOrderShopOrCommodityUser.ResultBean> items) {
        /** 加入数据 */
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            QueryOrderShopOrCommodityUser.ResultBean error = null;
            for (QueryOrderShopOrCommodityUser.ResultBean existData : mItems) {
                for (QueryOrderShopOrCommodityUser.ResultBean newData : items) {
                    if (newData.getId() == existData.getId()) {
                        error = newData;
                        break;
                    }
                }
                items.remove(error);
            }
            mItems.addAll(items);
        }
        // Only mAdapter is notified, which matches the adapter initData attaches for types other
        // than "1".
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Request code 101 with RESULT_OK reads packet_id and packet_content from the returned intent
     * and shows them in a toast. It then opens MyOrderActivity with current set to 1 and finishes
     * the host activity; other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    String packet_id = data.getStringExtra("packet_id");
                    String packet_content = data.getStringExtra("packet_content");
                    ToastUtil.showToast(mContext, "packet_id:" + packet_id + "packet_content:" + packet_content);
                    Intent intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("current", 1);
                    mContext.startActivity(intent);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * These public helpers each start their activity with no extras, so the target screen receives
     * no order data from here.
     */
    public void replyAdd() {
        Intent intent = new Intent(mContext, ReplyAddActivity.class);
        startActivity(intent);
    }

    public void checkLogistic() {
        Intent intent = new Intent(mContext, CheckLogisticActivity.class);
        startActivity(intent);
    }

    public void orderPay() {
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        startActivity(intent);
    }

    public void AddReply() {
        Intent intent = new Intent(mContext, PingjiaActivity.class);
        startActivity(intent);
    }

    public void refundApply() {
        Intent intent = new Intent(mContext, RefundApplyActivity.class);
        startActivity(intent);
    }
}
