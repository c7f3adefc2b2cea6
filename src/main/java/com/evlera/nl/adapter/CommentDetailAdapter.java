/*
 * Lists every reply under one comment in a RecyclerView: each RecommendComment fills a
 * recommend_comment_list_item row with avatar, nickname, time and content. The row layout includes
 * an evaluate icon, which is hidden for every row here. Avatars load through Glide using the
 * activity passed in.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.circle.bean.RecommendComment;
import com.evlera.nl.live.nim.widget.RoundImageView;

import java.util.List;

/**
 * 一条评论的全部回复
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ViewHolder> {

    private List<RecommendComment> commentList;
    private Activity context;

    public CommentDetailAdapter(List<RecommendComment> commentList, Activity context) {
        this.commentList = commentList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecommendComment comment = commentList.get(position);
        // Shows the default avatar while the image loads.
        Glide.with(context).load(comment.getUserHeadPortraitPath()).placeholder(R.mipmap.img_default_avatar).into(holder.iv_comment_avatar);
        holder.tv_comment_name.setText(comment.getUserNickName());
        // Shows createTime as it arrives, with no formatting here.
        holder.tv_comment_time.setText(comment.getCreateTime());
        holder.tv_comment_content.setText(comment.getContent());
        // 回复里不再显示回复
        holder.iv_evaluate.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return commentList == null ? 0 : commentList.size();
    }

    /**
     * The holder is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_comment_avatar;
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment_content;
        ImageView iv_evaluate;

        ViewHolder(View itemView) {
            super(itemView);
            iv_comment_avatar = (RoundImageView) itemView.findViewById(R.id.iv_comment_avatar);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            iv_evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
        }
    }
}
