/*
 * Feeds a grid of subcategory icons and names from a list of category beans, reusing item views
 * through a holder kept in each view's tag. getItem and getItemId give no data, so callers read
 * the bean list by position themselves, as CategoryTwoAdapter's click handler does.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

public class CategoryGridViewAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<Category.ChildsBean> childrenItemsBeens;

    public CategoryGridViewAdapter(Context mContext, ArrayList<Category.ChildsBean> childrenItemsBeens) {
        this.mContext = mContext;
        this.childrenItemsBeens = childrenItemsBeens;
    }

    @Override
    public int getCount() {
        return childrenItemsBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new view is inflated and its holder filled only when no recycled view is offered;
        // otherwise the holder saved under TAG_VIEWHOLDER is reused.
        if (convertView == null) {
            //加载布局为一个视图
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_category, null);
            viewHolder = new ViewHolder();
            // 找控件
            findView(convertView, viewHolder);
            convertView.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
        }

        // 给控件添加内容
        setData(position, viewHolder);

        return convertView;
    }

    /**
     * Runs on every call, since a recycled view still shows the last item it held; chengtitong is
     * the placeholder until the icon loads, scaled with fitCenter.
     */
    private void setData(int position, ViewHolder viewHolder) {
        Category.ChildsBean bean = childrenItemsBeens.get(position);
        Glide.with(mContext).load(bean.getIconPath()).placeholder(R.mipmap.chengtitong).fitCenter().into(viewHolder.iv_country);
        viewHolder.tv_country.setText(bean.getName());

    }


    private void findView(View view, ViewHolder viewHolder) {
        viewHolder.iv_country = (ImageView) view.findViewById(R.id.iv_country);
        viewHolder.tv_country = (TextView) view.findViewById(R.id.tv_country);

    }

    class ViewHolder {
        ImageView iv_country;
        TextView tv_country;
    }
}
