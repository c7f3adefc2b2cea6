/*
 * Lists goods in a paged grid, filtered by country or by commodity type depending on the source
 * flag passed to newInstance. initData resets paging and requests page 1. Each response updates
 * the paging counters and is merged into mItems by freshData, which drops items whose id is
 * already loaded, optionally sorts the list and refreshes the adapter. Pulling up to load more
 * sends the next request after a delay, moving to the next page only when the current one looks
 * full. Pull-to-refresh only ends the refresh animation and does not reload.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.adapter.SearchProductGridAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.ListSortUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryMainHomeGoodFragment extends BaseFragment {
    /**
     * GOOD_SOURCE_FROM_COUNTRY selects the country filter in getShopData; any other value,
     * GOOD_SOURCE_FROM_CATRGORY included, filters by commodity type.
     */
    public static final int GOOD_SOURCE_FROM_COUNTRY = 1;
    public static final int GOOD_SOURCE_FROM_CATRGORY = 2;

    @Bind(R.id.gridview)
    GridView gridview;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;

    /**
     * Sort mode: "1" keeps the server's order; "2" and every other value pick one of two
     * ListSortUtil orders in freshData.
     */
    private String type;
    private ArrayList<String> values = new ArrayList<>();
    private Handler mHandler = null;
    /**
     * Collects every loaded page; item clicks index into it by grid position.
     */
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();
    private SearchProductGridAdapter adapter = null;
    private QUMITipDialog mDialog = null;

    private int mNeedId = 0;
    private int mSourceData = 0;
    private int mCountryNeedId = 0;

    /**
     * Paging state, overwritten from the server's page info on every non-empty response;
     * mPerPageNumber stays 0 until then.
     */
    private int mCurrentPage = 1;
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;


    /**
     * needId is a country id or a type id depending on sourceData. countryNeedId is an extra type
     * filter used only with the country source, where 0 means no filter.
     */
    public static CategoryMainHomeGoodFragment newInstance(String type, int needId, int sourceData, int countryNeedId) {
        CategoryMainHomeGoodFragment fragment = new CategoryMainHomeGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("id", needId);
        bundle.putInt("source", sourceData);
        bundle.putInt("countryNeddId", countryNeedId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
        mNeedId = bundle.getInt("id", 0);
        mSourceData = bundle.getInt("source", 0);
        mCountryNeedId = bundle.getInt("countryNeddId", 0);
    }

    @Override
    protected void initWidget(View root) {

        // The handler is used only to post delayed runnables for the refresh callbacks.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                }
            }
        };

        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // A refresh waits 800 ms and then just stops the spinner; mItems and the page
                // number are left unchanged.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefreshing();
                    }
                }, 800);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: on page 1 with a page size of 20 and 20 items, 20 >= 20, so
                        // page 2 is requested. With 15 items the same page is fetched again and
                        // freshData discards the repeats. An empty list starts again at page 1.
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            if (mItems.size() >= (mCurrentPage) * mPerPageNumber) {
                                mCurrentPage++;
                            }
                        }
                        getShopData();
                    }
                }, 1000);
            }
        });

        // Load-more stays disabled until the first response or error turns it back on, so it
        // cannot fire before any paging data exists.
        refreshlayout.setLoadMore(false);
        refreshlayout.finishRefreshing();
    }

    @Override
    protected void initData() {
        // The list is cleared before the adapter is created, so each initData starts from an empty
        // list on page 1.
        mItems.clear();
        mCurrentPage = 1;
        adapter = new SearchProductGridAdapter(mContext, mItems);
        gridview.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        getShopData();
    }

    private void getShopData() {
        RxRequestJsonObjectEntity re =
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("pageNum", mCurrentPage);
        // The country source sends countryId plus an optional commodityTypeId; every other source
        // sends only commodityTypeId from mNeedId.
        if (mSourceData == GOOD_SOURCE_FROM_COUNTRY) {
            re = re.addEntityParameter("countryId", mNeedId);
            if (mCountryNeedId != 0) {
                re = re.addEntityParameter("commodityTypeId", mCountryNeedId);
            }
        } else {
            re = re.addEntityParameter("commodityTypeId", mNeedId);
        }
        re.transitionToRequest().builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
            @Override
            public void onNext(QueryShopGoodSimpleMessage response) {
                if ("0".equals(response.getCode())) {
                    if (response.getResult() != null && response.getResult().size() > 0) {
                        if (response.getPage() != null) {
                            // The page number is taken from the server, so the next load-more step
                            // starts from what the server reports, not from the local counter.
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
                // The success path and the error path both turn load-more back on and stop both
                // spinners, so the layout is never left refreshing.
                refreshlayout.setLoadMore(true);
                refreshlayout.finishRefreshing();
                refreshlayout.finishRefreshLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(mContext, e.getMessage());
                refreshlayout.setLoadMore(true);
                refreshlayout.finishRefreshing();
                refreshlayout.finishRefreshLoadMore();
            }
        }).requestRxNoHttp();
    }

    /**
     * Example: with mItems ids {1,2} and incoming ids {2,3}, the loop finds 2 for existing item 2
     * and removes it from items, so only 3 is appended. The incoming list is changed in place.
     */
    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> items) {
        if(mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            // 如果有相同, 先剔除相同的数据项，再加到mItems中
            QueryShopGoodSimpleMessage.ResultBean error = null;
            for(QueryShopGoodSimpleMessage.ResultBean r : mItems) {
                for (QueryShopGoodSimpleMessage.ResultBean n : items) {
                    if (n.getId() == r.getId()) {
                        error = n;
                        break;
                    }
                }
                items.remove(error);
            }
            mItems.addAll(items);
        }
        // Sorting runs over the whole merged list, so newly loaded items can appear anywhere in
        // the grid, not only at the end.
        if (!type.equals("1")) {
            if (type.equals("2")) {
                Collections.sort(mItems, new ListSortUtil(11, -1));
            } else {
                Collections.sort(mItems, new ListSortUtil(12, 1));
            }
        }
        adapter.notifyDataSetChanged();
        // The listener is set again after each merge. It reads mItems when the click happens, so
        // the position matches the current list.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryShopGoodSimpleMessage.ResultBean item = mItems.get(position);
                Intent it = new Intent(mContext, ProductDetailActivity.class);
                it.putExtra("goodid",item.getId());
                startActivity(it);
            }
        });
    }

    /**
     * Creates one tip dialog on first use, with icon type 1 and a wait message, and reuses it
     * afterwards.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }
}
