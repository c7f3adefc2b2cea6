/*
 * Shows the second level of platform categories by name and sends a tapped entry, with its label
 * view, to the page through SelctSysCategoryBackFeedInterface.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evlera.nl.bean.Category;
import com.evlera.nl.inter.SelctSysCategoryBackFeedInterface;

import java.util.List;

/**
 * 平台类目第二级列表：点击名称回调给页面
 */
public class SelectSysCategoryNextAdapter extends NameListAdapter<Category.ChildsBean> {
    /**
     * Optional page callback. When it is null, taps are dropped.
     */
    private SelctSysCategoryBackFeedInterface mInterface;

    public SelectSysCategoryNextAdapter(Activity context, List<Category.ChildsBean> items, SelctSysCategoryBackFeedInterface inter) {
        super(context, items);
        mInterface = inter;
    }

    @Override
    protected String getName(Category.ChildsBean item) {
        return item.getName();
    }

    @Override
    protected void onNameClick(Category.ChildsBean item, TextView name) {
        if (mInterface != null) {
            // Forwards the item and the tapped TextView together.
            mInterface.selectSysCategoryBackFeed(item, name);
        }
    }
}
