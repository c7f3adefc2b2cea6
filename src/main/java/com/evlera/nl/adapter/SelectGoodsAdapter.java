/*
 * Shows the items of an order for a refund request, each with an image, name, spec, unit price and
 * quantity, and optionally a checkbox. The checked state is stored on each CommodityBean through
 * setSelect, so it survives scrolling and can be read straight from the list. After every checkbox
 * tap the onCheck listener, if set, is notified.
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
import com.evlera.nl.bean.UserOrder;

import java.util.List;

/**
 * 申请退款：勾选订单里的商品（选中状态保存在商品 bean 上）
 */
public class SelectGoodsAdapter extends RecyclerView.Adapter<SelectGoodsAdapter.ViewHolder> {
    private List<UserOrder.ResultBean.CommodityBean> datas;
    private Context context;
    // 是否显示勾选框
    private boolean showCheck;
    /**
     * Optional. When it is null, a tap only updates the bean.
     */
    private onCheck oncheck;

    public SelectGoodsAdapter(List<UserOrder.ResultBean.CommodityBean> datas, Context context, boolean showCheck) {
        this.datas = datas;
        this.context = context;
        this.showCheck = showCheck;
    }

    public void setOncheck(onCheck oncheck) {
        this.oncheck = oncheck;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserOrder.ResultBean.CommodityBean item = datas.get(position);
        Glide.with(context).load(item.getCommodityImgUrl()).placeholder(R.mipmap.chengtitong)
                .centerCrop().into(holder.goodImage);
        holder.goodName.setText(item.getCommodityName());
        holder.goodSpec.setText(item.getSpeName());
        holder.goodPrice.setText("¥" + item.getUnitPrice());
        holder.goodNum.setText("x" + item.getNum());
        // GONE removes the box from the layout, so the row closes up. The bean's flag is still
        // bound below.
        holder.cb.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // Restores the tick from the bean on every bind, because a recycled holder's box would
        // still show the previous row's state.
        holder.cb.setChecked(item.isSelect());
        // Uses a click listener because it runs only for user taps, after CheckBox has toggled
        // itself. A checked-change listener would also fire from the setChecked call above during
        // binding.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the toggle, so the bean takes the new state.
                item.setSelect(holder.cb.isChecked());
                if (oncheck != null) {
                    oncheck.onItemCheck();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Takes no arguments, so the receiver must read the beans' select flags to learn what is
     * checked.
     */
    public interface onCheck {
        void onItemCheck();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        ImageView goodImage;
        TextView goodName, goodSpec, goodPrice, goodNum;

        public ViewHolder(View view) {
            super(view);
            cb = (CheckBox) view.findViewById(R.id.cb);
            goodImage = (ImageView) view.findViewById(R.id.goodImage);
            goodName = (TextView) view.findViewById(R.id.goodName);
            goodSpec = (TextView) view.findViewById(R.id.goodSpec);
            goodPrice = (TextView) view.findViewById(R.id.goodPrice);
            goodNum = (TextView) view.findViewById(R.id.goodNum);
        }
    }
}
