/*
 * Shows a paged list of promoted goods near a location passed in as the "lat" and "lng" intent
 * extras. initData sets up the RecyclerView and pull-to-refresh, requests page 1, and starts a
 * handler loop that asks the adapter to refresh distances every second until onDestroy removes the
 * pending message. Pulling down resets pageIndex to 1 and loading more increments it. getlistData
 * posts the current page and coordinates, and its callback either adds the results through
 * addData, which clears the list first on page 1, or shows the no-data view.
 */
package com.evlera.nl.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.HuodongcuxiaoAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessageCuXiao;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.util.ILog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class CuXiaoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recycler_view_huodongcuxiao)
    RecyclerView recycler_view_huodongcuxiao;

    @Bind(R.id.nodata_cuxiao)
    RelativeLayout nodata;

    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    SuperSwipeRefreshLayoutUtil ssru;

    HuodongcuxiaoAdapter huodongcuxiaoAdapter;
    /**
     * Passed to the adapter in initRecyclerView; addData changes this list and then calls
     * notifyDataSetChanged.
     */
    List<QueryShopGoodSimpleMessageCuXiao.ResultBean> huodongcuxiaoItems = new ArrayList<>();
    /**
     * 1-based page sent as pageNum; addData treats the value 1 as a fresh load and clears old
     * rows.
     */
    int pageIndex = 1;

    String Latitude, Longitude;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing message 1, handleMessage would keep re-posting itself after the
        // activity is destroyed.
        handler.removeMessages(1);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cu_xiao;
    }

    @Override
    protected void initWidget() {


    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, so either coordinate can be null when
        // getlistData builds its request.
        Latitude = mIntent.getStringExtra("lat");
        Longitude = mIntent.getStringExtra("lng");
        // The adapter has to exist before getlistData runs, because the response path calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        initSwipeRefreshLayout();
        getlistData();
        // Starts the refresh loop; each handled message schedules the next one a second later.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    // Refreshes the distances shown in the list once per second
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (huodongcuxiaoAdapter != null)
                        huodongcuxiaoAdapter.refreshDistance();
                    // Re-posting after each tick keeps the loop going; removing message 1 in
                    // onDestroy is the only place it ends.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                ILog.d("onLoad");
                // The page advances before the request, so page 2 follows page 1 and addData
                // appends instead of clearing.
                pageIndex++;
                getlistData();
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes addData clear the old rows once the fresh page arrives.
                pageIndex = 1;
                getlistData();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
    }

    public void initRecyclerView() {
        recycler_view_huodongcuxiao.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        huodongcuxiaoAdapter = new HuodongcuxiaoAdapter(this, huodongcuxiaoItems, false);
        recycler_view_huodongcuxiao.setAdapter(huodongcuxiaoAdapter);
    }

    private void showNoData() {
        recycler_view_huodongcuxiao.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    private void hideNoData() {
        recycler_view_huodongcuxiao.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }

    public void addData(List<QueryShopGoodSimpleMessageCuXiao.ResultBean> list) {
        // A null list, as passed by the empty and error paths, leaves the rows untouched.
        if (list != null) {
            // Page 1 replaces the rows, later pages append. Example: refreshing with 10 rows shown
            // and 5 returned leaves 5 rows.
            if (pageIndex == 1) {
                huodongcuxiaoItems.clear();
            }
            huodongcuxiaoItems.addAll(list);
            huodongcuxiaoAdapter.notifyDataSetChanged();
        }
    }

    public void getlistData() {
        // The request reads pageIndex and the coordinates at call time, so callers must set
        // pageIndex before calling.
        RxRequestJsonObjectEntity re = RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/retailersService/querySideCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("pageNum", pageIndex)
                .addEntityParameter("lng", Longitude)
                .addEntityParameter("lat", Latitude);
        re.transitionToRequest()
                .builder(QueryShopGoodSimpleMessageCuXiao.class, new OnIsRequestListener<QueryShopGoodSimpleMessageCuXiao>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessageCuXiao response) {
                        // The list is shown only for code "0" with at least one result. Any other
                        // code, or an empty result, switches to the no-data view on page 1.
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                hideNoData();
                                addData(response.getResult());
                            }
                        } else {
                            if (pageIndex == 1) {
                                showNoData();
                            }
                            // addData(null) changes nothing, so rows from earlier pages stay
                            // visible when a later page comes back empty.
                            addData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike an empty reply, an error shows the no-data view whatever the
                        // page, hiding any rows already loaded.
                        showNoData();
                        addData(null);
                    }
                }

                )

                .requestRxNoHttp();
    }

}
