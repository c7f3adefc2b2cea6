/*
 * Binds commodity categories into an icon grid of at most ten cells, picking each icon as a
 * resource id offset by the cell's position.
 */
package com.evlera.nl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopHomeADSResp;

public class ProductTypeAdapter extends BaseQuickAdapter<QueryShopHomeADSResp.CommodityType, BaseViewHolder> {

    public ProductTypeAdapter() {
        super(R.layout.item_product_type);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Entries past ten are kept but never shown; for example, 15 categories give 10 cells, so
        // positions and icon offsets stay within 0–9.
        if (count > 10) {
            count = 10;
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShopHomeADSResp.CommodityType item) {
        helper.setText(R.id.tv_name, "" + item.getName());
        // Icons are consecutive mipmap resources, picked by the item's position
        helper.setImageResource(R.id.iv_icon, 2130903382 + helper.getLayoutPosition());
    }
}
