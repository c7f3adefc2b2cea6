/*
 * Lists shop goods that match a search key, loaded page by page from the retailer service into a
 * grid. initData starts at page 1 and calls getShopData. Each successful response updates the
 * paging fields and passes the goods to freshData, which appends the items whose id is not yet
 * shown. freshData then records the search key once for type "1", or re-sorts the whole list for
 * other types. Pull-to-load-more picks the next page from how many items are held, and tapping a
 * cell opens the product detail screen with that item's id.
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
import com.evlera.nl.bean.AddScSearchRecord;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.ListSortUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 搜索商品详情
 */

public class SearchProductHomeFragment extends BaseFragment {

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout           refreshlayout;
    @Bind(R.id.gridview)
    GridView                        gridview;
    @Bind(R.id.progressBar)
    ProgressBar                     progressBar;

    private String                  type;
    private ArrayList<String>       values                          = new ArrayList<>();
    private Handler                 mHandler                        = null;
    private String                  mKey                            = null;
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean>    mItems = new ArrayList<>();//展示的商品数组
    private SearchProductGridAdapter adapter                        = null;
    private QUMITipDialog           mDialog                         = null;
    private boolean                 isRecord                        = false;//是否成功插入搜索记录


    private int                     mCurrentPage                    = 1; //当前页数,初始值为1；
    /**
     * Stays 0 until a response carries page info. While it is 0, the load-more check advances the
     * page for any non-empty list.
     */
    private int                     mPerPageNumber                  = 0; //当前页展示数
    private int                     mTotalElements                  = 0; //总数
    private int                     mTotalPages                     = 0; //总共的页数


    /**
     * type chooses the handling in freshData: "1" records the key and other values sort the list.
     * key is sent as the name filter in every goods request.
     */
    public static SearchProductHomeFragment newInstance(String type, String key) {
        SearchProductHomeFragment fragment = new SearchProductHomeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
        mKey = bundle.getString("key");
    }

    @Override
    protected void initWidget(View root) {
        // Binds to the looper of the thread running initWidget, and the delayed runnables below
        // run on that thread.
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
                // Pull-down refresh loads nothing; it only closes the refresh indicator after 800
                // ms.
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
                        // Picks the page to request. With mCurrentPage 1 and mPerPageNumber 10,
                        // holding 10 items gives 10 >= 10, so page 2 is requested. Holding 7 items
                        // keeps page 1, and freshData drops the repeated items that come back.
                        if (mItems.size() == 0) {//查询显示的数据为0
                            mCurrentPage = 1;
                        } else if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                            mCurrentPage = mCurrentPage + 1;
                        }
                        getShopData();
                    }
                }, 1000);
            }
        });
        // Load-more stays off until the first response or error turns it on, so the user cannot
        // page before the first page has arrived.
        refreshlayout.setLoadMore(false);
        refreshlayout.finishRefreshing();

    }

    @Override
    protected void initData() {

        // Starts from an empty list and page 1, so new results are not mixed with earlier ones.
        mItems.clear();
        mCurrentPage = 1;
        adapter = new SearchProductGridAdapter(mContext, mItems);
        gridview.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        getShopData();
    }

    //获取相关的店铺商品数据
    private void getShopData() {
        // Posts the key and the current page as a JSON body. Both callbacks turn load-more back on
        // and close both indicators, so a failed page can be retried by pulling again.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("name", mKey)
                .addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        if ("0".equals(response.getCode())){
                            // An empty result changes neither the paging fields nor the list.
                            if (response.getResult() != null && response.getResult().size() > 0){
                                if (response.getPage() != null){
                                    // The server's page number overwrites mCurrentPage, so the
                                    // next load-more works from what the server reports rather
                                    // than from what was asked.
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }
                                freshData(response.getResult());
                            }
                        } else {
                            // A code other than "0" shows the server message and leaves the list
                            // as it is.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }

                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();
    }

    /**
     * 刷新列表数据 --防止返回的同一数据是有交叉的
     * 主要是为了解决 返回交叉数据的问题
     */
    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> body){
        // When nothing is shown yet, the whole body is taken as is.
        if (mItems.size() <= 0){//当没有数据的情况下
            mItems.addAll(body);
        } else { //当已经有数据，则先全部和body判断重复
            /**
             * 去除了相关的重复数据
             */
            QueryShopGoodSimpleMessage.ResultBean mCurrentItem = null;
            // For each item already shown, the first body item with the same id is removed from
            // body, so only new ids are appended. This changes the list that was passed in.
            for (QueryShopGoodSimpleMessage.ResultBean item : mItems){
                for (QueryShopGoodSimpleMessage.ResultBean bodyItme : body){
                    if (bodyItme.getId() == item.getId()){
                        mCurrentItem = bodyItme;
                        break;
                    }
                }
                body.remove(mCurrentItem);
            }
            mItems.addAll(body);
        }

        // type must be non-null here, since equals is called on it.
        if (type.equals("1")) {//按类型处理
            // isRecord becomes true only when the record request returns code "0", so a failed
            // record is tried again when the next page arrives.
            if (!isRecord && mItems.size() > 0) {//确保搜索记录只提交一次
                processRecordKey();//记录搜索记录信息
            }
        } else if (type.equals("2")) {
            // The whole list is sorted after each append, so items loaded earlier can change
            // position.
            Collections.sort(mItems, new ListSortUtil(11, -1));
        } else {
            Collections.sort(mItems, new ListSortUtil(12, 1));
        }
        adapter.notifyDataSetChanged();

        /**
         * 跳转至商品详情界面
         */
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                QueryShopGoodSimpleMessage.ResultBean item = mItems.get(i);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("goodid", item.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 处理 关键词 向服务器记录信息 -- 后台记录
     */
    private void processRecordKey() {

        // Sends the search key with record type 1. Only the result code is used, and only to set
        // isRecord.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/retailersService/addSCSearchKey")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("key", mKey)
                .addEntityParameter("type", 1)
                .transitionToRequest()
                .builder(AddScSearchRecord.class, new OnIsRequestListener<AddScSearchRecord>() {
                    @Override
                    public void onNext(AddScSearchRecord response) {
                        if ("0".equals(response.getCode())) {
                            isRecord = true;
                        } else {
                            isRecord = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRecord = false;
                    }
                }).requestRxNoHttp();
    }

    /**
     * Builds the loading dialog on the first call and returns that same instance afterwards.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }
}
