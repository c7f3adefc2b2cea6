/*
 * Lists the current user's shop goods page by page so that one can be picked and returned to the
 * calling screen. initWidget sets up the list, its divider and the refresh callbacks, and initData
 * loads the first page. getShopData posts the page request and passes each reply to freshData,
 * which merges the reply into mItems and shows or hides the empty view. mCurrentPage and
 * mPerPageNumber are shared by the request and by the load-more check. Every reply or error
 * re-enables load-more and stops both spinners, and the confirm button hands the chosen goods back
 * through setResult.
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
import com.evlera.nl.adapter.PromotionSelectGoodsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.view.RecycleViewDivider;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class PromotionSelectGoodsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.text_right_btn)
    TextView text_right_btn;
    @Bind(R.id.refreshlayout_whole)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.empty_layout)
    View empty_layout;
    private PromotionSelectGoodsAdapter mAdapter;
    private Handler mHandler = new Handler();
    /**
     * Starts at 1 and is reset to 1 on pull-to-refresh. After a non-empty reply it takes the page
     * number the server reports.
     */
    private int mCurrentPage = 1;
    /**
     * Page size from the last non-empty reply. It stays 0 until such a reply arrives.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;
    private List<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();
    private String shopId;

    @Override
    protected int getContentView() {
        return R.layout.activity_subpromotion;
    }

    @Override
    protected void initWidget() {
        shopId = getIntent().getStringExtra("shopid");
        setTitle();
        LinearLayoutManager msgLinearLayoutManager = new LinearLayoutManager(mContext);
        msgLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(msgLinearLayoutManager);
        recycler_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtil.dip2px(0.5f),
                ContextCompat.getColor(this, R.color.color_black_dddddd)));
        mAdapter = new PromotionSelectGoodsAdapter(mItems, this);
        recycler_view.setAdapter(mAdapter);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared before the request, so freshData sees it empty and adds the
                // reply without the duplicate check.
                mItems.clear();
                mCurrentPage = 1;
                getShopData();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Waits 800 ms on the main thread through mHandler before deciding whether to
                // fetch more.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Picks the next step from how many items are loaded. With 10 per page on
                        // page 1, 10 items request page 2, while 7 items mean the end is reached
                        // and load-more is turned off. An empty list starts again from page 1.
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                            getShopData();
                        } else if (mItems.size() >= (mCurrentPage * mPerPageNumber)) {
                            // the last page was full, so there may be another one
                            mCurrentPage++;
                            getShopData();
                        } else {
                            refreshLayout.setLoadMore(false);
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }
                }, 800);
            }
        });
        // Load-more stays off until the first reply turns it on.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        getShopData();
    }

    public void setTitle() {
        title_msg.setText("选择产品");
        text_right_btn.setText("确认");
    }

    @Override
    @OnClick({R.id.title_back, R.id.text_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back closes the screen with RESULT_CANCELED and no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.text_right_btn:
                Intent selectGoods = new Intent();
                // With no selection the result carries no extra, and the caller reads null for
                // selectedGoods.
                if (null != mAdapter.selectedGoods) {
                    selectGoods.putExtra("selectedGoods", mAdapter.selectedGoods);
                }
                setResult(RESULT_OK, selectGoods);
                finish();
                break;
            default:
                break;
        }
    }

    private void getShopData() {
        // Requires a stored user with at least one result entry. The shop id sent in the request
        // comes from that first entry.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean resultBean = user.getResult().get(0);
        // Posts a queued JSON body with fixed filters (isMySelf, applyState and status all 0) and
        // the current pageNum. A wait dialog built by the listener below is shown while the
        // request runs.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", resultBean.getShopId())
                .addEntityParameter("isMySelf", 0)
                .addEntityParameter("applyState", 0)
                .addEntityParameter("status", 0)
                .addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage queryShopGoodSimpleMessage) {
                        // Code "0" marks success. Any other code shows the server's message and
                        // leaves the list unchanged.
                        if ("0".equals(queryShopGoodSimpleMessage.getCode())) {
                            // Paging fields are taken only from a non-empty reply that has page
                            // info, so an empty last page keeps the previous values.
                            if (queryShopGoodSimpleMessage.getResult() != null && queryShopGoodSimpleMessage.getResult().size() > 0 && queryShopGoodSimpleMessage.getPage() != null) {
                                mCurrentPage = queryShopGoodSimpleMessage.getPage().getNumber();
                                mPerPageNumber = queryShopGoodSimpleMessage.getPage().getSize();
                                mTotalElements = queryShopGoodSimpleMessage.getPage().getTotalElements();
                                mTotalPages = queryShopGoodSimpleMessage.getPage().getTotalPages();
                            }
                            // Called even for a null or empty result, so the empty view is still
                            // updated.
                            freshData(queryShopGoodSimpleMessage.getResult());
                        } else {
                            ToastUtil.showToast(mContext, queryShopGoodSimpleMessage.getMsg());
                        }
                        // These steps run on success and on failure alike: load-more is re-enabled
                        // and both the refresh and load-more spinners stop.
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                        // An error leaves the list as it is but still stops the spinners, so the
                        // user can pull again to retry.
                        refreshLayout.setLoadMore(true);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishRefreshLoadMore();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Merges one page into mItems. When the list is empty the page is added as is. Otherwise, for
     * each existing item, the first incoming item with the same id is removed, and the rest are
     * appended. For example, existing ids 1, 2, 3 and incoming ids 3, 4 give 1, 2, 3, 4.
     */
    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> result) {
        if (result == null) {
            // A null page is treated as an empty one.
            result = new ArrayList<>();
        }
        if (mItems.size() <= 0) {
            mItems.addAll(result);
        } else {
            // drop items already in the list before appending the new page
            QueryShopGoodSimpleMessage.ResultBean duplicate = null;
            for (QueryShopGoodSimpleMessage.ResultBean existing : mItems) {
                for (QueryShopGoodSimpleMessage.ResultBean incoming : result) {
                    if (incoming.getId() == existing.getId()) {
                        duplicate = incoming;
                        break;
                    }
                }
                result.remove(duplicate);
            }
            mItems.addAll(result);
        }
        // The empty view shows only when nothing is loaded, which includes a refresh that returned
        // no goods.
        if (mItems.isEmpty()) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
        // Redraws the whole list after mItems has changed.
        mAdapter.notifyDataSetChanged();
    }
}
