package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.bean.City;

import java.util.List;

/**
 * 省 / 市 / 区 选择列表
 */
public class CitySelectAdapter extends BaseAdapter {
    private Activity mContext;
    private List<City.ResultBean.DataBean> mItems;

    public CitySelectAdapter(Activity context, List<City.ResultBean.DataBean> items) {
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
