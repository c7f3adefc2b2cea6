/*
 * Shows team members with an avatar and nickname. In type 1 mode a marker icon is shown for each
 * member whose getMyIsMute is 0. Taps and long presses on a row's content are forwarded by
 * position to the ItemClick set through setItemClick. Until that listener is set, both gestures do
 * nothing.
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

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.RequestFriend;

import java.util.List;

public class  TeamUserAdapter extends RecyclerView.Adapter<TeamUserAdapter.ViewHolder> {
    private List<RequestFriend.ResultBean> datas;
    private Context context;
    private ItemClick itemClick;
    /**
     * Stays -1 when the two-argument constructor is used, so the marker icon is never shown.
     */
    private int type=-1;
    public TeamUserAdapter(Context context, List<RequestFriend.ResultBean> items) {
        this.datas=items;
        this.context=context;
    }

    public TeamUserAdapter(Context context, List<RequestFriend.ResultBean> items,int type) {
        this.datas=items;
        this.context=context;
        this.type=type;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick=itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.team_user_item,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The marker needs both conditions; a member with mute 0 outside type 1 still hides it.
        if (datas.get(position).getMyIsMute()==0&&type==1){
            holder.isManage.setVisibility(View.VISIBLE);
        }else {
            holder.isManage.setVisibility(View.GONE);
        }
        holder.username.setText(datas.get(position).getMyNickName());
        // The placeholder shows until the friend's portrait loads, and also if the load fails.
        Glide.with(context).load(datas.get(position).getFriendHeadPortraitPath()).placeholder(R.mipmap.img_default_avatar).centerCrop().into(holder.user_image);
        // The position is captured at bind time and passed to the listener as is.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick!=null){
                    itemClick.Click(position);
                }
            }
        });
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemClick!=null){
                    itemClick.LongClick(position);
                }
                // Returning true when a handler ran consumes the long press, so releasing it does
                // not also fire the click listener.
                return itemClick!=null;
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null; both constructors store it unchecked.
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        TextView username;
        ImageView user_image;
        ImageView isManage;
        public ViewHolder(View view) {
            super(view);
            content= (LinearLayout) view.findViewById(R.id.content);
            username= (TextView) view.findViewById(R.id.username);
            user_image= (ImageView) view.findViewById(R.id.user_image);
            isManage= (ImageView) view.findViewById(R.id.isManage);
        }
    }
    /**
     * Click and LongClick both receive the position that was current when the row was bound.
     */
    public interface ItemClick{
        void Click(int position);

        void LongClick(int position);
    }
}
