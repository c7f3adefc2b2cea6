/*
 * Lists courier company names as plain strings in the select_text_item row layout.
 */
package com.evlera.nl.adapter;

import android.app.Activity;

import com.evlera.nl.R;

import java.util.List;

/**
 * 快递公司列表
 */
public class SelectWuLiuAdapter extends NameListAdapter<String> {

    public SelectWuLiuAdapter(Activity context, List<String> items) {
        super(context, items, R.layout.select_text_item, R.id.select_text_name);
    }

    @Override
    protected String getName(String item) {
        // Each string is its own label.
        return item;
    }
}
