/*
 * Renders the entries of a bottom list dialog as text rows, each styled and wired by its own
 * menuBean.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.dialog.BottomListDialog;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private List<BottomListDialog.menuBean> datas;
    private Context context;

    public BottomMenuAdapter(List<BottomListDialog.menuBean> list, Context context) {
        this.datas = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row keep the parent's layout params
        // while RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.menu_txt.setText(datas.get(i).getText());
        // getTextClolor holds a color resource id, resolved here to a color; the size goes to
        // setTextSize, which reads it in scaled pixels.
        holder.menu_txt.setTextColor(context.getResources().getColor(datas.get(i).getTextClolor()));
        holder.menu_txt.setTextSize(datas.get(i).getTextSize());
        // Click handling lives in each menuBean; the adapter only attaches it to the text.
        holder.menu_txt.setOnClickListener(datas.get(i).getOnClickListener());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_txt;
        public ViewHolder(View view) {
            super(view);
            menu_txt = view.findViewById(R.id.menu_txt);
        }
    }
}
