/*
 * Shows a list of product specification names for the buy screen, one cell per spec record. Each
 * cell's background comes from the record's click flag when getView runs, and the adapter adds no
 * click handling of its own.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopCommoditySpe;
import com.evlera.nl.inter.SelectShopGoodGuiGeInterface;

import java.util.List;

public class ShopGoodBuyGuiGeAdapter extends BaseAdapter {
    private Activity mContext = null;
    private List<QueryShopCommoditySpe.ResultBean> mItems = null;
    private SelectShopGoodGuiGeInterface mInterface = null;

    public ShopGoodBuyGuiGeAdapter(Activity ctx, List<QueryShopCommoditySpe.ResultBean> items,
                                   SelectShopGoodGuiGeInterface inter) {
        this.mContext = ctx;
        this.mInterface = inter;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation goes through the activity's own layout inflater, and a new view is created on
        // every call.
        View itemView = mContext.getLayoutInflater().inflate(com.evlera.nl.R.layout
                .item_product_buy_guige, null);

        TextView name = (TextView) itemView.findViewById(R.id.guige_name);
        QueryShopCommoditySpe.ResultBean bean = mItems.get(position);
        name.setText(bean.getName());
        // A true click flag selects the highlighted buy background; false selects the plain button
        // background, and a changed flag only shows on the next getView.
        if (bean.isClick()) {
            name.setBackgroundResource(com.evlera.nl.R.drawable.button_guige_buyselect);
        } else {
            name.setBackgroundResource(com.evlera.nl.R.drawable.cornerbg_order_button_3);
        }
        return itemView;
    }
}
