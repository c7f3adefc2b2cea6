/*
 * Shows first-level shop goods categories as a name list and reports a tapped entry, together with
 * its label view, to the page through SelectShopGoodTypeInterface.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.inter.SelectShopGoodTypeInterface;

import java.util.List;

/**
 * 店铺商品一级分类：点击名称回调给页面
 */
public class SelectShopGoodTypeAdapter extends NameListAdapter<QueryShopGoodType.ResultBean> {
    /**
     * May be null, and then a tap does nothing.
     */
    private SelectShopGoodTypeInterface mInterface;

    public SelectShopGoodTypeAdapter(Activity context, List<QueryShopGoodType.ResultBean> items, SelectShopGoodTypeInterface inter) {
        super(context, items);
        mInterface = inter;
    }

    @Override
    protected String getName(QueryShopGoodType.ResultBean item) {
        return item.getName();
    }

    @Override
    protected void onNameClick(QueryShopGoodType.ResultBean item, TextView name) {
        if (mInterface != null) {
            // Hands over both the category and the TextView that was tapped.
            mInterface.forSelectShopGoodType(item, name);
        }
    }
}
