/*
 * Lists platform categories by name in the select_text_item row layout, with no tap handling.
 */
package com.evlera.nl.adapter;

import android.app.Activity;

import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.List;

/**
 * 平台类目列表
 */
public class SysShopGoodOffenAdapter extends NameListAdapter<Category.ChildsBean> {

    public SysShopGoodOffenAdapter(Activity context, List<Category.ChildsBean> items) {
        // Passes the row layout and the id of the TextView that shows the name.
        super(context, items, R.layout.select_text_item, R.id.select_text_name);
    }

    @Override
    protected String getName(Category.ChildsBean item) {
        return item.getName();
    }
}
