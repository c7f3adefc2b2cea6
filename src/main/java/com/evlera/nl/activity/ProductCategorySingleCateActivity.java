/*
 * Lists the goods of one shop category in a grid, loaded page by page from the server, and opens
 * ProductDetailActivity for a tapped item. initData reads the shop id, category id and name, sets
 * up the adapter over mItems and requests page 1. The refresh layout's load-more callback picks
 * the next page from the item count and the page size, then requests again. Each response updates
 * the page fields, merges items whose ids are not yet listed into mItems and re-enables load-more.
 * Pull-to-refresh only ends its animation after 800 ms.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SellerShopGoodGridAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductCategorySingleCateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.refreshlayout_singlecate)
    MaterialRefreshLayout refreshlayout_singlecate;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.category_name)
    TextView category_name;

    private int catgeid = 0;
    private int shopid = 0;
    /**
     * Bound to the looper of the thread that runs initWidget; only postDelayed is used on it.
     */
    private Handler mHandler = null;
    private LoadingDialog mDialog = null;
    private List<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();
    private SellerShopGoodGridAdapter adapter = null;
    /**
     * The page to request, starting at 1; it is overwritten with the server's page number after
     * each non-empty response.
     */
    private int mCurrentPage = 1;
    /**
     * Page size reported by the server; it stays 0 until a response with page data arrives.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_productcategory_singlecate;
    }

    @Override
    protected void initWidget() {
        text_title.setText("商品分类");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                }
            }
        };

        refreshlayout_singlecate.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh requests nothing; it only stops the spinner after the delay.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout_singlecate.finishRefreshing();
                    }
                }, 800);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with page size 10 and page 2 current, 20 items advance to page
                        // 3, while 17 items keep page 2 and request it again, with freshData
                        // dropping the ids already listed. While mPerPageNumber is still 0, any
                        // non-empty list advances the page.
                        if (mItems.size() == 0) {
                            // 第一页
                            mCurrentPage = 1;
                        } else {
                            // 判断是否是一个合法的页
                            if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                // 可能还有下一页
                                mCurrentPage++;
                            }
                        }
                        getShopData();
                    }
                }, 800);
            }
        });
        // Load-more stays off until the first response re-enables it, so pulling up cannot start a
        // second request before the initial one returns.
        refreshlayout_singlecate.setLoadMore(false);
        refreshlayout_singlecate.finishRefreshing();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0, which the check below rejects.
            catgeid = intent.getIntExtra("catgeid", 0);
            shopid = intent.getIntExtra("shopid", 0);
            String categname = intent.getStringExtra("categname");
            category_name.setText(categname);
        }
        gridview.setFocusable(false);

        // Either id being zero closes the screen without a request.
        if (catgeid == 0 || shopid == 0) {
            ToastUtil.showToast(mContext, "商品类型ID或店铺ID不能为空");
            finish();
        } else {
            // Starts from an empty list and page 1, so the first batch is added whole by
            // freshData.
            mItems.clear();
            mCurrentPage = 1;
            adapter = new SellerShopGoodGridAdapter(ProductCategorySingleCateActivity.this, mItems);
            gridview.setAdapter(adapter);
            // The dialog is shown only for the first load; later page loads use the refresh
            // layout's indicator, and dismissing it in the callbacks is repeated each time.
            getLoadingDialog().show();
            getShopData();
        }
    }

    /**
     * Posts shop id, category id and mCurrentPage as a JSON object body; the reply is parsed as
     * QueryShopGoodSimpleMessage.
     */
    private void getShopData() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", shopid)
                .addEntityParameter("shopCommodityTypeId", catgeid)
                .addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        getLoadingDialog().dismiss();
                        // Only the code "0" counts as success; any other code just shows the
                        // server's message.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (response.getPage() != null) {
                                    // The server's page values replace the local ones, so the next
                                    // load-more calculation starts from what the server reports.
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }
                                freshData(response.getResult());
                            } else {
                                // An empty result is reported only on page 1; an empty later page
                                // changes nothing and leaves the page fields as they were.
                                if (mCurrentPage == 1 && (response.getResult() == null || response.getResult().size() <= 0)) {
                                    ToastUtil.showToast(mContext, "该类型下没有商品信息");
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // Every outcome, success or failure, re-enables load-more and stops both
                        // refresh animations.
                        refreshlayout_singlecate.setLoadMore(true);
                        refreshlayout_singlecate.finishRefreshing();
                        refreshlayout_singlecate.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(ProductCategorySingleCateActivity.this, e.getMessage());
                        refreshlayout_singlecate.setLoadMore(true);
                        refreshlayout_singlecate.finishRefreshing();
                        refreshlayout_singlecate.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();
    }

    /**
     * The first batch is added whole. Later batches are filtered in place, so items whose id is
     * already in mItems are not added twice.
     */
    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> resultBean) {
        if (mItems.size() <= 0) {
            mItems.addAll(resultBean);
        } else {
            QueryShopGoodSimpleMessage.ResultBean error = null;
            // Example: mItems holds ids 1 to 10 and the batch holds 9 to 12. Matching removes 9
            // and 10 from the batch, and 11 and 12 are appended.
            for (QueryShopGoodSimpleMessage.ResultBean item : mItems) {
                for (QueryShopGoodSimpleMessage.ResultBean item1 : resultBean) {
                    if (item1.getId() == item.getId()) {
                        error = item1;
                        break;
                    }
                }
                // error carries over between outer iterations, so an unmatched item repeats the
                // removal of an entry that is already gone and nothing more is removed.
                resultBean.remove(error);
            }
            mItems.addAll(resultBean);
        }
        adapter.notifyDataSetChanged();

        // The listener is set again after every batch; it reads mItems at click time, so the
        // tapped position maps to the current list.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryShopGoodSimpleMessage.ResultBean item = mItems.get(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // Only the item's id is passed to the detail screen.
                intent.putExtra("goodid", item.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Created on first use and reused, so show and every dismiss act on one instance.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
