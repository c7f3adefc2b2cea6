/*
 * Feeds a grid of search keywords: each cell is a newly inflated fragment_search_home_griditem
 * showing one string. Tapping a cell starts a search screen with the keyword under "key". mType
 * "1" leads to SearchProductActivity, and any other value, including null, leads to
 * SearchSellerActivity.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.activity.SearchProductActivity;
import com.evlera.nl.activity.SearchSellerActivity;

import java.util.List;

public class SearchHomeFragmentAdapter extends BaseAdapter {

    private List<String> mItems = null;
    private Context mContext = null;
    // "1"：商品搜索，其他：商家搜索
    private String mType = null;

    public SearchHomeFragmentAdapter(Context context, List<String> items, String type) {
        mItems = items;
        mContext = context;
        mType = type;
    }

    @Override
    public int getCount() {
        // mItems must not be null; there is no check here.
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the id, so an id belongs to whatever item is at that index.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // 获得单项视图
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_search_home_griditem, null);

        // 定位控件,紧接着为控件设置属性值
        TextView tv = (TextView) view.findViewById(R.id.grid_home_item);
        final String item = mItems.get(i);
        tv.setText(item);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank keywords are ignored in both branches: " " trims to length 0 and starts
                // nothing.
                if (mType != null && mType.equals("1")) {   // 商品搜索
                    if (item != null && item.trim().length() > 0) {
                        Intent intent = new Intent(mContext, SearchProductActivity.class);
                        intent.putExtra("key", item);
                        mContext.startActivity(intent);
                    }
                } else {                                    // 商家搜索
                    if (item != null && item.trim().length() > 0) {
                        Intent intent = new Intent(mContext, SearchSellerActivity.class);
                        intent.putExtra("key", item);
                        mContext.startActivity(intent);
                    }
                }

            }
        });
        // 返回单项视图
        return view;
    }
}
