/*
 * Binds a list of strings to item_aidushe rows; convert sets nothing, so each row shows the layout
 * as inflated, one row per string.
 */
package com.evlera.nl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;

import java.util.ArrayList;

public class AidusheAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {


    public AidusheAdapter(ArrayList data) {
        super(R.layout.item_aidushe, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
    }
}
