/*
 * Renders a row of tab titles with one selected index. The selected tab shows the underline only
 * when showLine is on and gets the selected text size and color. Every other tab hides the line
 * and gets the default size and color. In the selection, size and color fields, -1 means not set,
 * so nothing is applied for that field. A tap stores the tapped position as selected, notifies the
 * TabView.OnClickItem and rebinds all tabs. The color, size and line setters do not refresh the
 * list, so they take effect on the next bind.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.view.TabView;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    private String[] datas;
    private Context context;
    /**
     * -1 matches no position, so no tab is highlighted until one is tapped or setSelect is called.
     */
    private int selectId=-1;
    private boolean showLine;
    /**
     * Passed to TextView.setTextSize(float), which treats them as sp.
     */
    private int defTextSize=-1,selectTextSize=-1;
    /**
     * Color resource ids resolved through getResources().getColor at bind time, not color values.
     */
    private int defTextColor=-1,selectTextColor=-1;
    TabView.OnClickItem itemClick;
    public TabAdapter(Context context, String[] title) {
        this.datas=title;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item,null,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(datas[position]);
        // Styling depends only on selectId, so after notifyDataSetChanged the old tab falls back
        // to the default style and the new one takes the selected style.
        if (selectId==position){
            if (showLine) {
                holder.line.setVisibility(View.VISIBLE);
            }else {
                holder.line.setVisibility(View.INVISIBLE);
            }
            if (selectTextSize!=-1)
                holder.title.setTextSize(selectTextSize);
            if (selectTextColor!=-1)
                holder.title.setTextColor(context.getResources().getColor(selectTextColor));
        }else {
            holder.line.setVisibility(View.INVISIBLE);
            if (defTextSize!=-1)
            holder.title.setTextSize(defTextSize);
            if (defTextColor!=-1)
                holder.title.setTextColor(context.getResources().getColor(defTextColor));
        }
        holder.item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectId=position;
                // setOnItemClick must have been called before the first tap, because the listener
                // is invoked directly.
                itemClick.OncClickItem(position);
                // A full rebind is needed because both the previously selected tab and the newly
                // selected tab change their look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View line;
        LinearLayout item_linear;
        public ViewHolder(View view) {
            super(view);
            title= (TextView) view.findViewById(R.id.title);
            line=view.findViewById(R.id.line);
            item_linear= (LinearLayout) view.findViewById(R.id.item_linear);
        }
    }

    public void setDatas(String[] title){
        datas=title;
        notifyDataSetChanged();
    }
    public void setSelect(int select){
        this.selectId=select;
        notifyDataSetChanged();
    }

    /**
     * Expects color resource ids; the list is not refreshed until the next bind.
     */
    public void setTextColor(int defaultColor, int select) {
        this.defTextColor=defaultColor;
        this.selectTextColor=select;
    }
    public void setTextSize(int defaultSize, int select) {
        this.defTextSize=defaultSize;
        this.selectTextSize=select;
    }

    public void showLine(boolean b) {
        this.showLine=b;
    }

    public void setOnItemClick(TabView.OnClickItem itemClick) {
        this.itemClick=itemClick;
    }
}
