/*
 * Supplies rows to a BaseQuickAdapter list using layout_suggest_item, drawing each item's image
 * with Glide and showing its title as text.
 */
package com.evlera.nl.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.neig.NeighborhoodSuggestItem;

import java.util.List;

public class NeighborhoodSuggestAdapter extends BaseQuickAdapter<NeighborhoodSuggestItem, BaseViewHolder> {
    public NeighborhoodSuggestAdapter(@Nullable List<NeighborhoodSuggestItem> data) {
        super(R.layout.layout_suggest_item, data);
    }

    /**
     * Called for each bound row; it finds both views from the row's root on every bind, then sets
     * the image source and the title.
     */
    @Override
    protected void convert(BaseViewHolder helper, NeighborhoodSuggestItem item) {
        View itemView = helper.itemView;
        ImageView imageView = (ImageView) itemView.findViewById(R.id.suggestImageView);
        TextView textView = (TextView) itemView.findViewById(R.id.suggestTextView);
        Glide.with(itemView.getContext()).load(item.getImageDrawable()).into(imageView);
        textView.setText(item.getImageTitle());
    }
}
