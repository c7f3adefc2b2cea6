/*
 * Shows the comments for a live stream or replay, one item_live_reply row per entry with the
 * commenter's nickname, time and text. The adapter keeps the list object it was given, so changes
 * a caller makes to that list appear once the adapter is notified.
 */
package com.evlera.nl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.LiveReply;

import java.util.ArrayList;

/**
 * 直播/回放的评论列表：评论人和内容
 */
public class LiveReplyAdapter extends RecyclerView.Adapter<LiveReplyAdapter.ViewHolder> {

    private ArrayList<LiveReply.ResultBean> beans;

    public LiveReplyAdapter(ArrayList<LiveReply.ResultBean> beans) {
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveReply.ResultBean bean = beans.get(position);
        holder.tv_name.setText(bean.getUserNickName());
        holder.tv_time.setText(bean.getCreateTime());
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
