/*
 * Fills a RecyclerView with team members, one row per member showing the friend's user id. A tap
 * is reported by position to an optional ItemClick listener set through setItemClick.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.queryFriendBlockChainUser;

import java.util.List;

/**
 * 我的团队：每行一个成员，点击查看其资料
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ItemClick {
        void Click(int position);
    }

    private Context mContext;
    /**
     * The caller's list. The adapter reads it and never copies or changes it.
     */
    private List<queryFriendBlockChainUser.ResultBean> items;
    /**
     * Optional. Taps do nothing until setItemClick supplies a listener.
     */
    private ItemClick itemClick;

    public TeamAdapter(Context mContext, List<queryFriendBlockChainUser.ResultBean> items) {
        this.mContext = mContext;
        this.items = items;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the constructor's context. attachToRoot is false so RecyclerView can
        // add the row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_team, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The label is a fixed prefix followed by the friend user id.
        holder.tv_user.setText("用户ID: " + items.get(position).getFriendUserId());
        // Sets a new listener on every bind, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Reads the position when the tap happens, not when the row was bound, so
                    // inserts or moves after binding are counted. RecyclerView reports NO_POSITION
                    // (-1) if the row has just been removed.
                    itemClick.Click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user;

        ViewHolder(View itemView) {
            super(itemView);
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
        }
    }
}
