/*
 * Lists first-level shop goods categories by name using the platform's single-line list row.
 */
package com.evlera.nl.adapter;

import android.content.Context;

import com.evlera.nl.bean.QueryShopGoodType;

import java.util.List;

/**
 * 店铺商品一级分类
 */
public class SellerSelctGategoryListAdapter extends NameListAdapter<QueryShopGoodType.ResultBean> {

    public SellerSelctGategoryListAdapter(Context context, List<QueryShopGoodType.ResultBean> items) {
        // Uses Android's built-in one-line row and its text1 view for the name.
        super(context, items, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String getName(QueryShopGoodType.ResultBean item) {
        return item.getName();
    }
}
