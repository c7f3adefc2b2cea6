/*
 * Shows spec groups, each with its name, an edit toggle, a delete icon and a three-column grid of
 * its child values drawn by SpecItemAdapter. The adapter keeps no edit state of its own: each
 * group's isEdit flag picks the button text and icon visibility and is handed to the inner
 * adapter. Every user action goes to the SpecOnClick callback, so the display only changes when
 * that callback's owner changes the data and the row is bound again.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.SpecAddBean;

import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {
    private List<SpecAddBean.ResultBean> datas;
    private Context context;
    SpecOnClick soc;

    public SpecAdapter(Context context, List<SpecAddBean.ResultBean> limit, SpecOnClick soc) {
        this.datas = limit;
        this.context = context;
        this.soc = soc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spec_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.parent_name.setText(datas.get(position).getName());
        // In edit mode the group delete icon is visible and the button reads 完成; otherwise the
        // icon is gone and the button reads 编辑.
        if (datas.get(position).isEdit()) {
            holder.parent_delete.setVisibility(View.VISIBLE);
            holder.edit_btn.setText("完成");
        } else {
            holder.parent_delete.setVisibility(View.GONE);
            holder.edit_btn.setText("编辑");
        }
        holder.spec_item_recycler.setFocusableInTouchMode(false);
        holder.spec_item_recycler.requestFocus();
        holder.spec_item_recycler.setNestedScrollingEnabled(false);
        holder.spec_item_recycler.setLayoutManager(new GridLayoutManager(context, 3));
        holder.spec_item_recycler.setHasFixedSize(true);
        // A new inner adapter is created on every bind, carrying the group's children, its current
        // edit flag and its name, so the grid reflects a change of edit mode only after this row
        // is bound again.
        SpecItemAdapter mAdapter = new SpecItemAdapter(context, datas.get(position).getChilds(), datas.get(position).isEdit(), soc, datas.get(position).getName());
        holder.spec_item_recycler.setAdapter(mAdapter);
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag as it is now, before any change, together with the row position;
                // toggling is left to the callback.
                soc.Edit(datas.get(position).isEdit(), position);
            }
        });
        holder.parent_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty first argument marks deletion of a whole group, whereas SpecItemAdapter
                // passes the group name first when deleting a single value.
                soc.delete("", datas.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView parent_name;
        ImageView parent_delete;
        TextView edit_btn;
        RecyclerView spec_item_recycler;

        public ViewHolder(View view) {
            super(view);
            parent_name = (TextView) view.findViewById(R.id.parent_name);
            parent_delete = (ImageView) view.findViewById(R.id.parent_delete);
            edit_btn = (TextView) view.findViewById(R.id.edit_btn);
            spec_item_recycler = (RecyclerView) view.findViewById(R.id.spec_item_recycler);
        }
    }

    /**
     * Receives every action from both adapters; the add cell in SpecItemAdapter calls Add with the
     * group name.
     */
    public interface SpecOnClick {
        //编辑按钮回调
        void Edit(boolean b, int position);

        //删除按钮回调
        void delete(String pantName, String name);

        //添加按钮回调
        void Add(String pantName);
    }
}
