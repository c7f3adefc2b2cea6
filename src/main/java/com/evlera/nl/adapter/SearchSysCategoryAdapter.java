/*
 * Shows category search results as plain names through the four-argument NameListAdapter
 * constructor. Taps therefore go to the list's item listener rather than to onNameClick.
 */
package com.evlera.nl.adapter;

import android.app.Activity;

import com.evlera.nl.R;
import com.evlera.nl.activity.SearchCategoryActivity;

import java.util.List;

/**
 * 类目搜索结果
 */
public class SearchSysCategoryAdapter extends NameListAdapter<SearchCategoryActivity.SearchResultItem> {

    public SearchSysCategoryAdapter(Activity context, List<SearchCategoryActivity.SearchResultItem> items) {
        super(context, items, R.layout.select_text_item, R.id.select_text_name);
    }

    @Override
    protected String getName(SearchCategoryActivity.SearchResultItem item) {
        return item.getName();
    }
}
