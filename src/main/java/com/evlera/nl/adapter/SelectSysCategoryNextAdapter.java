package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.Category;
import com.evlera.nl.inter.SelctSysCategoryBackFeedInterface;

import java.util.List;

/**
 * 平台类目第二级列表：点击名称回调给页面
 */
public class SelectSysCategoryNextAdapter extends BaseAdapter {
    private Activity mContext;
    private List<Category.ChildsBean> mItems;
    private SelctSysCategoryBackFeedInterface mInterface;

    public SelectSysCategoryNextAdapter(Activity context, List<Category.ChildsBean> items, SelctSysCategoryBackFeedInterface inter) {
        mContext = context;
        mItems = items;
        mInterface = inter;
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
            convertView = mContext.getLayoutInflater().inflate(R.layout.select_shopgood_type_item, parent, false);
        }
        final TextView name = (TextView) convertView.findViewById(R.id.shopgood_name);
        final Category.ChildsBean item = mItems.get(position);
        name.setText(item.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    mInterface.selectSysCategoryBackFeed(item, name);
                }
            }
        });
        return convertView;
    }
}
