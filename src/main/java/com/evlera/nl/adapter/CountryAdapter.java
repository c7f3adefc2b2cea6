/*
 * Shows a grid of countries for global shopping: convert fills each gridview_item_category cell
 * with the ChildsBean's name and loads its icon through Glide.
 */
package com.evlera.nl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

/**
 * 全球购：国家格子（国旗 + 国家名）
 */
public class CountryAdapter extends BaseQuickAdapter<Category.ChildsBean, BaseViewHolder> {

    public CountryAdapter(ArrayList<Category.ChildsBean> data) {
        super(R.layout.gridview_item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category.ChildsBean bean) {
        helper.setText(R.id.tv_country, bean.getName());
        ImageView icon = helper.getView(R.id.iv_country);
        // fitCenter keeps the whole icon visible inside the cell, and the placeholder shows until
        // the image arrives.
        Glide.with(mContext).load(bean.getIconPath()).placeholder(R.mipmap.chengtitong).fitCenter().into(icon);
    }
}
