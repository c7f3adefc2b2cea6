/*
 * Inflates item_reply for each string, but convert writes nothing into it, so every row shows the
 * layout as inflated; type is only stored.
 */
package com.evlera.nl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;

import java.util.ArrayList;

public class ReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String type;

    public ReplyAdapter(ArrayList data, String type) {
        super(R.layout.item_reply, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }


}
