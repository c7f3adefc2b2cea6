/*
 * Binds points transaction log entries to integral_item rows that show the reason, the creation
 * time and the signed amount. The holder caches the three text views, and binding copies straight
 * from the bean with no click handling.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryIntegralTransactionLog;

import java.util.List;

/**
 * 积分明细：事由、时间、积分
 */
public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.ViewHolder> {
    private Context mContext;
    private List<QueryIntegralTransactionLog.TransactionLogBean> mItems;

    public IntegralAdapter(Context context, List<QueryIntegralTransactionLog.TransactionLogBean> items) {
        mContext = context;
        mItems = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView reason;
        TextView time;
        TextView price;

        public ViewHolder(View view) {
            super(view);
            reason = (TextView) view.findViewById(R.id.integral_item_reason);
            time = (TextView) view.findViewById(R.id.integral_item_time);
            price = (TextView) view.findViewById(R.id.integral_item_price);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.integral_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryIntegralTransactionLog.TransactionLogBean item = mItems.get(position);
        holder.reason.setText(item.getReason());
        holder.time.setText(item.getCreateTime());
        // Non-negative amounts get an explicit plus sign, and negatives already carry their minus:
        // 5 shows "+5", 0 shows "+0" and -3 shows "-3". Concatenating with the prefix also makes
        // the value a String.
        holder.price.setText((item.getPrice() >= 0 ? "+" : "") + item.getPrice());
    }

    @Override
    public int getItemCount() {
        // mItems must be non-null here.
        return mItems.size();
    }
}
