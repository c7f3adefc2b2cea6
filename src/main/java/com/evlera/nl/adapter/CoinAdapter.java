/*
 * Lists daily coin entries in a RecyclerView: each row inflates coin_item and shows the "type" and
 * "time" values of one string map from the given list.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;
import java.util.Map;

/**
 * 每天领金币列表：每行一个 map，"type" 为类别，"time" 为时间
 */
public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {
    private List<Map<String, String>> datas;
    private Activity context;

    public CoinAdapter(List<Map<String, String>> list, Activity context) {
        this.datas = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A key missing from the map returns null, which leaves that TextView empty.
        holder.coin_type.setText(datas.get(position).get("type"));
        holder.coin_time.setText(datas.get(position).get("time"));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, so binding only sets their text.
         */
        TextView coin_type, coin_time;

        public ViewHolder(View view) {
            super(view);
            coin_type = (TextView) view.findViewById(R.id.coin_type);
            coin_time = (TextView) view.findViewById(R.id.coin_time);
        }
    }
}
