/*
 * Shows team members in a RecyclerView grouped by each item's charindex value, with the letter
 * shown at the start of each group and a divider line between members inside a group.
 * onBindViewHolder compares each item's charindex with its neighbours to decide whether the header
 * and the line are visible, then fills in the name and the avatar. Taps and long presses are
 * passed on by position to the ItemClick set through setItemClick, which may stay null.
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

/**
 * 功能：团队管理界面的用户列表的adapter
 */
public class TeamUserManageAdapter extends RecyclerView.Adapter<TeamUserManageAdapter.ViewHolder> {

    private Context context;



    /**
     * Rows in display order; headers and lines compare only adjacent items, so equal charindex
     * values must sit next to each other or a letter repeats. The adapter keeps this reference, so
     * later changes to the list need a notify call to be drawn.
     */
    private List<RequestFriend.ResultBean> datas;

    public TeamUserManageAdapter(Context context, List<RequestFriend.ResultBean> items) {
        this.datas = items;//请求到的数据
        this.context = context;

    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_image,isManage;//用户头像 //是否是管理员
        TextView username, tv_index, line_tv;//用户昵称、索引标题 、 分隔的一条线
        LinearLayout content;//整项

        public ViewHolder(View view) {
            super(view);

            content = view.findViewById(R.id.content);
            username = view.findViewById(R.id.username);
            user_image = view.findViewById(R.id.user_image);
            isManage = view.findViewById(R.id.isManage);
            tv_index = view.findViewById(R.id.tv_index);
            line_tv = view.findViewById(R.id.line_tv);
        }
    }
    public interface ItemClick {

        /**
         * 点击事件
         * @param postion
         */
        void Click(int postion);

        /**
         * 长按事件
         * @param postion
         */
        void LongClick(int postion);
    }
    private ItemClick itemClick;
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
    @Override
    public TeamUserManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_user_manage_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The first row always starts a section, so its letter is shown with no neighbour check; a
        // later row shows its letter only when it differs from the previous row's. For A, A, B,
        // headers appear on rows 0 and 2.
        if (position == 0) {

            holder.tv_index.setText(this.datas.get(position).getCharindex());//设置索引字母
            holder.tv_index.setVisibility(View.VISIBLE);//可见
        } else {
            if (this.datas.get(position).getCharindex().equals(this.datas.get(position - 1).getCharindex())) {

                holder.tv_index.setVisibility(View.GONE);
            } else {

                holder.tv_index.setText(this.datas.get(position).getCharindex());//不是间距字母才显示
                holder.tv_index.setVisibility(View.VISIBLE);
            }
        }
        // The line is hidden on the last row of a group, so no divider sits right above the next
        // header. The final row has no next item and keeps its line. For A, A, B: row 0 visible,
        // row 1 gone, row 2 visible.
        if (position < this.datas.size() - 1 && !this.datas.get(position).getCharindex().equals(
                this.datas.get(position + 1).getCharindex())) {
            holder.line_tv.setVisibility(View.GONE);
        } else {
            holder.line_tv.setVisibility(View.VISIBLE);
        }

        holder.username.setText(this.datas.get(position).getMyNickName());//用户姓名
        Glide.with(this.context)
                .load(this.datas.get(position).getFriendHeadPortraitPath())
                .placeholder(R.mipmap.chengtitong)
                .centerCrop()
                .into(holder.user_image);
        //用户点击事件
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClick is read when the tap happens, so setItemClick may be called after
                // binding. position is the value captured at bind time.
                if (itemClick != null) {
                    itemClick.Click(position);
                }
            }
        });
        //用户长按事件
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClick != null) {
                    itemClick.LongClick(position);
                }
                // Returning true consumes the long press, so no click follows when the finger
                // is released.
                return true;
            }
        });
    }

    @Override

    public int getItemCount() {
        return this.datas.size();
    }
}
