/*
 * Shows second-level shop goods categories as a name list and passes a tapped entry to the page.
 * NameListAdapter builds the rows, and this subclass only gives each row its label and handles a
 * tap on it.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.inter.SelectShopGoodTypeInterface;

import java.util.List;

/**
 * 店铺商品二级分类：点击名称回调给页面
 */
public class SelectShopGoodChildAdapter extends NameListAdapter<QueryShopGoodType.ResultBean.Childrens> {
    /**
     * Page callback. It may be null, and then taps are ignored.
     */
    private SelectShopGoodTypeInterface mInterface;

    public SelectShopGoodChildAdapter(Activity context, List<QueryShopGoodType.ResultBean.Childrens> items, SelectShopGoodTypeInterface inter) {
        super(context, items);
        mInterface = inter;
    }

    @Override
    protected String getName(QueryShopGoodType.ResultBean.Childrens item) {
        return item.getName();
    }

    @Override
    protected void onNameClick(QueryShopGoodType.ResultBean.Childrens item, TextView name) {
        // Only the item is forwarded, not its TextView.
        if (mInterface != null) {
            mInterface.forSelectShopGoodChild(item);
        }
    }
}
