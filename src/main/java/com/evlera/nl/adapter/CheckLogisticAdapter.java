/*
 * Shows shipment tracking in a RecyclerView: each ResultBean from the express query becomes one
 * row with its time and text, in the order of the list.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryCommodityOrderExpressBean;

import java.util.List;

/**
 * 物流跟踪：每行一条物流记录（时间 + 内容）
 */
public class CheckLogisticAdapter extends RecyclerView.Adapter<CheckLogisticAdapter.ViewHolder> {
    private Context mContext;
    private List<QueryCommodityOrderExpressBean.ResultBean> mItems;

    public CheckLogisticAdapter(Context context, List<QueryCommodityOrderExpressBean.ResultBean> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor and passes false for attachToRoot,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_check_logistic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryCommodityOrderExpressBean.ResultBean item = mItems.get(position);
        holder.tv_time.setText(item.getTime());
        // The bean's getContext value is the text shown under the time.
        holder.tv_content.setText(item.getContext());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
