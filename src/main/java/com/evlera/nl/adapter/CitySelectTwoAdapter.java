package com.evlera.nl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.JoinCityBean;

import java.util.List;

/**
 * 加盟地区选择：省份列表
 */
public class CitySelectTwoAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private List<JoinCityBean.ResultBean> mItems;

    public CitySelectTwoAdapter(BaseActivity context, List<JoinCityBean.ResultBean> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(mItems.get(position).getName());
        return convertView;
    }
}
