/*
 * Lists a post's comments in a RecyclerView: each row shows "nickname: content" with the name part
 * colored black. Taps and long presses go to the itemListener inherited from
 * BaseRecycleViewAdapter. Positions are read from the holder when the event happens, not when the
 * row is bound.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.circle.BaseRecycleViewAdapter;
import com.evlera.nl.circle.bean.CommentItem;

import java.util.List;

/**
 * 动态详情的评论列表：昵称: 内容，点击、长按交给 itemListener
 */
public class CommentListAdapter extends BaseRecycleViewAdapter<CommentListAdapter.ViewHolder> {

    private Activity context;
    private List<CommentItem> commentList;

    public CommentListAdapter(Activity context, List<CommentItem> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CommentItem item = commentList.get(position);
        // A null nickname becomes an empty string so the span below still has valid bounds.
        String name = item.getUserNickName() == null ? "" : item.getUserNickName();
        SpannableString text = new SpannableString(name + ": " + item.getContent());
        // The span covers the name plus the two characters of ": "; for a name "ab", it colors
        // indexes 0 to 4, which is "ab: ".
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_comment.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // getAdapterPosition is read at click time, so items inserted or removed after
                    // binding don't shift it; it can be NO_POSITION (-1) while a layout is
                    // pending.
                    itemListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, so the long press counts as not handled.
                return itemListener != null && itemListener.onItemLongClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_comment;

        ViewHolder(View itemView) {
            super(itemView);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
