package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;

/**
 * 只显示名称的选择列表（店铺分类、平台类目）：点击名称交给子类回调页面
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private Activity mContext;
    private List<T> mItems;

    protected NameListAdapter(Activity context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    protected abstract String getName(T item);

    protected abstract void onNameClick(T item, TextView name);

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
            convertView = mContext.getLayoutInflater().inflate(R.layout.select_shopgood_type_item, parent, false);
        }
        final TextView name = (TextView) convertView.findViewById(R.id.shopgood_name);
        final T item = mItems.get(position);
        name.setText(getName(item));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNameClick(item, name);
            }
        });
        return convertView;
    }
}
