/*
 * Shows one row per entry of the parent list, and each row holds a horizontal single-line list of
 * goods built by ShopGoodsItemAdapter. The parent list only sets how many rows there are. Every
 * row binds a new inner adapter over the same child list and context, so all rows show the same
 * goods.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlera.nl.R;
import com.evlera.nl.bean.queryShopHome;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {
    /**
     * Decides only how many rows exist; its elements are not read anywhere in this adapter.
     */
    private List<queryShopHome.GoodBean> datas;
    private Context context;
    private List<queryShopHome.GoodBean> child;

    public ShopGoodsAdapter(List<queryShopHome.GoodBean> parent, List<queryShopHome.GoodBean> child, Context context) {
        this.datas = parent;
        this.context = context;
        this.child = child;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stack, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.stack_goods.setFocusableInTouchMode(false);
        holder.stack_goods.requestFocus();
        // Nested scrolling is off so drags on the inner horizontal list are not handed on to the
        // enclosing scrolling parent.
        holder.stack_goods.setNestedScrollingEnabled(false);
        holder.stack_goods.setHasFixedSize(true);
        // One span laid out horizontally gives a single scrolling line of goods inside each outer
        // row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        holder.stack_goods.setLayoutManager(layoutManager);
        ShopGoodsItemAdapter mAdapter = new ShopGoodsItemAdapter(child, context);
        holder.stack_goods.setAdapter(mAdapter);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView stack_goods;

        public ViewHolder(View view) {
            super(view);
            stack_goods = (RecyclerView) view.findViewById(R.id.stack_goods);
        }
    }
}
