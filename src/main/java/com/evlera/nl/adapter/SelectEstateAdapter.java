/*
 * Lists residential estates with a name, address and checkbox, and allows at most one to be
 * selected. A tap toggles the selection: tapping the selected estate again clears it, and tapping
 * another replaces it. After redrawing, the adapter passes the new selection, or null, to
 * OnSelectedListener.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryPoisByCityId;

import java.util.List;

/**
 * 选择小区：单选，点一下选中，再点取消；选中变化时回调 onChanged（取消时为 null）
 */
public class SelectEstateAdapter extends RecyclerView.Adapter<SelectEstateAdapter.ViewHolder> {

    public interface OnSelectedListener {
        void onChanged(QueryPoisByCityId.ResultBean bean);
    }

    private Activity context;
    private List<QueryPoisByCityId.ResultBean> items;
    private OnSelectedListener listener;
    /**
     * Null means nothing is selected. Rows are matched to it by id rather than by object.
     */
    private QueryPoisByCityId.ResultBean selected;

    public SelectEstateAdapter(Activity context, List<QueryPoisByCityId.ResultBean> items, OnSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_estate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QueryPoisByCityId.ResultBean bean = items.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_address.setText(bean.getAddress());
        // Recomputed on every bind so a recycled holder never shows another row's tick.
        holder.cb_select.setChecked(selected != null && selected.getId() == bean.getId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example: with nothing selected, tapping A selects A. Tapping A again gives
                // null, and tapping B while A is selected gives B.
                selected = selected != null && selected.getId() == bean.getId() ? null : bean;
                // Redraws first, so the list already shows the new state when the listener runs.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChanged(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_select;
        TextView tv_name;
        TextView tv_address;

        ViewHolder(View itemView) {
            super(itemView);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
