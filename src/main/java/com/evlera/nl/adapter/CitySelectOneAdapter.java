/*
 * Lists cities when choosing a franchise area: passes the platform's one-line item layout and its
 * text1 view to NameListAdapter, and getName gives each ChildsBean's name.
 */
package com.evlera.nl.adapter;

import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.JoinCityBean;

import java.util.List;

/**
 * 加盟地区选择：城市列表
 */
public class CitySelectOneAdapter extends NameListAdapter<JoinCityBean.ResultBean.ChildsBean> {

    public CitySelectOneAdapter(BaseActivity context, List<JoinCityBean.ResultBean.ChildsBean> items) {
        super(context, items, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String getName(JoinCityBean.ResultBean.ChildsBean item) {
        return item.getName();
    }
}
