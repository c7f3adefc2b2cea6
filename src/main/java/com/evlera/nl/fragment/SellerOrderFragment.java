/*
 * Shows one shop's orders, filtered by a status tab, as a paged list with pull-to-refresh and
 * load-more. The "type" argument from newInstance is read in initBundle, initWidget fetches the
 * shop bean from the data keeper and wires the refresh callbacks, and initData resets the list and
 * schedules the first request. getSellerOrderData posts shopId, status and page number; a
 * successful response updates the paging state and passes results to freshData, which merges them
 * into mItems and calls showData. mItems is the same list the adapter displays, so it is changed
 * in place and the adapter is then notified.
 */
package com.evlera.nl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SellerOrderAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderFragment extends BaseFragment {
    @Bind(R.id.order_listview)
    ListView order_listview;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    SuperSwipeRefreshLayoutUtil swipeRefreshUtil;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    private SellerOrderAdapter adapter;
    private String type = null;

    //刷新必须参数
    private ArrayList<UserOrder.ResultBean> mItems = new ArrayList<>();
    /**
     * Read from the data keeper in initWidget; getSellerOrderData calls getId on it, so it must be
     * set before any request runs.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    private Handler mHandler = new Handler();
    /**
     * Pages are counted from 1; onRefresh resets to 1 and onLoad increments before requesting.
     */
    private int mCurrentPage = 1;
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sellerorder_singlewhole;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");
        progressBar.setVisibility(View.VISIBLE);
        initSwipeRefreshLayout();
    }

    public void initSwipeRefreshLayout() {
        swipeRefreshUtil = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getSellerOrderData();
            }

            @Override
            public void onLoad() {
                mCurrentPage++;
                getSellerOrderData();
            }
        });
        swipeRefreshUtil.initSwipeRefreshLayoutHeader();
        swipeRefreshUtil.initSwipeRefreshLayoutFooter();
        // Load-more stays off until a response reports that further pages exist.
        swipeRefreshUtil.setLoad(false);
    }

    @Override
    protected void initData() {
        mItems.clear();
        mCurrentPage = 1;
        // The adapter wraps mItems itself rather than a copy, which is why later changes become
        // visible through notifyDataSetChanged.
        adapter = new SellerOrderAdapter(SellerOrderFragment.this, mItems, type);
        order_listview.setAdapter(adapter);
        // The first request runs 800 ms later through mHandler instead of immediately.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getSellerOrderData();
            }
        }, 800);
    }

    private void getSellerOrderData() {
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/userService/queryCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId());

        // Maps the tab to a status value: "1", "2", "3", "5" and "6" send the same number, "4"
        // sends 7, and any other type sends no status parameter at all.
        if (type.equals("1")) {
            re = re.addEntityParameter("status", 1);
        } else if (type.equals("2")) {
            re = re.addEntityParameter("status", 2);
        } else if (type.equals("3")) {
            re = re.addEntityParameter("status", 3);
        } else if (type.equals("4")) {
            re = re.addEntityParameter("status", 7);
        } else if (type.equals("5")) {
            re = re.addEntityParameter("status", 5);
        } else if (type.equals("6")) {
            re = re.addEntityParameter("status", 6);
        }

        re.addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(UserOrder.class, new OnIsRequestListener<UserOrder>() {
                    @Override
                    public void onNext(UserOrder response) {
                        progressBar.setVisibility(View.GONE);
                        if ("0".equals(response.getCode())) {
                            //请求成功
                            if (response.getResult() != null) {
                                //成功分页信息
                                if (response.getPage() != null) {
                                    // The page number from the server replaces the local one. For
                                    // example, number 2 with totalPages 2 turns load-more off,
                                    // while number 1 with totalPages 3 turns it on.
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                    //开启或关闭加载更多
                                    if (mCurrentPage >= mTotalPages) {
                                        swipeRefreshUtil.setLoad(false);
                                    } else {
                                        swipeRefreshUtil.setLoad(true);
                                    }
                                }
                                // An empty page-1 result clears the list and shows the empty view.
                                freshData(response.getResult());
                            }
                        } else {
                            // A non-"0" code leaves mItems and the paging state unchanged and only
                            // shows the server's message.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        // Rolls back the increment made by onLoad so that the next load asks for
                        // the failed page again: a failed request for page 3 leaves mCurrentPage
                        // at 2, and the next load requests 3. Page 1 is never decremented.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        ToastUtil.showToast(getActivity(), e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    private void freshData(List<UserOrder.ResultBean> items) {
        // Page 1 replaces the list; any later page is appended.
        if (mCurrentPage == 1) {
            //第一页,数据已经更新,mItems更新
            mItems.clear();
        }

        //去重复
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            // For each existing order, the first incoming order with the same id is removed from
            // items, which is the caller's list. For example, existing ids {1, 2} and incoming {2,
            // 3} give {1, 2, 3}. When nothing matches, del stays null, and remove(null) changes
            // nothing unless items holds a null.
            for (UserOrder.ResultBean i : mItems) {
                UserOrder.ResultBean del = null;
                for (UserOrder.ResultBean j : items) {
                    if ((j.getId() == i.getId())) {
                        del = j;
                        break;
                    }
                }
                items.remove(del);
            }
            mItems.addAll(items);
        }

        showData();
    }

    public void showData() {
        progressBar.setVisibility(View.GONE);
        // The empty view appears only for an empty first page. An empty later page keeps the list
        // shown as it was.
        if (mCurrentPage == 1 && mItems.size() == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hiddenProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 10 with result "0" reloads from page 1 through initData, which builds a
            // new adapter and schedules the delayed request again. Any other result only hides the
            // progress bar.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("success");
                    if (null != result && result.equals("0")) {
                        initData();
                    } else {
                        hiddenProgressBar();
                    }
                }
                break;
        }
    }

    /**
     * The type is stored in the arguments Bundle under "type", which is where initBundle reads it
     * back.
     */
    public static SellerOrderFragment newInstance(String type) {
        SellerOrderFragment fragment = new SellerOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
