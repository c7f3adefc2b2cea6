/*
 * Fills a grid of a seller's goods, one cell per record. Each call inflates a new cell, loads the
 * image through Glide with a placeholder and fills in name, price, origin country and monthly
 * sales. Country, old price and the new-item icon each switch between two forms depending on the
 * record's values.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;

import java.util.List;

public class SellerShopGoodGridAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<QueryShopGoodSimpleMessage.ResultBean> mItems = null;

    public SellerShopGoodGridAdapter(Context ctx, List<QueryShopGoodSimpleMessage.ResultBean>
            items) {
        this.mContext = ctx;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflated view is built fresh each time, because convertView is never reused.
        View itemView = LayoutInflater.from(mContext).inflate(com.evlera.nl.R.layout
                .item_sellershop_grid, null);

        TextView name = (TextView) itemView.findViewById(com.evlera.nl.R.id.grid_item_name);
        TextView price = (TextView) itemView.findViewById(com.evlera.nl.R.id.grid_item_price);
        TextView oldPrice = (TextView) itemView.findViewById(com.evlera.nl.R.id.grid_item_oldprice);
        TextView contry = (TextView) itemView.findViewById(com.evlera.nl.R.id.grid_item_countryname);
        TextView sellNumber = (TextView) itemView.findViewById(com.evlera.nl.R.id.grid_item_sellnumber);
        ImageView good_imge = (ImageView) itemView.findViewById(R.id.good_imge);
        ImageView newGoods = (ImageView) itemView.findViewById(R.id.new_good_icon);

        QueryShopGoodSimpleMessage.ResultBean item = mItems.get(position);
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(good_imge);
        name.setText(item.getName());
        price.setText("￥" + item.getPrice());
        // A null or whitespace-only country name falls back to "中国", so the field is never left
        // blank.
        if ((item.getCountryName() != null) && (item.getCountryName().trim().length() > 0)) {
            contry.setText(item.getCountryName());
        } else {
            contry.setText("中国");
        }
        // The sales count is placed between fixed text, so a count of 12 reads "月售12笔".
        sellNumber.setText("月售" + item.getSellingNum() + "笔");
        // The old price shows only when it is non-blank; otherwise the view is GONE, so it takes
        // no space in the cell.
        if ((item.getOldPrice() != null) && (item.getOldPrice().trim().length() > 0)) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("￥" + item.getOldPrice());
            // The strike-through flag is set on the view's paint so the old price is drawn crossed
            // out beside the current price.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
        // The new-item icon shows only when isNewOne equals 0; any other value hides it.
        if(item.getIsNewOne() == 0){
            newGoods.setVisibility(View.VISIBLE);
        }else{
            newGoods.setVisibility(View.GONE);
        }

        return itemView;
    }


}
