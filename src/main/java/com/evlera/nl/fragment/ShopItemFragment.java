/*
 * Shows a two-column grid of goods fetched from the shop home service for one commodity option
 * type id, or a no-data panel when nothing usable comes back. The id is set at creation, travels
 * through the argument bundle into initBundle, and is then sent as the only parameter of the POST
 * request that initData starts. The request callback either stores the goods and hands them to
 * bindData or shows the server or error message.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.ShopGoodsItemAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.queryShopHome;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;

import java.util.List;

/**
 * <p>
 * 首页店铺item的Fragment
 * </p>
 */
public class ShopItemFragment extends BaseFragment{
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    /**
     * Read in initBundle with 0 as the default when the key is absent, then sent unchanged as a
     * request parameter.
     */
    private int commodityOptionTypeId;
    /**
     * Set from the response only when its code is "0"; bindData reads it right after.
     */
    List<queryShopHome.GoodBean> goods;
    private ShopGoodsItemAdapter adapter;

    public static ShopItemFragment newInstance(int commodityOptionTypeId) {
        ShopItemFragment shopItemFragment = new ShopItemFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initBundle reads, or the id falls back to 0.
        bundle.putInt("commodityOptionTypeId", commodityOptionTypeId);
        shopItemFragment.setArguments(bundle);
        return shopItemFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_view_pager_item;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        commodityOptionTypeId = bundle.getInt("commodityOptionTypeId",0);
    }

    @Override
    protected void initWidget(View rootView) {

    }

    @Override
    protected void initData() {
        getSellerOrderData();
    }

    private void getSellerOrderData() {
         RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.mall-service.example/nl_service/retailersService/queryShopHomeADSCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("commodityOptionTypeId", commodityOptionTypeId)
                .transitionToRequest()
                 .builder(queryShopHome.class, new OnIsRequestListener<queryShopHome>() {
                     @Override
                     public void onNext(queryShopHome response) {
                         // Only a code of "0" counts as success; any other code shows the server
                         // message and leaves the grid and the no-data panel untouched.
                         if("0".equals(response.getCode())) {
                            goods = response.getResult();
                            bindData();

                         } else {
                             Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         // The toast is skipped when the message is null, but the no-data panel is
                         // shown on every failure.
                         if (e.getMessage() != null) {
                             Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                         }
                         nodata.setVisibility(View.VISIBLE);
                     }
                 })
                .requestRxNoHttp();
    }

    public void bindData() {
        // A null or empty list takes the else branch, so an empty result shows the no-data panel
        // instead of an empty grid.
        if(goods != null && goods.size() >0) {
            recyclerview.setFocusableInTouchMode(false);
            recyclerview.requestFocus();
            // Two columns per row; for example, five goods fill three rows, and the last row holds
            // one.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setHasFixedSize(true);

            adapter = new ShopGoodsItemAdapter(goods, getContext());
            recyclerview.setAdapter(adapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }


    }
}
