/*
 * Binds a list of circle posts to a RecyclerView, picking an image, video or text holder per post
 * and filling author, time, linked text, like and comment counts and the comment rows. Like,
 * delete, comment and delete-comment taps are not handled here but passed to the owning
 * AidusheFragment with the post, its id or its position. The adapter keeps the exact list given to
 * its constructor, so changes the fragment makes to it appear after a notify call. Image taps open
 * ImageGalleryActivity with every image URL of the post, and a video play tap starts
 * VideoPlayerActivity.
 */
package com.evlera.nl.circle;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ImageGalleryActivity;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.CommentConfig;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.viewholder.CircleViewHolder;
import com.evlera.nl.circle.viewholder.ImageViewHolder;
import com.evlera.nl.circle.viewholder.TextViewHolder;
import com.evlera.nl.circle.viewholder.VideoViewHolder;
import com.evlera.nl.circle.widgets.CommentListView;
import com.evlera.nl.circle.widgets.MultiImageView;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.fragment.AidusheFragment;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子页（AidusheFragment）的动态列表：赞、评论、删除都交给所在的页面
 */
public class FragmentCircleAdapter extends BaseRecycleViewAdapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;
    private AidusheFragment fragment;
    /**
     * The same list object the caller passed in, not a copy; adapter positions index straight into
     * it.
     */
    private ArrayList<Association.ResultBean> beans;

    public FragmentCircleAdapter(FragmentActivity context, AidusheFragment fragment, ArrayList<Association.ResultBean> beans) {
        this.context = context;
        this.fragment = fragment;
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {
        // imgsType 0 gives TYPE_IMAGE and 1 gives TYPE_VIDEO; any other value, e.g. 2 or -1, falls
        // back to TYPE_TEXT.
        int imgsType = beans.get(position).getImgsType();
        return imgsType == 0 ? CircleViewHolder.TYPE_IMAGE : imgsType == 1 ? CircleViewHolder.TYPE_VIDEO : CircleViewHolder.TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same item layout, and the holder subclass fills its viewStub
        // with the image or video body, so the view type alone decides which media part exists.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
        if (viewType == CircleViewHolder.TYPE_IMAGE) {
            return new ImageViewHolder(view);
        } else if (viewType == CircleViewHolder.TYPE_VIDEO) {
            return new VideoViewHolder(view);
        }
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CircleViewHolder holder = (CircleViewHolder) viewHolder;
        final Association.ResultBean bean = beans.get(position);
        // Requires the fragment's data keeper to hold a User under "user" with at least one
        // result; that first result's id decides whether the delete button shows.
        int curUserId = ((User) fragment.getDataKeeper().get("user")).getResult().get(0).getId();
        // Glide shows the default avatar while the head image loads.
        Glide.with(context).load(bean.getUserHeadPortraitPathUrl()).placeholder(R.drawable.img_default_avatar).into(holder.headIv);
        holder.nameTv.setText(bean.getUserNickName());
        holder.timeTv.setText(bean.getCreateTime());
        // Text passes through UrlUtils so web addresses become clickable spans; an empty content
        // hides the view entirely.
        holder.contentTv.setText(UrlUtils.formatUrlString(bean.getContent()));
        holder.contentTv.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        // Hidden for every post in this list.
        holder.iv_gz.setVisibility(View.GONE);
        holder.tv_fabNum.setText(String.valueOf(bean.getFabNum()));
        holder.tv_evaluateNum.setText(String.valueOf(bean.getEvaluateNum()));
        // isUserFab of 0 picks img_like_s and any other value img_like_n; the adapter only mirrors
        // the flag and leaves toggling to the fragment.
        holder.iv_fab.setImageResource(bean.getIsUserFab() == 0 ? R.mipmap.img_like_s : R.mipmap.img_like_n);
        // Delete shows only on the current user's own posts, e.g. curUserId 7 against a bean
        // userId of 7 shows it, 8 hides it.
        holder.deleteBtn.setVisibility(curUserId == bean.getUserId() ? View.VISIBLE : View.GONE);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the post id, not its position.
                fragment.deleteItem(bean.getId());
            }
        });
        holder.iv_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole bean rather than an id or position.
                fragment.addAssociationFab(bean);
            }
        });
        holder.iv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PUBLIC comment on this post: only circlePosition is set, and commentPosition
                // keeps its default 0 because there is no reply target.
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                config.commentType = CommentConfig.Type.PUBLIC;
                fragment.updateEditTextBodyVisible(View.VISIBLE, config);
            }
        });
        // A null or empty evaluate list hides the whole comment area instead of leaving an empty
        // box.
        final List<CommentItem> comments = bean.getEvaluate();
        if (comments != null && !comments.isEmpty()) {
            holder.digCommentBody.setVisibility(View.VISIBLE);
            holder.commentList.setDatas(comments);
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // A tap on any comment row asks the fragment to delete it, passing the post
                    // position and that comment's id.
                    fragment.deleteEvaluate(position, comments.get(commentPosition).getId());
                }
            });
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }
        // Only image and video holders get media bound; text holders skip both branches.
        if (holder instanceof ImageViewHolder) {
            final List<Association.ResultBean.ImgsBean> imgs = bean.getImgs();
            ((ImageViewHolder) holder).multiImageView.setList(imgs);
            ((ImageViewHolder) holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // The URL array is built at tap time from imgs, e.g. three images fill
                    // urls[0..2] and index chooses which one the gallery opens on.
                    String[] urls = new String[imgs.size()];
                    for (int i = 0; i < imgs.size(); i++) {
                        urls[i] = imgs.get(i).getPathUrl();
                    }
                    ImageGalleryActivity.show(context, urls, index, bean.getContent(), false);
                }
            });
        } else if (holder instanceof VideoViewHolder && bean.getImgs() != null && !bean.getImgs().isEmpty()) {
            // Only the first entry is used: its cover becomes the thumbnail and its path the video
            // stream.
            final Association.ResultBean.ImgsBean video = bean.getImgs().get(0);
            ((VideoViewHolder) holder).videoView.setVideoImgUrl(video.getCoverPathUrl());
            ((VideoViewHolder) holder).videoView.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                @Override
                public void onStartPlay() {
                    // Playback is not in the list: starting play opens VideoPlayerActivity with
                    // the cover and video URLs as the extras "videoImg" and "videoUrl".
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("videoImg", video.getCoverPathUrl());
                    intent.putExtra("videoUrl", video.getPathUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return beans == null ? 0 : beans.size();
    }
}
