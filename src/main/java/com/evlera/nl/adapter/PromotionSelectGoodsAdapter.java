/*
 * Lists shop goods for a promotion, each with an image, name, price and a checkbox, and allows one
 * choice at a time. A row tap stores that bean in the public selectedGoods field and redraws all
 * rows, so only that row stays ticked. The page reads selectedGoods directly, and it stays null
 * until the first tap.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;

import java.util.List;

/**
 * 推广选择商品：单选，选中的商品在 selectedGoods
 */
public class PromotionSelectGoodsAdapter extends RecyclerView.Adapter<PromotionSelectGoodsAdapter.ViewHolder> {
    private List<QueryShopGoodSimpleMessage.ResultBean> mItems;
    private Context mContext;
    /**
     * Public and mutable. Rows are matched to it by reference, so it ticks a row only while that
     * same bean object is in mItems.
     */
    public QueryShopGoodSimpleMessage.ResultBean selectedGoods;

    public PromotionSelectGoodsAdapter(List<QueryShopGoodSimpleMessage.ResultBean> items, Context context) {
        mItems = items;
        mContext = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        CheckBox check;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.promotion_goods_image);
            name = (TextView) view.findViewById(R.id.promotion_goods_name);
            price = (TextView) view.findViewById(R.id.promotion_goods_price);
            check = (CheckBox) view.findViewById(R.id.promotion_goods_check);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_select_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QueryShopGoodSimpleMessage.ResultBean item = mItems.get(position);
        Glide.with(mContext).load(item.getImgUrl()).centerCrop().into(holder.image);
        holder.name.setText(item.getName());
        holder.price.setText("￥" + item.getPrice());
        // Set on every bind because holders are recycled and would otherwise keep an old tick.
        holder.check.setChecked(item == selectedGoods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGoods = item;
                // A full refresh unticks the previously chosen row wherever it sits in the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
