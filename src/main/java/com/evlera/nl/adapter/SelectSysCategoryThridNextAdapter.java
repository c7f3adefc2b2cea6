/*
 * Shows third-level platform categories by name in the select_text_item row layout, with no tap
 * callback of its own.
 */
package com.evlera.nl.adapter;

import android.app.Activity;

import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.List;

/**
 * 平台类目第三级列表
 */
public class SelectSysCategoryThridNextAdapter extends NameListAdapter<Category.ChildsBean> {

    public SelectSysCategoryThridNextAdapter(Activity context, List<Category.ChildsBean> items) {
        // Selects the row layout and the TextView id that holds the name.
        super(context, items, R.layout.select_text_item, R.id.select_text_name);
    }

    @Override
    protected String getName(Category.ChildsBean item) {
        return item.getName();
    }
}
