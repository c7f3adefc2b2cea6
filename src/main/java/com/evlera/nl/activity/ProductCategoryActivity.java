/*
 * Shows a shop's goods categories in a list and, for a tapped parent category, its child
 * categories in a separate panel. initData reads the shop id, starts the category request and
 * builds the list with one local first row whose id is -1. The success callback appends the
 * server's categories to that same mItems and notifies mAdapter. Tapping row 0 or any child opens
 * ProductCategorySingleCateActivity with the shop id, category id and category name, while view9
 * hides the child panel again.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SellerSelctGategoryListAdapter;
import com.evlera.nl.adapter.SellerSelctGategoryListChildAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.category_listview)
    ListView category_listview;
    @Bind(R.id.child_list)
    ListView child_list;
    @Bind(R.id.view9)
    View view9;
    @Bind(R.id.child)
    LinearLayout child;

    /**
     * Zero means no shop id was supplied; initData closes the screen in that case.
     */
    private int mShopId = 0;
    private LoadingDialog mDialog = null;
    /**
     * Index 0 is always the local row; server categories follow from index 1, so list positions
     * equal indices into this list.
     */
    private List<QueryShopGoodType.ResultBean> mItems = null;
    private SellerSelctGategoryListAdapter mAdapter = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_category;
    }

    @Override
    protected void initWidget() {
        text_title.setText("商品分类");
        // setAlpha works on a 0 to 255 scale, so 100 makes the view9 background about 39% opaque.
        view9.getBackground().setAlpha(100);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra returns 0 when the extra is missing, which the check below treats as no
            // shop.
            mShopId = intent.getIntExtra("shopid", 0);
        }
        if (mShopId == 0) {
            ToastUtil.showToast(mContext, "需要店铺ID参数");
            finish();
        } else {
            // The request's success path calls fillListViewData, which uses mItems and mAdapter
            // created by showInitData, so both calls are needed together.
            getCategoryData();
            showInitData();
        }
    }

    private void showInitData() {
        mItems = new ArrayList<>();
        QueryShopGoodType.ResultBean newGoods = new QueryShopGoodType.ResultBean();
        newGoods.setName("新品");
        // The id -1 marks the local row; it is passed on as catgeid when row 0 is tapped.
        newGoods.setId(-1);
        mItems.add(newGoods);
        mAdapter = new SellerSelctGategoryListAdapter(mContext, mItems);
        category_listview.setAdapter(mAdapter);
        category_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryShopGoodType.ResultBean item = mItems.get(position);
                List<QueryShopGoodType.ResultBean.Childrens> childs = item.getChilds();
                // Row 0 always opens the goods screen directly. Any other row opens the child
                // panel only when it has at least one child; otherwise the tap does nothing.
                if (position == 0) {
                    int catgeId = item.getId();
                    Intent intent = new Intent(ProductCategoryActivity.this, ProductCategorySingleCateActivity.class);
                    intent.putExtra("shopid", mShopId);
                    intent.putExtra("catgeid", catgeId);
                    intent.putExtra("categname", item.getName());
                    startActivity(intent);
                } else {
                    if (childs != null && childs.size() > 0) {
                        initChild(childs);
                    }
                }
            }
        });
    }

    /**
     * Every call makes the panel visible and replaces both the adapter and the click listener, so
     * the child list and its clicks follow the last parent tapped.
     */
    public void initChild(final List<QueryShopGoodType.ResultBean.Childrens> childs) {
        child.setVisibility(View.VISIBLE);
        SellerSelctGategoryListChildAdapter chmAdapter = new SellerSelctGategoryListChildAdapter(mContext, childs);
        child_list.setAdapter(chmAdapter);
        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductCategoryActivity.this, ProductCategorySingleCateActivity.class);
                intent.putExtra("shopid", mShopId);
                // The captured childs list is the one passed to this call, matching the adapter
                // just set.
                intent.putExtra("catgeid", childs.get(position).getId());
                intent.putExtra("categname", childs.get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void getCategoryData() {
        // The same lazily created dialog is dismissed in every callback branch below.
        getLoadingDialog().show();
        // Posts the shop id as a JSON object body and parses the reply as QueryShopGoodType.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/retailersService/queryShopCommodityType")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mShopId)
                .transitionToRequest()
                .builder(QueryShopGoodType.class, new OnIsRequestListener<QueryShopGoodType>() {
                    @Override
                    public void onNext(QueryShopGoodType response) {
                        getLoadingDialog().dismiss();
                        // Only the code "0" counts as success; any other code shows the server's
                        // message and closes the screen.
                        if ("0".equals(response.getCode())) {
                            // A null or empty category list closes the screen, leaving the user
                            // nothing but the local row.
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                fillListViewData(response.getResult());
                            } else {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, "店铺未设置商品分类信息");
                                finish();
                            }
                        } else {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the exception message is shown and the screen
                        // closes.
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(ProductCategoryActivity.this, e.getMessage());
                        finish();
                    }
                }).requestRxNoHttp();

    }

    private void fillListViewData(List<QueryShopGoodType.ResultBean> result) {
        // Appends after the local row instead of replacing the list, so the row stays at index 0.
        mItems.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.button_title_left, R.id.view9})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.view9:
                // GONE removes the panel from layout until initChild shows it again.
                child.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created on first use and then reused, so show and every dismiss act on one instance.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
