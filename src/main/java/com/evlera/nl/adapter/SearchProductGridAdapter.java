/*
 * Reuses SellerShopGoodGridAdapter's row binding unchanged for search and category product grids.
 * It adds only a constructor that passes the context and items through.
 */
package com.evlera.nl.adapter;

import android.content.Context;

import com.evlera.nl.bean.QueryShopGoodSimpleMessage;

import java.util.ArrayList;

/**
 * 搜索、分类的商品网格：与店铺商品网格同一行样式
 */
public class SearchProductGridAdapter extends SellerShopGoodGridAdapter {

    public SearchProductGridAdapter(Context ctx, ArrayList<QueryShopGoodSimpleMessage.ResultBean> items) {
        super(ctx, items);
    }
}
