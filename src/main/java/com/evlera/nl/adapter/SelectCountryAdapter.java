package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.List;

/**
 * 国家选择列表
 */
public class SelectCountryAdapter extends BaseAdapter {
    private Activity mContext;
    private List<Category.ChildsBean> mItems;

    public SelectCountryAdapter(Activity context, List<Category.ChildsBean> items) {
        mContext = context;
        mItems = items;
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
            convertView = mContext.getLayoutInflater().inflate(R.layout.select_text_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.select_text_name);
        name.setText(mItems.get(position).getName());
        return convertView;
    }
}
