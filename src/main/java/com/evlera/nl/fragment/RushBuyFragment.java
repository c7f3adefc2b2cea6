/*
 * Lists rush-buy goods page by page for the start time passed as the title argument. initWidget
 * reads that title and the stored user, builds the list and its adapter, wires pull-to-refresh and
 * load-more through SuperSwipeRefreshLayoutUtil, and sends the first request, so initData has
 * nothing left to do. pageIndex is the state they share: refresh resets it to 1, load advances it,
 * a failed request steps it back, and addData uses it to decide between replacing and appending.
 * Each successful response also decides whether further loading is allowed.
 */
package com.evlera.nl.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.RushBuyAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryReleaseRushBuy;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class RushBuyFragment extends BaseFragment {

    User.ResultBean userBean;
    User user;

    List<QueryReleaseRushBuy.Goods> items;

    RushBuyAdapter mAdapter;
    public static final String BUNDLE_TITLE = "title";
    /**
     * It is kept only when the fragment has no arguments. Otherwise it becomes the title argument,
     * which is sent as startTime.
     */
    private String mTitle = "DefaultValue";

    SuperSwipeRefreshLayoutUtil ssru;
    private int pageIndex = 1;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.nodata)
    LinearLayout nodata;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush_buy;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        // A User must already be stored under "user", and its first result is passed to the
        // adapter.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // The list and adapter must exist before the first request, because its response is
        // written into items.
        initRecyclerView();
        initSwipeRefreshLayout();
        queryReleaseRushBuy();
    }


    @Override
    protected void initData() {

    }

    public static RushBuyFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        RushBuyFragment fragment = new RushBuyFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    public void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter shares this list, so addData changes it in place and then notifies.
        items = new ArrayList<>();
        mAdapter = new RushBuyAdapter(mContext, items, userBean);
        recyclerView.setAdapter(mAdapter);
    }

    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {

            @Override
            public void onRefresh() {
                // Resets pageIndex to 1 and reloads the first page.
                pageIndex = 1;
                queryReleaseRushBuy();
            }

            @Override
            public void onLoad() {
                // The page is advanced before the request. onError steps it back.
                pageIndex++;
                queryReleaseRushBuy();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();


    }


    /**
     * 获取抢购商品列表
     */
    public void queryReleaseRushBuy() {

        // Sends startTime from the title, status 1 and the current pageIndex. The dialog listener
        // supplies a non-cancelable loading dialog for the request.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.retail-service.example/nl_service/mpService/queryReleaseRushBuy")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("startTime", mTitle)
                .addEntityParameter("status", 1)
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })

                .builder(QueryReleaseRushBuy.class, new OnIsRequestListener<QueryReleaseRushBuy>() {
                    @Override
                    public void onNext(QueryReleaseRushBuy response) {
                        if ("0".equals(response.getCode())) {
                            // Example: page number 3 of 3 total pages disables load-more, while
                            // page 1 of 3 keeps it enabled.
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                ssru.setLoad(false);
                            } else {
                                ssru.setLoad(true);
                            }
                            addData(response.getResult());
                        } else {
                            // A non-zero code only shows the message, and pageIndex and the list
                            // stay as they are.
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Never goes below 1. Example: if loading page 3 fails, pageIndex drops
                        // back to 2, so the next load asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();

    }

    /**
     * 加数据
     */

    public void addData(List<QueryReleaseRushBuy.Goods> list) {
        // Page 1 replaces the whole list, and every later page is appended.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(list);
        showData();
    }

    /**
     * 显示数据
     */
    public void showData() {
        // Only an empty first page swaps the list for the empty-state view. Any other case shows
        // the list and redraws it.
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
