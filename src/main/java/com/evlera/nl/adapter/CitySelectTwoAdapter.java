/*
 * Lists provinces when choosing a franchise area: the platform's one-line layout and its text1
 * view go to NameListAdapter, and getName gives each ResultBean's name.
 */
package com.evlera.nl.adapter;

import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.JoinCityBean;

import java.util.List;

/**
 * 加盟地区选择：省份列表
 */
public class CitySelectTwoAdapter extends NameListAdapter<JoinCityBean.ResultBean> {

    public CitySelectTwoAdapter(BaseActivity context, List<JoinCityBean.ResultBean> items) {
        super(context, items, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String getName(JoinCityBean.ResultBean item) {
        return item.getName();
    }
}
