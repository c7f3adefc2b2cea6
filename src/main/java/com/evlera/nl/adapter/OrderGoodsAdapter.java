/*
 * Binds the goods lines of an order: image, name, spec, price, quantity and an evaluation link.
 * orderType decides the price format and whether evaluation is offered. Tapping the link starts
 * the evaluation screen for a result, with the commodity passed as a serialized extra.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.AddUserOrderEvaluateActivity;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.UserOrder;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ViewHolder> {
    private Context context;
    private List<UserOrder.ResultBean.CommodityBean> datas;
    /**
     * 0 prices in yuan and offers evaluation, 1 and 2 price in points, and any other value leaves
     * the price text untouched.
     */
    private int orderType;

    public OrderGoodsAdapter(List<UserOrder.ResultBean.CommodityBean> datas, Context context,int orderType) {
        this.datas = datas;
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_good_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A placeholder shows while the image loads, and the result is center-cropped to the view.
        Glide.with(context).load(datas.get(position).getCommodityImgUrl()).placeholder(R.mipmap.chengtitong)
                .centerCrop().into(holder.goodImage);
        holder.goodName.setText(datas.get(position).getCommodityName());
        holder.goodSpec.setText(datas.get(position).getSpeName());
        if(orderType == 0){
            holder.goodPrice.setText("¥" + datas.get(position).getUnitPrice());
            // The evaluation link shows only for goods whose status is 1.
            if(datas.get(position).getStatus() == 1){
                holder.pingjiaLinear.setVisibility(View.VISIBLE);
            }else{
                holder.pingjiaLinear.setVisibility(View.GONE);
            }
            holder.pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a BaseActivity; its onActivityResult receives request
                    // code 10 when the evaluation screen returns.
                    Intent intent = new Intent(context,AddUserOrderEvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    // The commodity bean must implement Serializable, or this cast throws
                    // ClassCastException on tap.
                    bundle.putSerializable("orderinfo",(Serializable) datas.get(position));
                    intent.putExtras(bundle);
                    ((BaseActivity)context).startActivityForResult(intent,10);
                }
            });
        }else if(orderType == 2 || orderType == 1){
            holder.goodPrice.setText("积分" + datas.get(position).getUnitPrice());
        }
        // Quantity always gets an "x" prefix, so 3 becomes "x3".
        holder.goodNum.setText("x" + datas.get(position).getNum());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodImage;
        TextView goodName,goodSpec,goodPrice,goodNum,pingjia;
        LinearLayout pingjiaLinear,good_item_linear;

        public ViewHolder(View view) {
            super(view);
            goodImage = (ImageView) view.findViewById(R.id.goodImage);
            goodName = (TextView) view.findViewById(R.id.goodName);
            goodSpec = (TextView) view.findViewById(R.id.goodSpec);
            goodPrice = (TextView) view.findViewById(R.id.goodPrice);
            goodNum = (TextView) view.findViewById(R.id.goodNum);
            pingjiaLinear = (LinearLayout)view.findViewById(R.id.pingjiaLinear);
            pingjia = (TextView)view.findViewById(R.id.pingjia);
            good_item_linear = (LinearLayout)view.findViewById(R.id.good_item_linear);
        }
    }
}
