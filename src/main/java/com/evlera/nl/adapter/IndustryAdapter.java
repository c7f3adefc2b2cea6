/*
 * Lists the industries at one level of a three-level picker and reports taps through OnItemClick
 * with the position and bean. At levels above 0 a tap also records the position as selected and
 * redraws. The selected row then gets red text and a white background, while the other rows sit on
 * light grey. Level 0 rows are always white and never record a selection on their own, though
 * setSetlec can still mark one from outside.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.querySysUserIndustry;

import java.util.List;

/**
 * 行业列表（level 0 一级行业，1 二级，2 三级），选中项高亮
 */
public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

    public interface OnItemClick {
        void OnItemClick(int i, querySysUserIndustry.ResultBean.ChildsBean childsBean);
    }

    private Context context;
    private List<querySysUserIndustry.ResultBean.ChildsBean> datas;
    private int level;
    /**
     * -1 matches no row position, so nothing is highlighted until a tap or a setSetlec call.
     */
    private int selected = -1;
    private OnItemClick onItemClick;

    public IndustryAdapter(Context context, List<querySysUserIndustry.ResultBean.ChildsBean> list, int level) {
        this.context = context;
        this.datas = list;
        this.level = level;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stores the highlighted position and redraws all rows. Passing -1 clears the highlight.
     */
    public void setSetlec(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is read once and captured by the click listener, so a tap reports the
        // position as of this binding.
        final int adapterPosition = holder.getAdapterPosition();
        final querySysUserIndustry.ResultBean.ChildsBean bean = datas.get(adapterPosition);
        holder.tv_name.setText(bean.getName());
        holder.tv_name.setSelected(adapterPosition == selected);
        holder.tv_name.setTextColor(adapterPosition == selected ? Color.RED : Color.DKGRAY);
        // For example, at level 1 with selected = 2, row 2 is white and every other row is
        // 0xFFF2F2F2. At level 0 every row is white.
        holder.itemView.setBackgroundColor(level == 0 ? Color.WHITE : (adapterPosition == selected ? Color.WHITE : 0xFFF2F2F2));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the callback runs, so the listener already sees
                // the new highlight state.
                if (level != 0) {
                    setSetlec(adapterPosition);
                }
                if (onItemClick != null) {
                    onItemClick.OnItemClick(adapterPosition, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_industry_name);
        }
    }
}
