/*
 * Lists the current user's published items for one of five promotion kinds, chosen by the integer
 * "type" extra, and lets the user add, delete or open them. initWidget reads the kind and sets up
 * the list, the divider and pull-to-refresh. initData then loads page 1 through getData, which
 * picks a per-kind query endpoint and posts the user id and page number. Each response passes
 * through freshData, which appends only items whose id is not already listed and toggles the empty
 * view. mItems is the list the adapter reads, so every change to it ends in notifyDataSetChanged.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SubPromotionAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.SubPromotionBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.listener.RecycleViewItemListener;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as the click handler for the title buttons, the adapter's delete listener
 * and the list's item listener.
 */
public class SubPromotionActivity extends BaseActivity implements View.OnClickListener, SubPromotionAdapter.OnItemDeleteListener, RecycleViewItemListener {
    /**
     * These codes arrive as the "type" extra and pick the title, endpoints and divider. For the
     * non-VIP kinds the code is also the request code for the publish screen.
     */
    public static final int SUB_TYPE_FREERUSHBUY = 1;
    public static final int SUB_TYPE_EXCHANGE = 2;
    public static final int SUB_TYPE_SLIDESCREENADV = 3;
    public static final int SUB_TYPE_SHOPVIP = 4;
    public static final int SUB_TYPE_LIVEVIP = 5;

    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.refreshlayout_whole)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.empty_layout)
    View empty_layout;


    /**
     * Used only to delay load-more by 800 ms, so the retry runs on the thread the activity was
     * built on.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays 0 when the "type" extra is absent, and getData then treats it as invalid and closes
     * the screen.
     */
    private int curType;
    private int mCurrentPage = 1;    //记录当前已经加载到了第几页
    private int mPerPageNumber = 0;   //每页显示商品的数目
    private int mTotalElements = 0;   //商品总的记录数
    private int mTotalPages = 0;      //商品总的页数


    /**
     * The adapter receives this same list object, so it must be changed in place and never
     * reassigned.
     */
    private List<SubPromotionBean.ResultBean> mItems = new ArrayList<>();
    private SubPromotionAdapter mAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_subpromotion;
    }

    @Override
    protected void initWidget() {
        curType = getIntent().getIntExtra("type", 0);
        setTitle();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);

        // Slide-screen entries get a thin 1dp line; every other kind gets a 10dp gap in a
        // different colour.
        if (curType == SUB_TYPE_SLIDESCREENADV) {
            recycler_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtil.dip2px(1), ContextCompat.getColor(this, R.color.color_black_dddddd)));
        } else {
            recycler_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtil.dip2px(10), ContextCompat.getColor(this, R.color.gray4)));
        }
        // The adapter shares mItems and is told curType, and the activity registers itself for
        // item clicks.
        mAdapter = new SubPromotionAdapter(mItems, this, curType, this);
        mAdapter.setItemListener(this);
        recycler_view.setAdapter(mAdapter);

        //设置下拉刷新和上拉加载更多
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing first makes freshData take its empty-list branch, so the new page 1
                // replaces the list instead of merging into it.
                mItems.clear();
                mCurrentPage = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page advances only when the list already fills every page up to the current
                // one. For example, with 10 per page, page 2 and 20 items, page 3 is requested;
                // with 15 items, page 2 is fetched again and freshData drops the repeats by id.
                // While mPerPageNumber is still 0, any non-empty list advances the page.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage += 1;
                            }
                        }
                        getData();
                    }
                }, 800);
            }
        });
        // Load-more stays off until the first response or error turns it on, so it cannot fire
        // before a page has loaded.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * A type outside the five codes leaves the title text as the layout set it.
     */
    public void setTitle() {
        switch (curType) {
            case SUB_TYPE_FREERUSHBUY:
                title_msg.setText("新人专享区");
                break;
            case SUB_TYPE_EXCHANGE:
                title_msg.setText("商品兑换区");
                break;
            case SUB_TYPE_SLIDESCREENADV:
                title_msg.setText("划屏推广");
                break;
            case SUB_TYPE_SHOPVIP:
                title_msg.setText("VIP商品");
                break;
            case SUB_TYPE_LIVEVIP:
                title_msg.setText("直播商品");
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.text_right_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_right_btn:
                // The two VIP kinds go to PublishVIPActivity with 1 or 2. Other kinds start
                // PublishPromotionActivity for a result, and an OK result reloads the list.
                if (curType == SUB_TYPE_SHOPVIP) {
                    PublishVIPActivity.start(this, 1);
                } else if (curType == SUB_TYPE_LIVEVIP) {
                    PublishVIPActivity.start(this, 2);
                } else {
                    Intent intent = new Intent(this, PublishPromotionActivity.class);
                    intent.putExtra("type", curType);
                    startActivityForResult(intent, curType);
                }
                break;
        }
    }

    /**
     * Chooses the query endpoint from curType and requests page mCurrentPage. An unknown type
     * shows an error toast and closes the activity before any request is built.
     */
    private void getData() {
        String url;
        switch (curType) {
            case SUB_TYPE_FREERUSHBUY:
                url = "http://www.service-host.example/nl_service/mpService/queryReleaseRushBuy";
                break;
            case SUB_TYPE_EXCHANGE:
                url = "http://www.service-host.example/nl_service/mpService/queryExchange";
                break;
            case SUB_TYPE_SLIDESCREENADV:
                url = "http://www.service-host.example/nl_service/mpService/querySlideScreenAdv";
                break;
            case SUB_TYPE_SHOPVIP:
                url = "http://www.service-host.example/nl_service/mpService/queryVIPCommodity";
                break;
            case SUB_TYPE_LIVEVIP:
                url = "http://www.service-host.example/nl_service/mpService/queryDirectSeedingSellCommodity";
                break;
            default:
                ToastUtil.showToast(this, "参数错误");
                finish();
                return;
        }
        // Expects a User stored under "user" whose result list has at least one entry; the first
        // entry's id is sent as userId.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);
        RxRequestJsonObjectEntity rxRequestJsonObjectEntity = RxNoHttpUtils.rxNoHttpRequest().post().url(url)
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("pageNum", mCurrentPage);
        // Only the exchange query carries the extra isMyself flag, set to 0.
        switch (curType) {
            case SUB_TYPE_EXCHANGE:
                rxRequestJsonObjectEntity = rxRequestJsonObjectEntity.addEntityParameter("isMyself", 0);
                break;
        }
        // The request gets a loading dialog that cannot be cancelled, so the user cannot dismiss
        // it while the call runs.
        rxRequestJsonObjectEntity.transitionToRequest().setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(SubPromotionBean.class, new OnIsRequestListener<SubPromotionBean>() {
                    @Override
                    public void onNext(SubPromotionBean response) {
                        // A code of "0" means success; any other code shows the server's message
                        // and leaves the list unchanged.
                        if ("0".equals(response.getCode())) {
                            if (response.result != null && response.result.size() > 0) {
                                if (response.getPage() != null) {
                                    // The server's page number replaces the local counter, so the
                                    // next load-more compares the list size against the server's
                                    // own page and page size.
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }
                                freshData(response.result);
                            } else {
                                // An empty result still goes through freshData so the empty view
                                // is updated. The publish hint appears only when page 1 comes back
                                // empty.
                                freshData(new ArrayList<SubPromotionBean.ResultBean>());
                                if (mCurrentPage == 1) {
                                    ToastUtil.showToast(mContext, "您还没有发布产品，点击发布增加");
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // Whatever the outcome, load-more is re-enabled and both refresh
                        // indicators are stopped; onError does the same, so the layout never stays
                        // spinning.
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();

    }


    /**
     * Merges a page into mItems. When mItems is empty, every item is added as is; otherwise each
     * incoming item whose id matches a listed one is removed from the incoming list before the
     * rest are appended. For example, listed ids {1,2} and incoming {2,3} leave {1,2,3}. The
     * incoming list itself is modified.
     */
    private void freshData(List<SubPromotionBean.ResultBean> items) {
        if (mItems.isEmpty()) {
            mItems.addAll(items);
        } else {
            SubPromotionBean.ResultBean error = null;
            for (SubPromotionBean.ResultBean old : mItems) {
                for (SubPromotionBean.ResultBean resultBean : items) {
                    if (resultBean.id == old.id) {
                        error = resultBean;
                        break;
                    }
                }
                if (error != null) {
                    items.remove(error);
                }
            }
            mItems.addAll(items);
        }

        // The empty placeholder shows only when the whole accumulated list is empty, not when a
        // single page comes back empty.
        if (mItems.isEmpty()) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from page 1, whatever the request code, so newly published items
        // appear.
        if (resultCode == RESULT_OK) {
            mItems.clear();
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    public void onItemDelete(final int position) {
        // An out-of-range position, or any exception while the request is built, ends in a toast
        // with the exception's message.
        try {
            SubPromotionBean.ResultBean remove = mItems.get(position);
            String url;
            switch (curType) {
                case SUB_TYPE_FREERUSHBUY:
                    url = "http://www.service-host.example/nl_service/mpService/deleteReleaseRushBuy";
                    break;
                case SUB_TYPE_EXCHANGE:
                    url = "http://www.service-host.example/nl_service/mpService/deleteExchange";
                    break;
                case SUB_TYPE_SLIDESCREENADV:
                    url = "http://www.service-host.example/nl_service/mpService/deleteSlideScreenAdv";
                    break;
                case SUB_TYPE_SHOPVIP:
                    url = "http://www.service-host.example/nl_service/mpService/deleteVIPCommodity";
                    break;
                case SUB_TYPE_LIVEVIP:
                    url = "http://www.service-host.example/nl_service/mpService/deleteDirectSeedingSellCommodity";
                    break;
                // Unlike getData, an unknown type here only shows a toast and keeps the screen
                // open.
                default:
                    ToastUtil.showToast(this, "参数错误");
                    return;
            }
            RxNoHttpUtils.rxNoHttpRequest().post().url(url)
                    .setQueue(true).requestJsonObjectEntity()
                    .addEntityParameter("id", remove.id)
                    .transitionToRequest().setDialogGetListener(new DialogGetListener() {
                @Override
                public Dialog getDialog() {
                    LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                    loadingDialog.setMessage("请稍等...");
                    loadingDialog.setCancelable(false);
                    return loadingDialog;
                }
            }).builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (!"0".equals(response.getCode())) {
                        ToastUtil.showToast(SubPromotionActivity.this, response.getMsg());
                        return;
                    }
                    ToastUtil.showToast(SubPromotionActivity.this, "删除成功");
                    // Removal uses the position captured when delete was tapped, not a fresh
                    // lookup by id.
                    mItems.remove(position);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(SubPromotionActivity.this, e.getMessage());
                }
            }).requestRxNoHttp();
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only slide-screen items react to a tap; they open their log screen with the item id as
        // "advId". Other kinds ignore taps.
        if (curType == SUB_TYPE_SLIDESCREENADV) {
            SubPromotionBean.ResultBean resultBean = mItems.get(position);
            Intent intent = new Intent(this, SlideScreenAdvLogActivity.class);
            intent.putExtra("advId", resultBean.id);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are not consumed.
        return false;
    }
}
