/*
 * Binds a list of posts (Association.ResultBean) to a RecyclerView, with one fixed header row
 * before the posts, and picks a text, image or video holder for each post from its image type. The
 * type string given to the constructor changes behaviour. With "1", the header shows one banner,
 * the follow button is hidden, inline comments are listed, and the comment button opens the
 * comment view on the hosting NQActivity. With any other value, the header shows another banner
 * and comments open NQCommentActivity. Follow and like taps send POST requests for the current
 * user; on a "0" response code they update the shared beans list in place and call
 * notifyDataSetChanged to redraw every row.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlera.nl.R;
import com.evlera.nl.activity.ImageGalleryActivity;
import com.evlera.nl.activity.NQActivity;
import com.evlera.nl.activity.NQCommentActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.TeamReceivables;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.BaseRecycleViewAdapter;
import com.evlera.nl.circle.UrlUtils;
import com.evlera.nl.circle.bean.ActionItem;
import com.evlera.nl.circle.bean.CommentConfig;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.viewholder.CircleViewHolder;
import com.evlera.nl.circle.viewholder.ImageViewHolder;
import com.evlera.nl.circle.viewholder.TextViewHolder;
import com.evlera.nl.circle.viewholder.VideoViewHolder;
import com.evlera.nl.circle.widgets.CommentListView;
import com.evlera.nl.circle.widgets.ExpandTextView;
import com.evlera.nl.circle.widgets.MultiImageView;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.circle.widgets.SnsPopupWindow;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.fragment.NQFragment;
import com.evlera.nl.view.BottomSharePopDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版圈子列表 adapter
 */
public class NewCircleAdapter extends BaseRecycleViewAdapter {
    /**
     * Number of rows ahead of the posts: adapter position p maps to beans index p - HEADVIEW_SIZE,
     * so with 3 beans there are 4 rows and position 3 shows beans[2].
     */
    public static final int HEADVIEW_SIZE = 1;

    /**
     * View type of position 0 only; post rows use 1, 2 and 3.
     */
    public static final int TYPE_HEAD = 0 ;
    private int videoState = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
    int curPlayIndex = -1;

    private Context context;
    /**
     * Held by reference, so follow and like responses change these beans directly before the whole
     * list is rebound.
     */
    private ArrayList<Association.ResultBean> beans;
    /**
     * Compared with the string "1" to choose the banner, follow button visibility, inline comments
     * and how commenting opens.
     */
    private String type;
    private NQFragment nqFragment;

    private BottomListDialog bottomListDialog;

    /**
     * Compared with each post's user id to hide the follow button on the viewer's own posts.
     */
    private int curUserID;

    public NewCircleAdapter(Context context, ArrayList<Association.ResultBean> beans, String type,NQFragment nqFragment,int curUserID) {
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.nqFragment = nqFragment;
        this.curUserID = curUserID;
    }

    public void setShareListener(OnReqShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Null until setShareListener is called; while it is null, share choices are dropped.
     */
    private OnReqShareListener shareListener ;

    /**
     * Receives the button type chosen in the share dialog together with the post being shared.
     */
    public interface OnReqShareListener {
        void reqShare(int type, Association.ResultBean bean);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the post's imgsType to a holder type: -1 gives 1 (text), 0 gives 2 (images) and 1
        // gives 3 (video); for example, a post with imgsType 0 at position 2 is beans[1], shown by
        // an ImageViewHolder.
        int itemType =  0;
        if(position==0){
            itemType = TYPE_HEAD;
        }else{
            Association.ResultBean item = beans.get(position-HEADVIEW_SIZE);
            if(item.getImgsType()==-1){
                itemType = 1;
            }else if(item.getImgsType()==0){
                itemType = 2;
            }else if(item.getImgsType()==1){
                itemType = 3;
            }
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The banner depends only on type, so it is set once when the header holder is created
        // rather than on every bind.
        if(viewType==TYPE_HEAD){
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_nq, parent, false);
            viewHolder = new HeaderViewHolder(headView);
            ImageView nq_iamge = headView.findViewById(R.id.nq_iamge);
            if(type.equals("1")){
                nq_iamge.setImageResource(R.mipmap.niujuan_top_b);
            }else{
                nq_iamge.setImageResource(R.mipmap.niujuan_top_a);
            }
        }else {
            // All three post types inflate the same item layout; only the holder class differs.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_circle_item, parent, false);
            if (viewType == 1) {
                viewHolder = new TextViewHolder(view);
            } else if (viewType == 2) {
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == 3) {
                viewHolder = new VideoViewHolder(view);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if(viewType==TYPE_HEAD){
            // The header has nothing to bind, because its image was already set in
            // onCreateViewHolder.
            return ;
        }
        // circlePosition is the index into beans, not the adapter position, and it is the value
        // later handed to deleteEvaluate.
        final int circlePosition = position-HEADVIEW_SIZE;
        int index = circlePosition;
        CircleViewHolder holder = (CircleViewHolder)viewHolder;
        final Association.ResultBean bean = beans.get(index);
        String name = bean.getUserNickName();
        String headImg = bean.getUserHeadPortraitPathUrl();
        String content = bean.getContent();
        String createTime = bean.getCreateTime();
        final List<CommentItem> commentsDatas = bean.getEvaluate();

        boolean hasComment;

        // Whether comments exist comes from the evaluate count, not from the size of the evaluate
        // list.
        if(bean.getEvaluateNum()>0){
            hasComment = true;
        }else{
            hasComment = false;
        }
        // The avatar is cached on disk, and the default avatar shows until the image is loaded.
        Glide.with(context)
                .load(headImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_default_avatar)
                .into(holder.headIv);

        //点击头像进入个人主页
        holder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherInfoActivity.class);
                intent.putExtra("id", bean.getUserId());
                context.startActivity(intent);
            }
        });

        holder.nameTv.setText(name);
        holder.timeTv.setText(createTime);

        // The expand flag lives on the bean and the listener writes changes back, so a recycled
        // holder shows each post as the user last left it.
        if (!TextUtils.isEmpty(content)) {
            holder.contentTv.setExpand(bean.isExpand());
            holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    bean.setExpand(isExpand);
                }
            });
            holder.contentTv.setText(UrlUtils.formatUrlString(content));
        }
        holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE
                : View.VISIBLE);

        //关注按钮：type 为 "1" 或自己发的动态时不显示
        if("1".equals(type)||curUserID==bean.getUserId()){
            holder.iv_gz.setVisibility(View.GONE);
        }else{
            holder.iv_gz.setVisibility(View.VISIBLE);
            // Followed "0" means not followed and shows the follow icon; any other value shows the
            // followed icon and makes a tap unfollow.
            if("0".equals(bean.getFollowed())){
                holder.iv_gz.setImageResource(R.mipmap.img_gz);
            }else{
                holder.iv_gz.setImageResource(R.mipmap.img_ygz);
            }
            holder.iv_gz.setTag(R.id.TAG,bean);
            holder.iv_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch reads the bean at tap time, so after a refresh the updated
                    // followed value picks add or delete.
                    if("0".equals(bean.getFollowed())){
                        // The follower id is read from storage at tap time through getCurUserBean.
                        RxNoHttpUtils.rxNoHttpRequest()
                                .post()
                                .url("http://api.example/nl_service/userService/addFollow")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("followUserId", getCurUserBean().getId())
                                .addEntityParameter("beFollowUserId",bean.getUserId())
                                .transitionToRequest()
                                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse response) {
                                        if("0".equals(response.getCode())){
                                           // Every loaded post by the same author is marked
                                           // followed, then the whole list is rebound so all of
                                           // that author's buttons change together.
                                           for(Association.ResultBean ar : beans){
                                               if(bean.getUserId()==ar.getUserId()){
                                                   ar.setFollowed("1");
                                               }
                                           }
                                           notifyDataSetChanged();
                                        }else{
                                            // Any other code leaves the beans unchanged and shows
                                            // the server's message.
                                            ToastUtil.showToast(context,response.getMsg());
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast(context,"操作失败");
                                    }
                                })
                                .requestRxNoHttp();
                    }else{
                        RxNoHttpUtils.rxNoHttpRequest()
                                .post()
                                .url("http://api.example/nl_service/userService/deleteFollow")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("followUserId", getCurUserBean().getId())
                                .addEntityParameter("beFollowUserId",bean.getUserId())
                                .transitionToRequest()
                                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse response) {
                                        if("0".equals(response.getCode())){
                                            // Mirrors the follow case: all posts by this author
                                            // are set back to "0".
                                            for(Association.ResultBean ar : beans){
                                                if(bean.getUserId()==ar.getUserId()){
                                                    ar.setFollowed("0");
                                                }
                                            }
                                            notifyDataSetChanged();
                                        }else{
                                            ToastUtil.showToast(context,response.getMsg());
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast(context,"操作失败");
                                    }
                                })
                                .requestRxNoHttp();
                    }
                }
            });

        }

        holder.tv_evaluateNum.setText(String.valueOf(bean.getEvaluateNum()));
        holder.tv_fabNum.setText(String.valueOf(bean.getFabNum()));
        // isUserFab 0 shows img_like_s and any other value shows img_like_n; a successful
        // addAssociationFab flips this flag.
        if(bean.getIsUserFab()==0){
            holder.iv_fab.setImageResource(R.mipmap.img_like_s);
        }else{
            holder.iv_fab.setImageResource(R.mipmap.img_like_n);
        }
        //仅 type 为 "1" 且有评论时显示评论列表
        if ( "1".equals(type) && hasComment) {
            holder.digCommentBody.setVisibility(View.VISIBLE);
            holder.commentList.setVisibility(View.VISIBLE);
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // commentsDatas is captured at bind time, so the clicked index refers to the
                    // list passed to setDatas below.
                    final CommentItem commentItem = commentsDatas.get(commentPosition);
                    bottomListDialog = new BottomListDialog(context,1);
                    // The viewer's id here comes from BaseApplication's user bean; only comments
                    // the viewer wrote offer delete, and all others offer reply.
                    if(BaseApplication.getIntance().getUserBean().getId()==commentItem.getUserId()){
                        bottomListDialog.addMenu("删除", 20, R.color.t_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomListDialog.dismiss();
                                // Passes the post's beans index, not its adapter position,
                                // together with the comment id.
                                nqFragment.deleteEvaluate(circlePosition,commentItem.getId());
                            }
                        });
                    }else{
                        // Reply opens the host's comment input aimed at the tapped comment, which
                        // requires context to be an NQActivity for the cast.
                        bottomListDialog.addMenu("回复", 20, R.color.t_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomListDialog.dismiss();
                                ((NQActivity)context).showCommentView(0,bean,commentItem);
                            }
                        });
                    }
                    bottomListDialog.show();
                }
            });
            holder.commentList.setDatas(commentsDatas);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }

        //赞
        holder.iv_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAssociationFab(bean);
            }
        });

        //评论
        holder.iv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type "1", the comment input opens in place; otherwise a separate comment
                // screen starts for result with request code 4 and receives the post id and its
                // current comment count.
                if("1".equals(type)){
                    ((NQActivity)context).showCommentView(0,bean,null);
                }else{
                    Intent intent = new Intent(context,NQCommentActivity.class);
                    intent.putExtra("associationId",bean.getId());
                    intent.putExtra("replayNum",bean.getEvaluateNum());
                    ((NQActivity)context).startActivityForResult(intent,4);
                }

            }
        });

        holder.iv_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BottomSharePopDialog sharePopDialog = new BottomSharePopDialog(context);
                sharePopDialog.setClickListener(new BottomSharePopDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int type) {
                        // The dialog's button type is forwarded unchanged with this post; with no
                        // listener set, the tap does nothing.
                        if(shareListener!=null){
                            shareListener.reqShare(type,bean);
                        }
                    }
                });
                sharePopDialog.show();
            }
        });

        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Reset on every bind so a recycled holder never keeps a tip shown for an earlier post.
        holder.urlTipTv.setVisibility(View.GONE);

        // Each case also checks the holder's class before casting, so a holder whose class does
        // not match its viewType skips the media part.
        switch (holder.viewType) {
            case 1:
                if(holder instanceof TextViewHolder){

                }
                break;

            case 2:
                if(holder instanceof ImageViewHolder){
                    //noinspection unchecked
                    List<Association.ResultBean.ImgsBean> photos = bean.getImgs();
                    // A null or empty image list hides the grid, which also clears a grid left
                    // visible by a recycled holder.
                    if (photos != null && photos.size() > 0) {
                        ((ImageViewHolder)holder).multiImageView.setVisibility(View.VISIBLE);
                        ((ImageViewHolder)holder).multiImageView.setList(photos);
                        ((ImageViewHolder)holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Rebuilds the full URL array from bean.getImgs() on each tap and
                                // passes the tapped position as the start index; for example,
                                // three images open the gallery with all three URLs and the post
                                // text.
                                String[] urls = new String[bean.getImgs().size()];
                                for(int i = 0;i<bean.getImgs().size();i++){
                                    urls[i] = bean.getImgs().get(i).getPathUrl();
                                }
                                ImageGalleryActivity.show(context,urls,position,bean.getContent(),false);
                            }
                        });

                    } else {
                        ((ImageViewHolder)holder).multiImageView.setVisibility(View.GONE);
                    }
                }
                break;

            case 3:
                // Video posts use their first image entry for both the poster and the video URL,
                // so imgs needs at least one element here.
                if(holder instanceof VideoViewHolder){
                    ((VideoViewHolder)holder).videoView.setVideoImgUrl(bean.getImgs().get(0).getCoverPathUrl());
                    ((VideoViewHolder)holder).videoView.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                        @Override
                        public void onStartPlay() {
                            // Playback happens in VideoPlayerActivity; the view in the list only
                            // triggers the launch.
                            Intent intent = new Intent(context,VideoPlayerActivity.class);
                            intent.putExtra("videoImg",bean.getImgs().get(0).getCoverPathUrl());
                            intent.putExtra("videoUrl",bean.getImgs().get(0).getPathUrl());
                            context.startActivity(intent);
                        }
                    });
                }
                break;

            default:
                break;
        }

    }

    /**
     * Reads the stored "user" object through DataKeeper with a Base64Cipher and returns the first
     * entry of its result list; it is read anew on every call, not kept in a field.
     */
    private User.ResultBean getCurUserBean() {
        User bean = (User) new DataKeeper(context, "aiduren", new Base64Cipher())
                .get("user");
        return bean.getResult().get(0);
    }


    @Override
    public int getItemCount() {
        // Always one more than beans.size() for the header, so an empty list still shows the
        // header row.
        return beans.size()+HEADVIEW_SIZE;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Handles menu taps in an SnsPopupWindow for one post; item 0 likes the post, with a 700 ms
     * guard against repeated taps.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Time of the last accepted like tap; the starting value 0 lets the first tap through.
         */
        private long mLasttime = 0;
        private int mCirclePosition;
        private Association.ResultBean bean ;

        public PopupItemClickListener(int circlePosition,Association.ResultBean bean) {
            this.mCirclePosition = circlePosition;
            this.bean = bean;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0:
                    // A tap less than 700 ms after the last accepted one is ignored, and ignored
                    // taps do not move mLasttime: accepted at 1000, ignored at 1500, accepted at
                    // 1800 since 1800 - 1000 = 800.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    addAssociationFab(bean);
                    break;
                case 1:
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = mCirclePosition;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    break;
            }
        }
    }

    /**
     * Holder for position 0; it keeps no view references because the header is only configured
     * when it is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Sends the like toggle for the given post with the current user's id. On code "0" it flips
     * isUserFab locally and sets fabNum to the first value of the response result; for example,
     * isUserFab 0 with a result of [5] becomes isUserFab 1 with 5 likes.
     */
    public void addAssociationFab(final Association.ResultBean bean){
        int curUserId = getCurUserBean().getId();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/findService/addAssociationFab")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",curUserId)
                .addEntityParameter("associationId",bean.getId())
                .transitionToRequest()
                .builder(TeamReceivables.class, new OnIsRequestListener<TeamReceivables>() {
                    @Override
                    public void onNext(TeamReceivables response) {
                        if("0".equals(response.getCode())){
                            bean.setIsUserFab(bean.getIsUserFab()==0 ? 1:0);
                            bean.setFabNum(response.getResult().get(0));
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.showToast(context,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request changes neither the flag nor the count, so the row
                        // keeps its previous like state.
                        ToastUtil.showToast(context,"点赞失败");
                    }
                })
                .requestRxNoHttp();

    }

}
