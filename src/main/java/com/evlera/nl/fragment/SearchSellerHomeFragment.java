/*
 * Searches for shops by keyword and shows them as a vertical list that can load more pages.
 * initBundle reads the search type, the key and the stored coordinates. initData sets up the
 * adapter over the shared mItems list and fires the first getShopData request. Each successful
 * response updates the page counters and is merged into mItems by freshData, which for type "1"
 * also calls processRecordKey to save the keyword. The load-more listener picks the next page
 * number from mItems and the page size, then calls getShopData again.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SearchSellerHomeFragmentAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.AddScSearchRecord;
import com.evlera.nl.bean.QuerySimpleShop;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchSellerHomeFragment extends BaseFragment {

    /**
     * Search mode from the arguments: "1" and "2" map to queryType 1 and 0, and any other value
     * makes getShopData send queryType 2 with lng and lat.
     */
    private String type = null;
    private String lng = null;
    private String lat = null;
    private ArrayList<String> values = new ArrayList<String>();

    @Bind(R.id.refreshlayout_whole)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview_whole)
    RecyclerView recyclerview;

    private LoadingDialog mDialog = null;
    private String mKey = null;
    private List<QuerySimpleShop.ResultBean> mItems = new ArrayList<>();
    private SearchSellerHomeFragmentAdapter adapter = null;

    /**
     * Set once processRecordKey gets a "0" reply, so freshData stops saving the same keyword; a
     * failed save resets it to false, so a later batch can retry.
     */
    private boolean isRecord = false;

    private Handler mHandler = new Handler();
    /**
     * mCurrentPage is sent as pageNum and is then overwritten by the page number the server
     * returns; mPerPageNumber drives the load-more check and stays 0 until a response carries page
     * data.
     */
    private int mCurrentPage = 1;
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    /**
     * The search type and keyword travel in the arguments Bundle, so initBundle can read them back
     * when the fragment is recreated.
     */
    public static SearchSellerHomeFragment newInstance(String type, String key) {
        SearchSellerHomeFragment fragment = new SearchSellerHomeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_seller_home;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        this.type = bundle.getString("type");
        this.mKey = bundle.getString("key");
        // Coordinates come from the shared data keeper as strings and are only sent for searches
        // whose type is neither "1" nor "2".
        lat = (String) getDataKeeper().get("lat");
        lng = (String) getDataKeeper().get("lng");
    }

    @Override
    protected void initWidget(View root) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh does not re-request anything; it only closes the refresh
                // indicator after one second.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advance to the next page only when the current one is full
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                            // Example: with 10 items per page, page 1 and 10 items held, 10 >= 1 *
                            // 10, so page 2 is requested; with 7 items the check fails, page 1 is
                            // fetched again and freshData drops its repeats.
                            mCurrentPage++;
                        }

                        getShopData();
                    }
                }, 800);
            }
        });
        // Load-more stays off until the first response arrives; both result callbacks switch it
        // on.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        // Replaces the Handler created at field init; the refresh listeners read mHandler only
        // when they fire, so their delayed tasks post to this instance.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                }
            }
        };
        mItems.clear();
        mCurrentPage = 1;
        adapter = new SearchSellerHomeFragmentAdapter(mContext, mItems);
        recyclerview.setAdapter(adapter);
        getLoadingDialog().show();
        getShopData();
    }

    private void getShopData() {
        RxRequestJsonObjectEntity re = RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/queryShopForSearch")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("key", mKey);
        if (type.equals("1")) {
            re = re.addEntityParameter("queryType", 1);
        } else if (type.equals("2")) {
            re = re.addEntityParameter("queryType", 0);
        } else {
            re = re.addEntityParameter("queryType", 2).addEntityParameter("lng", lng).addEntityParameter("lat", lat);
        }

        // A code of "0" with a non-empty result updates the page counters and merges the items;
        // any other code shows the server message as a toast.
        re.addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QuerySimpleShop.class, new OnIsRequestListener<QuerySimpleShop>() {
                    @Override
                    public void onNext(QuerySimpleShop response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (response.getPage() != null) {
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }

                                freshData(response.getResult());
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // Whatever the outcome, load-more is re-enabled and both refresh
                        // indicators are closed, so the list can be pulled again.
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }
                })
                .requestRxNoHttp();
    }

    private void freshData(List<QuerySimpleShop.ResultBean> items) {
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            // Drop incoming items that are already in the list before appending
            QuerySimpleShop.ResultBean error = null;
            // For each held item, an incoming item with the same id (compared with ==) is taken
            // out of the batch; the removal runs after the inner loop has ended, so the batch is
            // not changed while it is being iterated.
            for (QuerySimpleShop.ResultBean bean : mItems) {
                for (QuerySimpleShop.ResultBean inner : items) {
                    if (inner.getId() == bean.getId()) {
                        error = inner;
                        break;
                    }
                }

                if (error != null) {
                    items.remove(error);
                }
            }

            mItems.addAll(items);
        }
        // The keyword is recorded only for type "1" searches, once the list holds at least one
        // shop and no earlier save has succeeded.
        if (type.equals("1") && isRecord == false) {
            if (mItems.size() > 0) {
                processRecordKey();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the search keyword with type 0 and sets isRecord from the reply code; both callbacks
     * also dismiss the shared loading dialog.
     */
    private void processRecordKey() {
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/addSCSearchKey")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("key", mKey)
                .addEntityParameter("type", 0)
                .transitionToRequest()
                .builder(AddScSearchRecord.class, new OnIsRequestListener<AddScSearchRecord>() {
                    @Override
                    public void onNext(AddScSearchRecord response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            isRecord = true;
                        } else {
                            isRecord = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRecord = false;
                        getLoadingDialog().dismiss();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Creates the dialog on first use and reuses it, so show and dismiss calls from different
     * requests act on the same instance.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }

        return mDialog;
    }
}
