/*
 * Fills a RecyclerView with records of who viewed a lock-screen ad, one row per viewer. Each row
 * shows the viewer's avatar, loaded by Glide, and their nickname. Rows come straight from the list
 * passed to the constructor.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.SlideScreenAdvLogBean;

import java.util.List;

/**
 * 锁屏广告浏览记录：头像和昵称
 */
public class SlideScreenAdvLogAdapter extends RecyclerView.Adapter<SlideScreenAdvLogAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference itself, so later edits to that list show up after the
     * adapter is notified. It must not be null.
     */
    private List<SlideScreenAdvLogBean.ResultBean> mItems;
    /**
     * Context that Glide uses to load avatars.
     */
    private Context mContext;

    public SlideScreenAdvLogAdapter(List<SlideScreenAdvLogBean.ResultBean> items, Context context) {
        mItems = items;
        mContext = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            // Looks up the views once per holder, so binding does not search the tree again.
            head = (ImageView) view.findViewById(R.id.adv_log_head);
            name = (TextView) view.findViewById(R.id.adv_log_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_screen_adv_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SlideScreenAdvLogBean.ResultBean item = mItems.get(position);
        // Loads the headPortrait URL into the avatar view.
        Glide.with(mContext).load(item.headPortrait).into(holder.head);
        holder.name.setText(item.nickName);
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mItems.size();
    }
}
