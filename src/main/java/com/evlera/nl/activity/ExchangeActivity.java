/*
 * Shows the points mall exchange list as pages, with pull-to-refresh and load-more. initWidget
 * reads the cached user, builds the list and the swipe helper, then asks for page 1. The helper's
 * callbacks change pageIndex and call queryExchange again. Each reply goes through addData, which
 * replaces the list on page 1 and appends on later pages, and showData then switches between the
 * list and the empty view. pageIndex is shared state, read by the request and by both display
 * methods.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.ExchangeAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryExchange;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.nodata)
    LinearLayout nodata;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    //adapter
    ExchangeAdapter mAdapter;
    /**
     * addData changes this list in place and then notifies the adapter that was built from it.
     */
    List<QueryExchange.ResultBean> items;
    /**
     * Page 1 means a fresh load: addData clears the list and showData may show the empty view.
     */
    private int pageIndex = 1;  //页码
    SuperSwipeRefreshLayoutUtil ssru;
    User user;
    User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initWidget() {
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        text_title.setText("积分商城");
        initRecyclerView();
        initSwipeRefreshLayout();
        // The first request comes after both setup calls, because its reply uses ssru and the
        // items list.
        queryExchange();
    }

    @Override
    protected void initData() {
    }

    /******
     * Used to Initializ the RecyclerView
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items = new ArrayList<>();
        mAdapter = new ExchangeAdapter(mContext, items);
        recyclerView.setAdapter(mAdapter);
    }


    /******
     * Used to initialize SwipeRefreshLayout
     */
    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                // pageIndex goes up before the request, so after two load-more calls the request
                // asks for page 3.
                pageIndex++;
                queryExchange();
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                pageIndex = 1;
                queryExchange();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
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

    //积分商城兑换列表
    public void queryExchange() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/mpService/queryExchange")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("isMyself",1) // 是否自己
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // The loading dialog cannot be cancelled, so it blocks the screen until
                        // the request ends.
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(QueryExchange.class, new OnIsRequestListener<QueryExchange>() {
                    @Override
                    public void onNext(QueryExchange quickChoice) {
                        if ("0".equals(quickChoice.getCode())) {
                            // Load-more turns off once the reported page number reaches the total.
                            // For example, number 3 with totalPages 3 gives setLoad(false), while
                            // number 2 with totalPages 3 keeps it on.
                            if (quickChoice.getPage().getNumber() >= quickChoice.getPage().getTotalPages()) {
                                ssru.setLoad(false);
                            } else {
                                ssru.setLoad(true);
                            }
                            // A reply with a success code adds data even when it returns zero
                            // rows.
                            addData(quickChoice.getResult());
                        } else {
                            Toast.makeText(mContext, quickChoice.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // Any request error, even a failed load-more, closes the whole screen.
                        finish();
                    }
                }).requestRxNoHttp();
    }

    /*******
     *   Used to add data
     ******/
    public void addData(List<QueryExchange.ResultBean> datas) {
        // Clearing only on page 1 lets later pages add to what is already shown.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(datas);
        showData();
    }

    /*******
     *  Used to Display Data
     ******/
    public void showData() {
        // The empty view appears only when page 1 has no items; an empty later page leaves the
        // list visible.
        if (pageIndex == 1 && items.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

}
