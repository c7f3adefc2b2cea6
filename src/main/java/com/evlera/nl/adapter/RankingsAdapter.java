/*
 * Shows a ranking list in which the first three rows carry medal images and a highlight color on
 * the value text, and every later row shows its rank number. The row count follows the list size,
 * and what each row looks like depends only on its position.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;
import java.util.Map;

public class RankingsAdapter extends RecyclerView.Adapter<RankingsAdapter.ViewHolder> {
    private List<Map<String,String>> datas;
    private Context context;


    public RankingsAdapter(List<Map<String, String>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    static  class ViewHolder extends RecyclerView.ViewHolder{
        TextView ranking_txt_num,ranking_txt_name,ranking_txt_vaue;
        ImageView ranking_img_num;
        /**
         * Captured once from the inflated layout, so a row can return to the original value color
         * after its holder was used for a top-three row.
         */
        ColorStateList defaultValueColors;
        public ViewHolder(View view) {
            super(view);
            ranking_img_num = (ImageView) view.findViewById(R.id.ranking_img_num);
            ranking_txt_num = (TextView) view.findViewById(R.id.ranking_txt_num);
            ranking_txt_name = (TextView) view.findViewById(R.id.ranking_txt_name);
            ranking_txt_vaue = (TextView) view.findViewById(R.id.ranking_txt_vaue);
            defaultValueColors = ranking_txt_vaue.getTextColors();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_item,parent,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0, 1 and 2 replace the rank number with the bg_ranking_a, bg_ranking_b and
        // bg_ranking_c images and color the value with R.color.rankings.
        if(position==0){
            holder.ranking_img_num.setVisibility(View.VISIBLE);
            holder.ranking_txt_num.setVisibility(View.GONE);
            holder.ranking_img_num.setImageResource(R.mipmap.bg_ranking_a);
            holder.ranking_txt_vaue.setTextColor(context.getResources().getColor(R.color.rankings));
        }else if(position==1){
            holder.ranking_img_num.setVisibility(View.VISIBLE);
            holder.ranking_txt_num.setVisibility(View.GONE);
            holder.ranking_img_num.setImageResource(R.mipmap.bg_ranking_b);
            holder.ranking_txt_vaue.setTextColor(context.getResources().getColor(R.color.rankings));
        }else if(position==2){
            holder.ranking_img_num.setVisibility(View.VISIBLE);
            holder.ranking_txt_num.setVisibility(View.GONE);
            holder.ranking_img_num.setImageResource(R.mipmap.bg_ranking_c);
            holder.ranking_txt_vaue.setTextColor(context.getResources().getColor(R.color.rankings));
        }else{
            // Every branch sets both visibilities and the value color, so a reused holder never
            // keeps a medal or highlight from its previous position.
            holder.ranking_img_num.setVisibility(View.GONE);
            holder.ranking_txt_num.setVisibility(View.VISIBLE);
            holder.ranking_txt_vaue.setTextColor(holder.defaultValueColors);
            // Ranks are 1-based: position 3 shows "4".
            holder.ranking_txt_num.setText(""+(position+1));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
