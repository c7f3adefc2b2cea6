/*
 * Feeds a grid with the names of category children and reports taps to a
 * SelectCategoryGridInterface. Each getView call inflates a new cell rather than reusing
 * convertView. The cell's ChildsBean travels as the TextView's tag, and the click handler passes
 * that tagged item to the callback.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.Category;
import com.evlera.nl.inter.SelectCategoryGridInterface;

import java.util.List;

public class SysShopGoodOffenGridAdapter extends BaseAdapter {
    private Activity mContext;
    private List<Category.ChildsBean> mItems = null;
    private SelectCategoryGridInterface mInterface = null;

    public SysShopGoodOffenGridAdapter(Activity context, List<Category.ChildsBean> items,
                                       SelectCategoryGridInterface inter) {
        mContext = context;
        mInterface = inter;
        mItems = items;
    }

    @Override
    public int getCount() {
        // mItems must be non-null; it is stored in the constructor without a check.
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items have no stable ids, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // Inflated with no parent, so the root layout_ attributes of the item layout are not
        // applied.
        View view = inflater.inflate(R.layout.select_syscategorygrid_item, null);
        TextView textView = (TextView) view.findViewById(R.id.grid_offen_item);
        final Category.ChildsBean item = mItems.get(position);
        textView.setText(item.getName());
        textView.setTag(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Category.ChildsBean childsBean = (Category.ChildsBean) view.getTag();
                // A cell with no tagged item ignores the tap.
                if( null == childsBean )
                    return;

                // With no callback supplied, taps are accepted but not reported.
                if( null != mInterface )
                    mInterface.selectCategoryGridItem(childsBean);
            }
        });
        return view;
    }
}
