/*
 * Shared base for circle post rows: the constructor first lets the subclass inflate its media body
 * into the viewStub, then looks up every common view by id and creates a popup window for the row.
 * Subclasses pass their view type through super, and TYPE_TEXT, TYPE_IMAGE and TYPE_VIDEO are the
 * values the adapter returns from getItemViewType. Any id missing from the layout leaves its field
 * null, since findViewById results are cast without checks.
 */
package com.evlera.nl.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.circle.widgets.CommentListView;
import com.evlera.nl.circle.widgets.ExpandTextView;
import com.evlera.nl.circle.widgets.PraiseListView;
import com.evlera.nl.circle.widgets.SnsPopupWindow;

/**
 * 圈子列表的一条动态：头像、昵称、正文、时间、赞和评论；子类在 viewStub 里放图片或视频
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Distinct values 1 to 3; the adapter's getItemViewType and onCreateViewHolder both compare
     * against them.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_VIDEO = 3;

    /**
     * Set once from the value the subclass constructor passes up.
     */
    public int viewType;

    public ImageView headIv;
    public TextView nameTv;
    public TextView urlTipTv;
    /** 动态的内容 */
    public ExpandTextView contentTv;
    public TextView timeTv;
    public TextView deleteBtn;
    public ImageView snsBtn;
    public TextView shareBtn;
    /** 点赞列表 */
    public PraiseListView praiseListView;
    /** 评论列表 */
    public CommentListView commentList;
    public LinearLayout digCommentBody;
    public View digLine;
    /** 赞、评论的弹出框 */
    public SnsPopupWindow snsPopupWindow;

    public ImageView iv_gz;
    public ImageView iv_fab;
    public ImageView iv_evaluate;
    public ImageView iv_fx;
    public TextView tv_fabNum;
    public TextView tv_evaluateNum;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;

        // Image and video holders throw if the layout has no R.id.viewStub, so every layout used
        // here must contain it.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        // Runs before the subclass constructor body and its field initializers, so a subclass
        // field declared with an initializer would be reset after this returns; subclasses keep
        // their view fields without initializers.
        initSubView(viewType, viewStub);

        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        digLine = itemView.findViewById(R.id.lin_dig);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        timeTv = (TextView) itemView.findViewById(R.id.timeTv);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        snsBtn = (ImageView) itemView.findViewById(R.id.snsBtn);
        shareBtn = (TextView) itemView.findViewById(R.id.shareBtn);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        iv_gz = (ImageView) itemView.findViewById(R.id.iv_gz);
        iv_fab = (ImageView) itemView.findViewById(R.id.iv_fab);
        iv_evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
        iv_fx = (ImageView) itemView.findViewById(R.id.iv_fx);
        tv_fabNum = (TextView) itemView.findViewById(R.id.tv_fabNum);
        tv_evaluateNum = (TextView) itemView.findViewById(R.id.tv_evaluateNum);

        // Each holder builds its own SnsPopupWindow from the item's context, so there is one popup
        // per recycled row, not per post.
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }

    /**
     * 子类按类型填充 viewStub
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
