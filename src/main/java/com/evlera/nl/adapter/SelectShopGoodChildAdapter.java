package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.inter.SelectShopGoodTypeInterface;

import java.util.List;

/**
 * 店铺商品二级分类：点击名称回调给页面
 */
public class SelectShopGoodChildAdapter extends BaseAdapter {
    private Activity mContext;
    private List<QueryShopGoodType.ResultBean.Childrens> mItems;
    private SelectShopGoodTypeInterface mInterface;

    public SelectShopGoodChildAdapter(Activity context, List<QueryShopGoodType.ResultBean.Childrens> items, SelectShopGoodTypeInterface inter) {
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
        TextView name = (TextView) convertView.findViewById(R.id.shopgood_name);
        final QueryShopGoodType.ResultBean.Childrens item = mItems.get(position);
        name.setText(item.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    mInterface.forSelectShopGoodChild(item);
                }
            }
        });
        return convertView;
    }
}
