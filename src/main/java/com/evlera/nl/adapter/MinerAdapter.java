/*
 * Displays a list of string maps in block_txt_item rows, taking each row's text from the "txt"
 * key. The rows have no click handling.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;
import java.util.Map;

/**
 * 矿机列表：每行显示 "txt"
 */
public class MinerAdapter extends RecyclerView.Adapter<MinerAdapter.ViewHolder> {
    private List<Map<String, String>> datas;
    private Context context;

    public MinerAdapter(List<Map<String, String>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        public ViewHolder(View view) {
            super(view);
            txt = (TextView) view.findViewById(R.id.block_txt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_txt_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A map without a "txt" key gives null, which TextView shows as empty text.
        holder.txt.setText(datas.get(position).get("txt"));
    }

    @Override
    public int getItemCount() {
        // datas must be non-null.
        return datas.size();
    }
}
