/*
 * Lists shops found by search, each row with an image, name and address, and opens
 * ShopDatailActivity for that shop on tap. Inflation uses the stored context rather than the
 * parent's, and the same context starts the activity.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.bean.QuerySimpleShop;

import java.util.List;

/**
 * 搜索店铺结果：点击进入店铺
 */
public class SearchSellerHomeFragmentAdapter extends RecyclerView.Adapter<SearchSellerHomeFragmentAdapter.ViewHolder> {
    private Context mContext;
    private List<QuerySimpleShop.ResultBean> mItems;

    public SearchSellerHomeFragmentAdapter(Context context, List<QuerySimpleShop.ResultBean> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_seller_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QuerySimpleShop.ResultBean item = mItems.get(position);
        // Shows the placeholder while the image loads, and centerCrop fills the image view.
        Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.chengtitong).centerCrop().into(holder.shop_image);
        holder.tv_shop_name.setText(item.getName());
        holder.tv_address.setText(item.getAddress());
        // The listener is rebound on every bind, so a recycled row opens the shop it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopDatailActivity.class);
                // The key must stay "shopid" for the receiving activity to find the id.
                intent.putExtra("shopid", item.getId());
                // If mContext is not an Activity, starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shop_image;
        TextView tv_shop_name;
        TextView tv_address;

        public ViewHolder(View view) {
            super(view);
            shop_image = (ImageView) view.findViewById(R.id.shop_image);
            tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
