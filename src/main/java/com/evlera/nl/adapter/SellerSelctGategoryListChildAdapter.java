/*
 * Lists second-level shop goods categories by name using the platform's single-line list row.
 */
package com.evlera.nl.adapter;

import android.content.Context;

import com.evlera.nl.bean.QueryShopGoodType;

import java.util.List;

/**
 * 店铺商品二级分类
 */
public class SellerSelctGategoryListChildAdapter extends NameListAdapter<QueryShopGoodType.ResultBean.Childrens> {

    public SellerSelctGategoryListChildAdapter(Context context, List<QueryShopGoodType.ResultBean.Childrens> items) {
        // Uses Android's built-in one-line row, with the name placed in its text1 view.
        super(context, items, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String getName(QueryShopGoodType.ResultBean.Childrens item) {
        return item.getName();
    }
}
