/*
 * Draws one spec group's values in a grid and treats the last entry of the list as an add button
 * rather than a value. The group name given by SpecAdapter is sent back with every add or delete
 * through the shared SpecOnClick, so the callback knows which group is meant.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.SpecAddBean;

import java.util.List;

public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.ViewHolder> {
    private List<SpecAddBean.ResultBean.ChildsBean> datas;
    private Context context;
    /**
     * Copied from the group when SpecAdapter binds; it decides whether value cells show a delete
     * icon.
     */
    private boolean edit;
    private SpecAdapter.SpecOnClick soc;
    String pantName;

    public SpecItemAdapter(Context context, List<SpecAddBean.ResultBean.ChildsBean> childs, boolean edit, SpecAdapter.SpecOnClick soc, String pantName) {
        this.datas = childs;
        this.context = context;
        this.edit = edit;
        this.soc = soc;
        this.pantName = pantName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spec_sub, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.sub_name.setText(datas.get(position).getName());
        // The last position gets the blue btn_lan_shape background and white text, and clicking
        // its name requests a new value for this group. With three entries, index 2 is the add
        // cell and indexes 0 and 1 are values; a list of one entry holds only the add cell.
        if (position == datas.size() - 1) {
            holder.sub_conten.setBackgroundResource(R.drawable.btn_lan_shape);
            holder.sub_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.sub_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soc.Add(pantName);
                }
            });
        } else {
            if (edit) {
                holder.sub_delete.setVisibility(View.VISIBLE);
                holder.sub_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the name at the bound position when clicked and reports it
                        // together with the group name.
                        soc.delete(pantName, datas.get(position).getName());
                    }
                });
            } else {
                holder.sub_delete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sub_name;
        ImageView sub_delete;
        LinearLayout sub_conten;

        public ViewHolder(View view) {
            super(view);
            sub_name = (TextView) view.findViewById(R.id.sub_name);
            sub_delete = (ImageView) view.findViewById(R.id.sub_delete);
            sub_conten = (LinearLayout) view.findViewById(R.id.sub_conten);
        }
    }
}
