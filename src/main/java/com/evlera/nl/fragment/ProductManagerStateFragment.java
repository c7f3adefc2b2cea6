/*
 * Shows a paged list of one shop's goods, filtered by the type string passed to newInstance.
 * initData empties the list and attaches the adapter, then after 800 ms asks the server for the
 * logged-in user's shop. On success it chains into the goods request, and each goods page is
 * merged into mItems with ids already present skipped. Pull-to-refresh and load-more both wait one
 * second, advance mCurrentPage only when the list already holds a full page, and request again.
 * Every response or failure hides the progress bar, stops both refresh animations and turns
 * load-more on.
 */
package com.evlera.nl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.ProductManagerStateAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductManagerStateFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read from the arguments in initBundle. getProductionData maps "1" to "4" onto filter
     * parameters, and any other value adds no filter.
     */
    private String type = null;

    private ProductManagerStateAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();
    /**
     * Its id is sent as shopId. It is first taken from the data keeper and then overwritten by the
     * first result of the shop query.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    private Handler mHandler = new Handler();
    /**
     * It is overwritten by the page number the server returns, so the next refresh starts counting
     * from the server's value.
     */
    private int mCurrentPage = 1;//当前页数
    /**
     * It stays 0 until a page arrives, and the refresh check then treats any non-empty list as a
     * full page.
     */
    private int mPerPageNumber = 0;//每页的条数
    private int mTotalElements = 0;//列表长度
    private int mTotalPages = 0;//总页数

    /**
     * The type is stored under the "type" key that initBundle reads back.
     */
    public static ProductManagerStateFragment newInstance(String type) {
        ProductManagerStateFragment productManageMyselfFragment = new ProductManagerStateFragment();
        final Bundle args = new Bundle();
        args.putString("type", type);
        productManageMyselfFragment.setArguments(args);
        return productManageMyselfFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_manager_singlewhole;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");

        // The spinner stays visible until the shop or goods request answers or fails.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with 10 items, page 1 and a page size of 10, 10 >= 1*10, so
                        // page 2 is requested. With 7 items, 7 < 10, so page 1 is fetched again
                        // and freshData drops the ids it already has.
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage++;
                            }
                        }
                        getProductionData();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage++;
                            }
                        }
                        getProductionData();
                    }
                }, 1000);
            }
        });

        // Load-more stays off until the first callback turns it on, so it cannot fire before a
        // page size is known.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        // initData also runs again after a successful result in onActivityResult, so the list and
        // page counter restart from an empty list and page 1.
        mItems.clear();
        mCurrentPage = 1;
        adapter = new ProductManagerStateAdapter(ProductManagerStateFragment.this, mItems, type);
        recyclerview.setAdapter(adapter);
        // The shop lookup runs 800 ms later on the main-thread handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getShopIdMessage();
            }
        }, 800);
    }

    /**
     * Takes the first result of the stored user and sends its id as userId. Only code "0" with a
     * non-null first result stores the shop and goes on to load goods. Every other outcome hides
     * the spinner, ends both refresh states, enables load-more and shows a toast.
     */
    private void getShopIdMessage() {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean resultBean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.retail-service.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", resultBean.getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null) {
                                response.getResult().get(0).getApplyState();
                                mBaseMessage = response.getResult().get(0);
                                getProductionData();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                refreshlayout.setLoadMore(true);
                                refreshlayout.finishRefreshing();
                                refreshlayout.finishRefreshLoadMore();
                                Toast.makeText(getActivity(), "获取店铺信息失败", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            refreshlayout.setLoadMore(true);
                            refreshlayout.finishRefreshing();
                            refreshlayout.finishRefreshLoadMore();
                            Toast.makeText(getActivity(), "获取店铺信息失败:" +
                                    response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                        Toast.makeText(getActivity(), "获取店铺信息失败:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Needs mBaseMessage and type to be set before it runs. It posts shopId, isMySelf 0, the
     * filter for the current type and pageNum.
     */
    private void getProductionData() {
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.retail-service.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .addEntityParameter("isMySelf", 0);
        // "1" sends status 0, "2" sends applyState 1, "3" sends applyState 2 and "4" sends status
        // 1.
        if (type.equals("1")) {
            re = re.addEntityParameter("status", 0);
        } else if (type.equals("2")) {
            re = re.addEntityParameter("applyState", 1);
        } else if (type.equals("3")) {
            re = re.addEntityParameter("applyState", 2);
        } else if (type.equals("4")) {
            re = re.addEntityParameter("status", 1);
        }
        re.addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        progressBar.setVisibility(View.GONE);
                        if ("0".equals(response.getCode())) {
                            // An empty or missing result leaves the list and the paging fields
                            // unchanged, but the refresh states still finish below.
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (response.getPage() != null) {
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }
                                //去重
                                freshData(response.getResult());
                            }
                        } else {
                            // On a non-zero code only the server message is shown, and mItems is
                            // left as it was.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // These three calls run on every successful response, so the refresh
                        // header and footer stop even when no data was added.
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), e.getMessage());
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();

    }

    /**
     * When the list is empty, everything received is appended. Otherwise each id already in mItems
     * has its first match removed from the incoming list, which is the caller's list changed in
     * place, and the rest is appended. Example: held ids {1,2} and received ids {2,3}: id 2 is
     * removed, so the list becomes {1,2,3}.
     */
    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> items) {
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            QueryShopGoodSimpleMessage.ResultBean resultBean = null;
            for (QueryShopGoodSimpleMessage.ResultBean item : mItems) {
                for (QueryShopGoodSimpleMessage.ResultBean o : items) {
                    if (o.getId() == item.getId()) {
                        resultBean = o;
                        break;
                    }
                }
                // When no match is found, resultBean still holds null or an earlier match, so this
                // removal changes nothing.
                items.remove(resultBean);
            }
            mItems.addAll(items);
        }

        // The whole list is redrawn, because appended items are not reported by position.
        adapter.notifyDataSetChanged();
    }

    /**
     * These two public methods let code outside the fragment switch the spinner.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hiddenProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Activity回传Fragment调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 with RESULT_OK is handled, and other codes are ignored.
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("success");
                    // A "success" extra equal to "0" rebuilds the adapter and reloads from page 1
                    // after a new shop lookup. Any other value just hides the spinner.
                    if (result != null && result.equals("0")) {
                        initData();
                    } else {
                        hiddenProgressBar();
                    }
                }
                break;
        }


    }

}
