/*
 * Binds a list of goods to product cards, each showing an image loaded with Glide, the name, a
 * price prefixed with ￥, a country and a monthly sales count. Tapping a card starts
 * ProductDetailActivity with the good's id under the extra key goodid. The context passed in is
 * used both for image loading and for starting that activity.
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
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.queryShopHome;

import java.util.List;

public class ShopGoodsItemAdapter extends RecyclerView.Adapter<ShopGoodsItemAdapter.ViewHolder> {
    private List<queryShopHome.GoodBean> datas;
    private Context context;

    public ShopGoodsItemAdapter(List<queryShopHome.GoodBean> child, Context context) {
        datas = child;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_product_home, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        queryShopHome.GoodBean goodBean = datas.get(position);
        // Glide shows the chengtitong mipmap until the image arrives, then center-crops the result
        // to fill the view.
        Glide.with(context).load(goodBean.getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(holder.inner_image_show);
        holder.name.setText(goodBean.getName());
        holder.price.setText("￥" + goodBean.getPrice());
        String countryName = goodBean.getCountryName();
        // A null, empty or whitespace-only country name falls back to the fixed text 中国, so a
        // recycled card never keeps the previous good's country.
        if (countryName != null && countryName.trim().length() > 0) {
            holder.country.setText(goodBean.getCountryName());
        } else {
            holder.country.setText("中国");
        }
        // Sales read as 月售, then the count, then 笔; a sellingNum of 12 renders 月售12笔.
        holder.xiaoliang.setText("月售" + goodBean.getSellingNum() + "笔");
        holder.allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The position is captured at bind time, and the id is read from datas at that
                // index when the click happens.
                intent.putExtra("goodid", datas.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before the int cast truncates so
     * positive values round to nearest: 10 dp at density 2.0 gives 20.5, which becomes 20.
     */
    public int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View allview;
        TextView price, name, country, xiaoliang;
        ImageView inner_image_show;

        public ViewHolder(View view) {
            super(view);
            allview = view;
            name = (TextView) view.findViewById(R.id.search_grid_name);
            price = (TextView) view.findViewById(R.id.search_grid_price);
            country = (TextView) view.findViewById(R.id.search_grid_country);
            xiaoliang = (TextView) view.findViewById(R.id.search_grid_xiaoliang);
            inner_image_show = (ImageView) view.findViewById(R.id.inner_image_show);
        }
    }
}
