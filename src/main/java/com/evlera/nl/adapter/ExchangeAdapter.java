/*
 * Shows points-exchange offers in the exchange_item layout and reuses the holder class from
 * RushBuyAdapter, so both lists bind the same views. Each row loads the product image through
 * Glide and shows how many were exchanged and the points needed. A tap opens ProductDetailActivity
 * with extras that mark the visit as an exchange.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.QueryExchange;

import java.util.List;

/**
 * 积分兑换Adapter：行与抢购列表相同（exchange_item），沿用 RushBuyAdapter.ViewHolder
 */
public class ExchangeAdapter extends RecyclerView.Adapter<RushBuyAdapter.ViewHolder> {

    private List<QueryExchange.ResultBean> datas;
    private Context context;

    public ExchangeAdapter(Context context, List<QueryExchange.ResultBean> items) {
        this.datas = items;
        this.context = context;
    }

    @Override
    public RushBuyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_item, parent, false);
        return new RushBuyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RushBuyAdapter.ViewHolder holder, final int position) {
        final QueryExchange.ResultBean item = datas.get(position);
        // Glide shows the placeholder while the image loads and crops the image to fill the view.
        Glide.with(context)
                .load(item.getCommodityImgUrl())
                .placeholder(R.mipmap.chengtitong)//占位符
                .centerCrop()
                .into(holder.good_image);
        holder.good_name.setText(item.getCommodityName());
        holder.good_number.setText(item.getPurchasedCons() + "件");//已兑换件数
        // Prepending "" turns the numeric points into a String, so setText(CharSequence) is
        // called. An int alone would hit the resource-id overload.
        holder.good_price.setText("" + item.getConsIntegral());//所需积分
        holder.submit.setText("去兑换");
        // 进入商品详情（type 1 = 兑换），兑换记录id 作为下单的商品id
        holder.item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiving activity reads these four extras by key: the product id to load,
                // type 1 for exchange mode, this record's id and the points price. Renaming a key
                // here breaks that lookup.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("goodid", item.getCommodityId());
                intent.putExtra("type", 1);
                intent.putExtra("qiangGouId", item.getId());
                intent.putExtra("integral", item.getConsIntegral());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list from the constructor.
        return datas.size();
    }
}
