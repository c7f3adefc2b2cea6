/*
 * Drives a RecyclerView of posts in which adapter position 0 is a profile header and every later
 * position shows one post from the beans list, shifted by HEADVIEW_SIZE. getItemViewType picks a
 * text, image or video layout from each post's image type, and onCreateViewHolder builds the
 * matching holder, filling the header once at creation. onBindViewHolder then fills likes,
 * comments, the like/comment popup and media. Clicks forward to the hosting NewMyAlbumActivity by
 * casting the context, so the adapter only works inside that activity. The logged-in user from
 * BaseApplication decides which owner-only controls appear.
 */
package com.evlera.nl.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlera.nl.R;
import com.evlera.nl.activity.ImageGalleryActivity;
import com.evlera.nl.activity.NewMyAlbumActivity;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.ActionItem;
import com.evlera.nl.circle.bean.CommentConfig;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.FavortItem;
import com.evlera.nl.circle.viewholder.CircleViewHolder;
import com.evlera.nl.circle.viewholder.ImageViewHolder;
import com.evlera.nl.circle.viewholder.TextViewHolder;
import com.evlera.nl.circle.viewholder.VideoViewHolder;
import com.evlera.nl.circle.widgets.CommentListView;
import com.evlera.nl.circle.widgets.ExpandTextView;
import com.evlera.nl.circle.widgets.MultiImageView;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.circle.widgets.PraiseListView;
import com.evlera.nl.circle.widgets.SnsPopupWindow;
import com.evlera.nl.circle.widgets.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseRecycleViewAdapter {
    /**
     * Offset between adapter positions and beans indexes: adapter position p shows beans.get(p -
     * 1), so position 3 shows the post at index 2.
     */
    public final static int HEADVIEW_SIZE = 1;
    public final static int TYPE_HEAD = 0;
    private Context context;
    private ArrayList<Association.ResultBean> beans;
    private User.ResultBean toBean;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
    private int videoState = 0;
    int curPlayIndex = -1;

    /**
     * The list is stored as passed, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public CircleAdapter(Context context, User.ResultBean toBean,ArrayList<Association.ResultBean> beans) {
        this.context = context;
        this.toBean = toBean;
        this.beans = beans;
    }
    @Override
    public int getItemViewType(int position) {
        // Maps imgsType -1 to 1 (text), 0 to 2 (images) and 1 to 3 (video); any other value
        // returns 0.
        if (position == 0) return TYPE_HEAD;
        // view 类型以方便对应layout，1 text，2 图片，3 视频
        Association.ResultBean item = beans.get(position - HEADVIEW_SIZE);
        int viewType = 0;
        if (item.getImgsType() == -1) {
            viewType = 1;
        } else if (item.getImgsType() == 0) {
            viewType = 2;
        } else if (item.getImgsType() == 1) {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // The header is filled here rather than in onBindViewHolder, which returns early for
            // type 0, so its content is set only when the holder is created.
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            viewHolder = new HeaderViewHolder(headView);
            ImageView iv_head_temp = (ImageView) headView.findViewById(R.id.iv_head_temp);
            ImageView head_avatar = (ImageView) headView.findViewById(R.id.head_avatar);
            TextView head_nickname = (TextView) headView.findViewById(R.id.head_nickname);
            ImageView iv_add = (ImageView) headView.findViewById(R.id.iv_add);
            LinearLayout ll_mine = (LinearLayout) headView.findViewById(R.id.ll_mine);
            Glide.with(context).load(toBean.getHeadPortraitPathUrl()).centerCrop().placeholder(R.drawable.img_default_avatar).into(head_avatar);
            // A non-empty friend nickname is preferred over the user's own nickname.
            if (toBean.getFriendNickName() != null && toBean.getFriendNickName().length() > 0) {
                head_nickname.setText(toBean.getFriendNickName());
            } else {
                head_nickname.setText(toBean.getNickName());
            }
            Glide.with(context).load(toBean.getBackgroundPathUrl()).placeholder(R.mipmap.temp_my_album).crossFade(1000).centerCrop().into(iv_head_temp);
            // Owner controls are shown only when the profile being viewed belongs to the logged-in
            // user; both click handlers cast the context to NewMyAlbumActivity.
            if (BaseApplication.getIntance().getUserBean().getId() == toBean.getId()) {
                ll_mine.setVisibility(View.VISIBLE);
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewMyAlbumActivity) context).showDialog();
                    }
                });
                iv_head_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewMyAlbumActivity) context).showTitleDialog((ImageView) view);
                    }
                });
            } else {
                ll_mine.setVisibility(View.GONE);
            }
        } else {
            // All three post types inflate the same item layout, and only the holder class
            // differs.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            if (viewType == 1) {// 纯文本
                viewHolder = new TextViewHolder(view);
            } else if (viewType == 2) {//带图片
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == 3) {//视频
                viewHolder = new VideoViewHolder(view);
            }
        }

        return viewHolder;
    }


    /**
     * 用于对数据的显示进行处理
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header binding is skipped because its views were set up at creation.
        if (getItemViewType(position) == 0) return;
        final int circlePosition = position - HEADVIEW_SIZE;
        // Every non-header holder built in onCreateViewHolder must be a CircleViewHolder, or this
        // cast throws.
        CircleViewHolder holder = (CircleViewHolder) viewHolder;
        final Association.ResultBean bean = beans.get(circlePosition);

        //-----以下为布局内容

        bean.getId();
        String name = bean.getUserNickName();
        String headImg = bean.getUserHeadPortraitPathUrl();
        String content = bean.getContent();
        String createTime = bean.getCreateTime();
        //点赞会员列表
        final List<FavortItem> favortDatas = bean.getFab();
        //评论会员列表
        final List<CommentItem> commentsDatas = bean.getEvaluate();
        boolean hasFavort;
        // Visibility of the like section follows the reported like count rather than the size of
        // the like list.
        if (bean.getFabNum() > 0) {
            hasFavort = true;
        } else {
            hasFavort = false;
        }
        //评论列表
        boolean hasComment;
        // The comment section likewise follows the reported comment count.
        if (bean.getEvaluateNum() > 0) {
            hasComment = true;
        } else {
            hasComment = false;
        }

        // 头像
        Glide.with(context).load(headImg).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.drawable.img_default_avatar).
                into(holder.headIv);
        holder.nameTv.setText(name);
        holder.timeTv.setText(createTime);
        // 解析文本，是否展开全文
        if (!TextUtils.isEmpty(content)) {
            // The expand state is read from and written back to the bean, so a recycled view shows
            // each post expanded or collapsed as the user left it.
            holder.contentTv.setExpand(bean.isExpand());
            holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    bean.setExpand(isExpand);
                }
            });
            holder.contentTv.setText(UrlUtils.formatUrlString(content));
        }
        // The text view is hidden for empty content, so a recycled holder does not keep an earlier
        // post's text.
        holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        //判断是否是自己，如果是就显示删除按钮
        if (BaseApplication.getIntance().getUserBean().getId() == bean.getUserId()) {
            // The delete button is shown only on the logged-in user's own posts; the listener
            // below is attached either way but only reachable when visible.
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewMyAlbumActivity)context).deleteItem(bean.getId());
            }
        });
        // 点赞列表点击事件解析
        if (hasFavort || hasComment) {
            if (hasFavort) {//显示点赞布局
                // The like list and its listener are reset on every bind so a recycled holder
                // shows this post's likers.
                holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        favortDatas.get(position).getUser().getNickName();
                    }
                });
                holder.praiseListView.setDatas(favortDatas);
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }
            // 评论列表点击事件解析
            if (hasComment) {
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        CommentItem commentItem = commentsDatas.get(commentPosition);
                        if (BaseApplication.getIntance().getUserBean().getId() == commentItem.getUserId()) {

                        }
                    }
                });
                // 评论列表长按事件以弹出复制和删除 dialog。
                holder.commentList.setOnItemLongClickListener(new CommentListView
                        .OnItemLongClickListener() {

                    @Override
                    public void onItemLongClick(int commentPosition) {
                        final CommentItem commentItem = commentsDatas.get(commentPosition);
                        // The delete/copy dialog opens only for comments written by the logged-in
                        // user and carries the post's list index.
                        if (BaseApplication.getIntance().getUserBean().getId() == commentItem.getUserId()) {//        commentItem放入dialog中
                            CommentDialog dialog = new CommentDialog(context, commentItem,
                                    circlePosition,null);
                            dialog.show();
                        }


                    }
                });
                // The comment list gets this post's comments on each bind; the whole like/comment
                // body is hidden when both counts are zero.
                holder.commentList.setDatas(commentsDatas);
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
            }
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }
        //点赞与评论都存在时才显示分割线
        holder.digLine.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);
        // 初始化 popupWindow
        final SnsPopupWindow snsPopupWindow = holder.snsPopupWindow;
        // 获取已点赞的 item
        boolean isZan = false;
        // Scans the like list for the logged-in user; for example, with likes from user ids 5 and
        // 7 and the current user 7, isZan becomes true.
        if (bean.getFab() != null && bean.getFab().size() > 0) {
            for (FavortItem item : bean.getFab()) {
                if (item.getUserId() == BaseApplication.getIntance().getUserBean().getId()) {
                    isZan = true;
                }
            }
        }
        // The first popup action toggles between cancel and like depending on whether the user has
        // already liked the post.
        if (isZan) {
            snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
        } else {
            snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
        }
        // The popup is refreshed after its title changes so the new label is shown.
        snsPopupWindow.update();
        // A fresh listener is set on each bind so the popup acts on this post and resets its
        // double-tap timer.
        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(circlePosition, bean));
        holder.snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snsPopupWindow.showPopupWindow(view);
            }
        });
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The URL tip row is always hidden in this adapter.
        holder.urlTipTv.setVisibility(View.GONE);
        // 处理不同的布局对视图进行初始化。
        // 用户填充不同的数据，对不同的 View 进行显示处理等。
        switch (holder.viewType) {
            case 1:
                if (holder instanceof TextViewHolder) {
                }
                break;
            case 2:
                if (holder instanceof ImageViewHolder) {

                    // Images are shown only when the post has at least one; otherwise the grid is
                    // hidden so a recycled holder shows no stale pictures.
                    List<Association.ResultBean.ImgsBean> photos = bean.getImgs();
                    if (photos != null && photos.size() > 0) {
                        ((ImageViewHolder)holder).multiImageView.setVisibility(View.VISIBLE);
                        ((ImageViewHolder)holder).multiImageView.setList(photos);
                        ((ImageViewHolder)holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // On a tap, the URLs of all the post's images are collected and
                                // the gallery opens at the tapped index; with three images and a
                                // tap on the second, urls has length 3 and the gallery starts at
                                // position 1.
                                String[] urls = new String[bean.getImgs().size()];
                                for (int i = 0; i < bean.getImgs().size(); ++i) {
                                    urls[i] = bean.getImgs().get(i).getPathUrl();
                                }
                                ImageGalleryActivity.show(context, urls, position, bean.getContent(),false);
                            }
                        });
                    } else {
                        ((ImageViewHolder)holder).multiImageView.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                // Video posts need at least one image entry, whose cover URL and path URL give the
                // thumbnail and the stream.
                if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).videoView.setVideoImgUrl(bean.getImgs().get(0).getCoverPathUrl());
                    ((VideoViewHolder) holder).videoView.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                        @Override
                        public void onStartPlay() {

                            // Playback happens in VideoPlayerActivity, which receives the cover
                            // under "videoImg" and the video address under "videoUrl".
                            Intent mIntent=new Intent(context, VideoPlayerActivity.class);
                            mIntent.putExtra("videoImg",bean.getImgs().get(0).getCoverPathUrl());
                            mIntent.putExtra("videoUrl",bean.getImgs().get(0).getPathUrl());
                            context.startActivity(mIntent);
                        }

                    });

                }
                break;
            default:

        }
    }

    /**
     * popupWindow点击事件管理
     */

    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Time of the last accepted like tap, used to drop repeats within 700 ms; for example,
         * taps at 1000 and 1500 ms keep only the first, while a tap at 1800 ms is accepted because
         * 800 is at least 700.
         */
        private long mLasttime = 0;
        private int mCirclePosition;
        private Association.ResultBean bean;

        public PopupItemClickListener(int circlePosition, Association.ResultBean bean) {
            // Index into beans, not the adapter position, since the header offset was already
            // removed.
            this.mCirclePosition = circlePosition;//对应动态的位置
            this.bean = bean;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0: //赞
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    // The timer updates only on accepted taps, so ignored taps do not extend the
                    // wait.
                    mLasttime = System.currentTimeMillis();
                    ((NewMyAlbumActivity) context).addAssociationFab(bean);
                    break;
                case 1: //评论
                    // A comment opens the activity's input body with a public comment config
                    // pointing at this post's index.
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = mCirclePosition;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    ((NewMyAlbumActivity) context).updateEditTextBodyVisible(View.VISIBLE, config);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 圈子列表item数量获取
     */
    @Override
    public int getItemCount() {
        // One is added for the header, so an empty list still yields a count of 1; beans must not
        // be null.
        return beans.size() + HEADVIEW_SIZE;
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Plain holder for the header row; its views are wired in onCreateViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }


}
