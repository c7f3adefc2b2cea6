/*
 * Shows a shop's goods in a grid, fetched page by page with optional sorting. initData sets the
 * sort bar's visibility by type, hooks the two sort labels, binds the adapter to the shared mItems
 * list and calls getWholeGoodForShop. Each successful response updates the page counters and
 * passes the goods to freshData, which merges them by id and makes a grid cell open the product
 * detail screen. A sort click resets mCurrentPage to 0, so the next non-empty response replaces
 * the list. The public accessors let other code read the items and page state and set a page
 * before calling getWholeGoodForShop.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.adapter.SellerShopGoodGridAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.MultiImageShowGridView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class SellerDianpuDetailFragment extends BaseFragment {

    private String type = null;
    /**
     * shopId and order come from the arguments; order picks the sort key sent to the server, with
     * 2 set by xiaoliang_order and 1 by price_order.
     */
    private int shopId = 0;
    private int order = 0;
    /**
     * Sort direction flags, each toggled between 1 and 0 by a click on its label; only the flag
     * that matches order is sent, as orderType.
     */
    private int orderType_xiaoliang = 1;
    private int orderType_price = 1;

    @Bind(R.id.gridview)
    MultiImageShowGridView gridview;
    @Bind(R.id.order_detail_seller)
    LinearLayout mOrderPaiXu;
    @Bind(R.id.xiaoliang_order)
    TextView xiaoliang_order;
    @Bind(R.id.price_order)
    TextView price_order;
    @Bind(R.id.price_order_img)
    ImageView price_order_img;

    private QUMITipDialog mDialog = null;
    private SellerShopGoodGridAdapter mAdapter = null;
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();

    private User mLoginUser = null;
    private Handler mHandler = new Handler();
    private int mCurrentPage = 1;
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    /**
     * Packs type, shopId and order into the arguments Bundle for initBundle to read.
     */
    public static SellerDianpuDetailFragment newInstance(String type, int shopId, int order) {
        SellerDianpuDetailFragment fragment = new SellerDianpuDetailFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("shopId", shopId);
        args.putInt("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same list object the adapter was built with, not a copy.
     */
    public ArrayList<QueryShopGoodSimpleMessage.ResultBean> getInnerItems() {
        return mItems;
    }

    public int getPerPageNumber() {
        return mPerPageNumber;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Callers set the page here before calling getWholeGoodForShop; a value of 0 makes the next
     * non-empty response clear the list before merging.
     */
    public void setCurrentPage(int page) {
        this.mCurrentPage = page;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_dianpudetail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
        shopId = bundle.getInt("shopId", 0);
        order = bundle.getInt("order", 0);
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void initData() {
        // The sort bar is shown only for type "1", the only type for which getWholeGoodForShop
        // sends orderType.
        if (type.equals("1")) {
            mOrderPaiXu.setVisibility(View.VISIBLE);
        } else {
            mOrderPaiXu.setVisibility(View.GONE);
        }
        xiaoliang_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliang_order.setTextColor(Color.parseColor("#d8863c"));
                price_order.setTextColor(Color.parseColor("#666666"));
                // Page 0 tells the response handler to replace the current list
                mCurrentPage = 0;
                order = 2;
                // Example: because the flag starts at 1, the first click on this label sends
                // orderType 0, the next click sends 1, and so on.
                if (orderType_xiaoliang == 1) {
                    orderType_xiaoliang = 0;
                } else {
                    orderType_xiaoliang = 1;
                }
                getWholeGoodForShop();
            }
        });
        price_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliang_order.setTextColor(Color.parseColor("#666666"));
                price_order.setTextColor(Color.parseColor("#d8863c"));
                mCurrentPage = 0;
                order = 1;
                if (orderType_price == 1) {
                    orderType_price = 0;
                    // The arrow icon follows the flag: 0 shows the up arrow and 1 the down arrow.
                    price_order_img.setImageResource(R.mipmap.bhome_price_up);
                } else {
                    orderType_price = 1;
                    price_order_img.setImageResource(R.mipmap.bhome_price_down);
                }
                getWholeGoodForShop();
            }
        });
        mLoginUser = (User) getDataKeeper().get("user");
        mCurrentPage = 1;
        mItems.clear();
        mAdapter = new SellerShopGoodGridAdapter(mContext, mItems);
        gridview.setFocusable(false);
        gridview.setAdapter(mAdapter);
        getWholeGoodForShop();
    }

    public void getWholeGoodForShop() {
        RxRequestJsonObjectEntity rje = RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", shopId)
                .addEntityParameter("pageNum", mCurrentPage)
                .addEntityParameter("order", order);
        // Type "1" also sends the direction of the active sort key; type "2" instead sends
        // shopCommodityTypeId -1; other types send neither.
        if (type.equals("1")) {
            int ordertype;
            if (order == 2) {
                ordertype = orderType_xiaoliang;
            } else {
                ordertype = orderType_price;
            }
            rje = rje.addEntityParameter("orderType", ordertype);
        }
        if (type.equals("2")) {
            rje = rje.addEntityParameter("shopCommodityTypeId", -1);
        }
        rje.transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                // Clearing here rather than at click time keeps the old goods on
                                // screen until a non-empty result arrives; an empty result leaves
                                // the list as it was and mCurrentPage at 0.
                                if (mCurrentPage == 0) {
                                    mItems.clear();
                                }
                                if (response.getPage() != null) {
                                    // The server's page number replaces mCurrentPage, which ends
                                    // the replace mode set by a sort click when that number is not
                                    // 0.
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the exception message as a toast and leaves the list and
                        // the counters untouched.
                        ToastUtil.showToast(getActivity(), e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> items) {
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            // Drop incoming items that are already in the list before appending
            QueryShopGoodSimpleMessage.ResultBean error = null;
            // Each held item takes at most one same-id item out of the batch, and only after the
            // inner loop has ended, so the batch is not altered mid-iteration.
            for (QueryShopGoodSimpleMessage.ResultBean bean : mItems) {
                for (QueryShopGoodSimpleMessage.ResultBean inner : items) {
                    if (inner.getId() == bean.getId()) {
                        error = inner;
                        break;
                    }
                }

                items.remove(error);
            }
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();
        // The click listener is set again on every merge; it looks up the clicked position in
        // mItems and starts ProductDetailActivity with that good's id as the goodid extra.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                QueryShopGoodSimpleMessage.ResultBean item = mItems.get(i);
                int goodId = item.getId();
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("goodid", goodId);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the tip dialog on the first request and returns the same instance afterwards.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }

        return mDialog;
    }
}
