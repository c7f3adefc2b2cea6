/*
 * Base class for BaseAdapter lists that show only a name per row. Subclasses supply getName and
 * may override onNameClick. The two-argument constructor uses the shop-goods-type layout and
 * attaches a click listener to each name that calls onNameClick. The four-argument constructor
 * lets a subclass choose the layout and text-view id and leaves taps to the list's own item
 * listener.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;

/**
 * 只显示名称的选择列表（店铺分类、平台类目、地区、快递公司）：
 * 分类列表点击名称交给子类回调页面，其余列表的点击由页面的 OnItemClickListener 处理
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mItems;
    private int mLayout;
    private int mNameId;
    /**
     * True only when the two-argument constructor was used. It decides whether getView attaches a
     * listener to the name view.
     */
    private boolean mNameClicks;

    /** 分类列表：点击名称回调 onNameClick */
    protected NameListAdapter(Context context, List<T> items) {
        this(context, items, R.layout.select_shopgood_type_item, R.id.shopgood_name);
        // Assigned after the delegating call because this(...) must be the first statement. The
        // four-argument form leaves this flag false.
        mNameClicks = true;
    }

    protected NameListAdapter(Context context, List<T> items, int layout, int nameId) {
        mContext = context;
        mItems = items;
        mLayout = layout;
        mNameId = nameId;
    }

    protected abstract String getName(T item);

    /**
     * Does nothing by default. Subclasses built with the two-argument constructor override it and
     * receive both the bean and its TextView.
     */
    protected void onNameClick(T item, TextView name) {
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
            // Recycled rows are reused, but the name view is looked up on every call rather than
            // cached.
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        }
        final TextView name = (TextView) convertView.findViewById(mNameId);
        final T item = mItems.get(position);
        name.setText(getName(item));
        // With a click listener attached, the name view becomes clickable and handles taps on
        // itself.
        if (mNameClicks) {
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this binding's item. A reused row gets a new listener on each call,
                    // so the listener never refers to an older item.
                    onNameClick(item, name);
                }
            });
        }
        return convertView;
    }
}
