/*
 * Binds a list of RecommendComment objects into recommend_comment_list_item rows, each showing an
 * avatar loaded through Glide, the nickname, the time and the content, plus up to two reply
 * previews and a "view all" link. onBindViewHolder reads each comment by position and passes taps
 * on the evaluate icon to the itemListener inherited from BaseRecycleViewAdapter. When there are
 * more than two replies, the link opens NQCommentDetialActivity with the whole comment. Every
 * reply view is shown or hidden on each bind because RecyclerView reuses holders, so a reused row
 * must collapse what it showed for its last comment.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.NQCommentDetialActivity;
import com.evlera.nl.circle.BaseRecycleViewAdapter;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.RecommendComment;
import com.evlera.nl.live.nim.widget.RoundImageView;

import java.util.List;

/**
 * 评论推荐Adapter
 */

public class RecommendCommentAdapter extends BaseRecycleViewAdapter<RecommendCommentAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<RecommendComment> commentList;
    /**
     * Used for the Glide loads and to start the detail activity.
     */
    private Context context;

    public RecommendCommentAdapter(List<RecommendComment> commentList, Context context) {
        this.commentList = commentList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_comment_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is final and captured by the click listener, so the listener reports the
        // position as it was at bind time.
        final RecommendComment recommendComment = commentList.get(position);
        //评论人头像
        Glide.with(context)
                .load(recommendComment.getUserHeadPortraitPath())
                .placeholder(R.mipmap.img_default_avatar)
                .into(holder.iv_comment_avatar);
        //评论人姓名
        holder.tv_comment_name.setText(recommendComment.getUserNickName());
        //评论时间
        holder.tv_comment_time.setText(recommendComment.getCreateTime());
        //评论内容
        holder.tv_comment_content.setText(recommendComment.getContent());

        //评论
        holder.iv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the receiver has to look up the comment itself.
                itemListener.onItemClick(position);
            }
        });

        //判断有无回复
        if(recommendComment.getReplyNum() > 0){
            holder.ll_comment_reply.setVisibility(View.VISIBLE);
            //第一条回复
            CommentItem commentItem1 = recommendComment.getReply().get(0);
            // Builds "nickname: content"; for example, nickname "Ann" and content "hi" give "Ann:
            // hi".
            SpannableString mSpannableString = new SpannableString(commentItem1.getUserNickName() + ":" + " " + commentItem1.getContent());
            // The end index is the name length + 2 so that the colon and space are included: for
            // "Ann: hi" the span covers 0 to 5, which is "Ann: ", drawn black while the reply text
            // keeps the view's own color.
            mSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,commentItem1.getUserNickName().length() + 2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_comment_reply_1.setText(mSpannableString);
            //第二条回复
            if(recommendComment.getReply().size() > 1){
                CommentItem commentItem2 = recommendComment.getReply().get(1);
                SpannableString mSpannableString2 = new SpannableString(commentItem2.getUserNickName() + ":" + " " + commentItem2.getContent());
                mSpannableString2.setSpan(new ForegroundColorSpan(Color.BLACK),0,commentItem2.getUserNickName().length() + 2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_comment_reply_2.setVisibility(View.VISIBLE);
                holder.tv_comment_reply_2.setText(mSpannableString2);

                //查看全部回复
                if(recommendComment.getReplyNum() > 2){
                    holder.tv_comment_reply_more.setVisibility(View.VISIBLE);
                    holder.tv_comment_reply_more.setText(String.format("查看全部%s条回复",recommendComment.getReplyNum()));
                    holder.tv_comment_reply_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,NQCommentDetialActivity.class);
                            // The whole RecommendComment is sent as an extra, so it must be a
                            // Serializable or Parcelable type for this putExtra call to compile.
                            intent.putExtra("comment", recommendComment);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    holder.tv_comment_reply_more.setVisibility(View.GONE);
                }
            }else{
                // Both must be hidden here because a reused holder may have shown them for a
                // comment with more replies.
                holder.tv_comment_reply_2.setVisibility(View.GONE);
                holder.tv_comment_reply_more.setVisibility(View.GONE);
            }
        }else{
            holder.ll_comment_reply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not repeat the findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView iv_comment_avatar;
        public TextView tv_comment_name;
        public TextView tv_comment_time;
        public TextView tv_comment_content;
        public LinearLayout ll_comment_reply;
        public TextView tv_comment_reply_1;
        public TextView tv_comment_reply_2;
        public TextView tv_comment_reply_more;
        public ImageView iv_evaluate;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_comment_avatar = (RoundImageView) itemView.findViewById(R.id.iv_comment_avatar);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            ll_comment_reply = (LinearLayout) itemView.findViewById(R.id.ll_comment_reply);
            tv_comment_reply_1 = (TextView) itemView.findViewById(R.id.tv_comment_reply_1);
            tv_comment_reply_2 = (TextView) itemView.findViewById(R.id.tv_comment_reply_2);
            tv_comment_reply_more = (TextView) itemView.findViewById(R.id.tv_comment_reply_more);
            iv_evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
        }
    }
}
