/*
 * Shows task rows built from string maps, where the "type" entry chooses each row's look. Type 0
 * hides the action button and shows the left text. Type 1 hides the left text and shows a button
 * with the registration background and white text. Any other value leaves the row's views as they
 * were.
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

import java.util.List;
import java.util.Map;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private List<Map<String,String>> datas;
    private Context context;

    public TaskAdapter(List<Map<String, String>> list, Context context) {
        this.datas=list;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout_ attributes of task_item are not applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item,null,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every map must hold "type" as a decimal integer string; a missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException during the bind.
        switch (Integer.parseInt(datas.get(position).get("type"))) {
            case 0:
                // Type 0 hides the button and shows only the left text.
                holder.task_btn.setVisibility(View.GONE);
                holder.task_txt_lift.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Type 1 shows the button and styles its right text in white on the registration
                // background.
                holder.task_txt_lift.setVisibility(View.GONE);
                holder.task_btn.setVisibility(View.VISIBLE);
                holder.task_btn.setBackground(context.getResources().getDrawable(R.drawable.bg_button_register));
                holder.task_txt_right.setTextColor(context.getResources().getColor(R.color.white));
                holder.task_txt_right.setVisibility(View.VISIBLE);
                holder.task_txt_right.setText("去完成");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // datas must be non-null; the constructor stores it unchecked.
        return datas.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout task_btn;
        TextView task_title,task_txt_lift,task_txt_right;

        public ViewHolder(View view) {
            super(view);
            task_btn= (LinearLayout) view.findViewById(R.id.task_btn);
            task_title= (TextView) view.findViewById(R.id.task_title);
            task_txt_lift= (TextView) view.findViewById(R.id.task_txt_lift);
            task_txt_right= (TextView) view.findViewById(R.id.task_txt_right);
        }
    }

}
