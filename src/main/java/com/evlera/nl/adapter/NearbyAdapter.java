/*
 * Shows nearby shops in a list capped at four rows. Each row has an image loaded with Glide, the
 * shop name, the minimum discount and a row of up to five stars. Tapping a row starts
 * ShopDatailActivity with the shop id under "shopid".
 */
package com.evlera.nl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.bean.QuerySimpleShop;

import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.ViewHolder> {
    /**
     * The context this adapter uses for Glide and for starting activities.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<QuerySimpleShop.ResultBean> datas;

    public NearbyAdapter(Context context,List<QuerySimpleShop.ResultBean> datas) {
        this.datas = datas;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item layout's root element are not
        // applied when it is inflated.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_shop,null,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder shows while the image loads; centerCrop fills the image view and trims
        // the overflow.
        Glide.with(context).load(datas.get(position).getImg()).placeholder(R.mipmap.chengtitong).centerCrop()
                .into(holder.shop_image);
        holder.shop_name.setText(datas.get(position).getName());
        holder.item_linear.setOnClickListener(new View.OnClickListener() { //跳店铺详情
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ShopDatailActivity.class);
                intent.putExtra("shopid",datas.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Concatenating with an empty string turns the discount value into display text.
        holder.tv_zhe.setText(""+datas.get(position).getMinDiscount());
        // If the rating carries a fraction, the cast drops it toward zero, so 3.7 shows three
        // stars.
        holder.setStar((int) datas.get(position).getStar());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, seven shops give 4 and two shops give 2.
        return datas==null?0:datas.size()>4?4:datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_linear;
        TextView shop_name,tv_zhe;
        ImageView shop_image;

        // 显示星级
        ImageView star[] = new ImageView[5];
        /**
         * Shows the first num stars and makes the rest INVISIBLE so the row keeps its width. For
         * num 3, stars 0 to 2 show and 3 and 4 are hidden. A value of 0 or less hides all five,
         * and 5 or more shows all five.
         */
        public void setStar(int num) {
            for (int i = 0; i < 5; i ++) {
                star[i].setVisibility(((i + 1) <= num ? View.VISIBLE : View.INVISIBLE));
            }
        }


        public ViewHolder(View v) {
            super(v);
            shop_image=(ImageView) v.findViewById(R.id.iv_icon);
            shop_name=(TextView) v.findViewById(R.id.tv_name);
            item_linear=(LinearLayout)v.findViewById(R.id.item_linear);
            tv_zhe=(TextView)v.findViewById(R.id.tv_zhe);

            // The five star views have consecutive ids
            for (int i = 0; i < star.length; i ++) {
                // The annotation silences the lint check on passing a computed int as a view id.
                @SuppressLint("ResourceType")
                ImageView imageView = v.findViewById(2131756952 + i);
                star[i] = imageView;
            }

        }
    }
}
