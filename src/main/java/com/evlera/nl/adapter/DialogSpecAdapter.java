/*
 * Renders one row per spec group, showing the group name and a strip of value chips built in code.
 * It keeps at most one chosen value per group in the check map, keyed by group name. A chip click
 * stores that child under its group and rebinds every row, so the new chip turns highlighted and
 * its former sibling goes back to grey. Callers read the choices through getCheck once the user is
 * done.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.SpecAddBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格弹窗：每行一个规格组，组内单选一个规格值；选中结果以组名为键
 */
public class DialogSpecAdapter extends RecyclerView.Adapter<DialogSpecAdapter.ViewHolder> {
    private List<SpecAddBean.ResultBean> datas;
    private Context context;
    /**
     * LinkedHashMap keeps groups in the order they were first picked. Two rows with the same group
     * name would share one slot.
     */
    private Map<String, SpecAddBean.ResultBean.ChildsBean> check = new LinkedHashMap<>();

    public DialogSpecAdapter(List<SpecAddBean.ResultBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Returns the live map rather than a copy. A group that was never clicked has no entry.
     */
    public Map<String, SpecAddBean.ResultBean.ChildsBean> getCheck() {
        return check;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_spec, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SpecAddBean.ResultBean group = datas.get(position);
        holder.spec_name.setText(group.getName());
        // Rows are recycled, so chips from the previous binding must be removed before new ones
        // are added, or values would pile up.
        holder.spec_values.removeAllViews();
        if (group.getChilds() == null) {
            return;
        }
        for (final SpecAddBean.ResultBean.ChildsBean child : group.getChilds()) {
            TextView tv = new TextView(context);
            tv.setText(child.getName());
            tv.setPadding(20, 10, 20, 10);
            // The comparison is by reference. A chip is highlighted only when the stored bean is
            // this very object from the current list.
            boolean selected = check.get(group.getName()) == child;
            tv.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            tv.setBackgroundColor(selected ? Color.parseColor("#FE5D43") : Color.parseColor("#EEEEEE"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 16;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.put(group.getName(), child);
                    // Rebinds every row so the chip stored a moment ago is drawn as selected and
                    // the one it replaced is redrawn unselected.
                    notifyDataSetChanged();
                }
            });
            holder.spec_values.addView(tv, lp);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView spec_name;
        LinearLayout spec_values;

        public ViewHolder(View view) {
            super(view);
            spec_name = (TextView) view.findViewById(R.id.spec_name);
            spec_values = (LinearLayout) view.findViewById(R.id.spec_values);
        }
    }
}
