/*
 * Lists provinces, cities or districts to choose from: passes the platform's one-line item layout
 * and its text1 view to NameListAdapter, and getName gives each DataBean's name.
 */
package com.evlera.nl.adapter;

import android.app.Activity;

import com.evlera.nl.bean.City;

import java.util.List;

/**
 * 省 / 市 / 区 选择列表
 */
public class CitySelectAdapter extends NameListAdapter<City.ResultBean.DataBean> {

    public CitySelectAdapter(Activity context, List<City.ResultBean.DataBean> items) {
        super(context, items, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String getName(City.ResultBean.DataBean item) {
        return item.getName();
    }
}
