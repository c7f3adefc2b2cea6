/*
 * Shows one association post with its comments and lets the current user like it, comment or
 * reply, share or report it, and delete it or their own comments. initWidget loads the current
 * user and the post passed in the intent, then bindData fills the header, inflates the image or
 * video body and fills the comment list. The comments either come with the post or are fetched a
 * page at a time. Each action posts JSON through RxNoHttpUtils and treats code "0" as success,
 * after which it updates associationBean and the shared commentList and redraws through freshData.
 * Leaving by back or title-left returns the post with its current comments as action 0, and a
 * successful delete returns it as action 1.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CommentListAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.TeamReceivables;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.CommentRespBean;
import com.evlera.nl.circle.listener.RecycleViewItemListener;
import com.evlera.nl.circle.widgets.ExpandTextView;
import com.evlera.nl.circle.widgets.MultiImageView;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.view.BottomSharePopDialog;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssociationDatailActivity extends BaseActivity implements View.OnClickListener, RecycleViewItemListener {
    @Bind(R.id.headIv)
    ImageView headIv;
    @Bind(R.id.nickname)
    TextView userName;
    @Bind(R.id.datetime)
    TextView datetime;
    @Bind(R.id.delete_btn)
    TextView delete_btn;
    @Bind(R.id.content_txt)
    ExpandTextView content_txt;
    @Bind(R.id.viewStub)
    ViewStub viewStub;
    @Bind(R.id.iv_fab)
    ImageView iv_fab;
    @Bind(R.id.tv_fabNum)
    TextView tv_fabNum;
    @Bind(R.id.iv_evaluate)
    ImageView iv_evaluate;
    @Bind(R.id.tv_evaluateNum)
    TextView tv_evaluateNum;
    @Bind(R.id.iv_fx)
    ImageView iv_fx;
    @Bind(R.id.tv_shareNum)
    TextView tv_shareNum;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview_comments)
    RecyclerView recyclerview_comments;
    @Bind(R.id.et_comment)
    EditText et_comment;

    /**
     * Logged-in user, taken from the data keeper. Its id is sent with likes and comments and
     * compared with the post author to show delete.
     */
    User.ResultBean userBean;
    Association.ResultBean associationBean;

    private Context context;
    /**
     * Page requested from the comment query. Refresh resets it to 1, load-more increments it, and
     * a failed load-more steps it back.
     */
    private Integer pageNum = 1;
    /**
     * Time of the last accepted like click, used for the 700 ms throttle.
     */
    private long mLasttime;
    private BottomListDialog bottomListDialog;
    private Intent intent;

    /**
     * Comment being replied to. When it is non-null, the next send is a reply (type 1) to it.
     * showCommentView sets it, and a successful send clears it.
     */
    private CommentItem commentItem;
    /**
     * The adapter is built over this same list instance, so the code changes it in place with
     * clear, addAll and remove rather than replacing it.
     */
    private List<CommentItem> commentList = new ArrayList<>();
    /**
     * Created lazily by the first freshData call.
     */
    private CommentListAdapter commentListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_association_datail;
    }

    @Override
    protected void initWidget() {
        context = this;
        // Assumes the data keeper holds a User under "user" with at least one result. The first
        // result is the current user.
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        associationBean = (Association.ResultBean) getIntent().getSerializableExtra("associationBean");
        // Without the post there is nothing to show, so the activity finishes and returns before
        // any view setup or bindData.
        if (associationBean == null) {
            finish();
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comments.setLayoutManager(linearLayoutManager);
        // Both callbacks reuse getCommentList. Only pageNum differs, and the response handler
        // reads it to decide whether to replace or append.
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                getCommentList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                getCommentList();
            }
        });
        // Load-more stays off until a comment page comes back non-empty.
        refreshlayout.setLoadMore(false);
        bindData();
    }

    @Override
    protected void initData() {
    }

    /**
     * On the back key, the post and the comments currently on screen are put into the result as
     * action 0 before super handles the key. The event is not consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent backData = new Intent();
            associationBean.setEvaluate(commentList);
            backData.putExtra("associationBean", associationBean);
            backData.putExtra("action", 0);
            setResult(RESULT_OK, backData);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.iv_fab, R.id.iv_fx, R.id.iv_evaluate, R.id.tv_send, R.id.delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same result as the back key, followed by an explicit finish.
            case R.id.button_title_left:
                Intent backData = new Intent();
                associationBean.setEvaluate(commentList);
                backData.putExtra("associationBean", associationBean);
                backData.putExtra("action", 0);
                setResult(RESULT_OK, backData);
                finish();
                break;

            // The delete request is sent only from the confirm button, after the dialog is
            // dismissed.
            case R.id.delete_btn:
                final EasyAlertDialog dialog1 = new EasyAlertDialog(mContext);
                dialog1.setMessage("确认删除？");
                dialog1.setTitleVisible(false);
                dialog1.setCancelable(true);
                dialog1.addPositiveButton("确认", -99999999, -1E08F, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        deleteItem(associationBean.getId());
                    }
                });
                dialog1.show();
                break;

            case R.id.iv_fab:
                // Example: an accepted click at t=1000 sets mLasttime to 1000, and a click at
                // t=1500 gives 500 < 700 and is ignored. Ignored clicks do not move mLasttime.
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                //点赞
                addAssociationFab(associationBean);
                break;
            case R.id.iv_evaluate:
                //写评论
                showCommentView(View.VISIBLE, null);
                break;
            case R.id.iv_fx:
                //分享
                final BottomSharePopDialog sharePopDialog = new BottomSharePopDialog(context);
                sharePopDialog.setClickListener(new BottomSharePopDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int tag) {
                        // Tags 1 and 2 both share the post through shareToWeChat, with 0 or 1 as
                        // its first argument. Tag 3 opens TousuActivity with the post author's id
                        // and tousuType 1.
                        switch (tag) {
                            case 1:
                                sharePopDialog.shareToWeChat(0, associationBean);
                                break;
                            case 2:
                                sharePopDialog.shareToWeChat(1, associationBean);
                                break;
                            case 3:
                                Intent intent = new Intent(mContext, TousuActivity.class);
                                intent.putExtra("id", associationBean.getUserId());
                                intent.putExtra("tousuType", 1);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                sharePopDialog.show();
                break;
            //发布评论
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    public void bindData() {
        // The delete button is shown only when the logged-in user wrote the post.
        if (userBean.getId() == associationBean.getUserId()) {
            delete_btn.setVisibility(View.VISIBLE);
        } else {
            delete_btn.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(associationBean.getUserHeadPortraitPathUrl()).into(headIv);
        userName.setText(associationBean.getUserNickName());
        datetime.setText(associationBean.getCreateTime());
        content_txt.setText(associationBean.getContent());
        tv_evaluateNum.setText(String.valueOf(associationBean.getEvaluateNum()));
        tv_fabNum.setText(String.valueOf(associationBean.getFabNum()));
        // An isUserFab of 0 selects img_like_s and any other value selects img_like_n.
        // addAssociationFab applies the same mapping after a toggle.
        if (associationBean.getIsUserFab() == 0) {
            iv_fab.setImageResource(R.mipmap.img_like_s);
        } else {
            iv_fab.setImageResource(R.mipmap.img_like_n);
        }
        // Type 0 inflates an image grid and type 1 a video body. Any other value leaves the stub
        // uninflated. A ViewStub can be inflated only once, and bindData runs once, from
        // initWidget.
        switch (associationBean.getImgsType()) {
            case 0:
                viewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View inflate = viewStub.inflate();
                MultiImageView multiImageView = (MultiImageView) inflate.findViewById(R.id.multiImagView);
                multiImageView.setList(associationBean.getImgs());
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Builds the URL array on every tap, so the gallery receives every image
                        // of the post together with the tapped position.
                        String[] urls = new String[associationBean.getImgs().size()];
                        for (int i = 0; i < associationBean.getImgs().size(); i++) {
                            urls[i] = associationBean.getImgs().get(i).getPathUrl();
                        }
                        ImageGalleryActivity.show(AssociationDatailActivity.this, urls, position, associationBean.getContent(), false);
                    }
                });
                break;
            case 1:
                viewStub.setLayoutResource(R.layout.viewstub_videobody);
                View videoView = viewStub.inflate();
                NewCircleVideoView newCircleVideoView = (NewCircleVideoView) videoView.findViewById(R.id.videoView);
                // The video cover and stream both come from the first imgs entry, so type 1
                // expects at least one entry.
                newCircleVideoView.setVideoImgUrl(associationBean.getImgs().get(0).getCoverPathUrl());
                newCircleVideoView.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                    @Override
                    public void onStartPlay() {
                        Intent intent = new Intent(AssociationDatailActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("videoImg", associationBean.getImgs().get(0).getCoverPathUrl());
                        intent.putExtra("videoUrl", associationBean.getImgs().get(0).getPathUrl());
                        startActivity(intent);
                    }
                });
                break;
        }
        // Comments that arrived with the post are shown without a request. Otherwise page 1 is
        // fetched, since pageNum is still 1.
        if (associationBean.getEvaluate() == null || associationBean.getEvaluate().isEmpty()) {
            getCommentList();
        } else {
            commentList.addAll(associationBean.getEvaluate());
            freshData();
        }
    }

    /**
     * 点赞
     */
    public void addAssociationFab(final Association.ResultBean bean) {
        // Posts the user and post ids as a JSON body. The server answers with the new like count
        // as the first result value.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/findService/addAssociationFab")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("associationId", bean.getId())
                .transitionToRequest()
                .builder(TeamReceivables.class, new OnIsRequestListener<TeamReceivables>() {

                    @Override
                    public void onNext(TeamReceivables response) {
                        if ("0".equals(response.getCode())) {
                            // Example: isUserFab 0 and result [5] gives isUserFab 1 and a count of
                            // 5. The state flips locally and is not read from the response.
                            bean.setIsUserFab(bean.getIsUserFab() == 0 ? 1 : 0);
                            bean.setFabNum(response.getResult().get(0));
                            tv_fabNum.setText(String.valueOf(bean.getFabNum()));
                            if (associationBean.getIsUserFab() == 0) {
                                iv_fab.setImageResource(R.mipmap.img_like_s);
                            } else {
                                iv_fab.setImageResource(R.mipmap.img_like_n);
                            }
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(context, "点赞失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 显示评论输入框
     */
    public void showCommentView(int visibility, CommentItem commentItem) {
        // The target is stored before the keyboard is shown or hidden, so hiding with null also
        // clears any pending reply.
        this.commentItem = commentItem;
        if (visibility == View.VISIBLE) {
            BaseUtil.showSoftInput(et_comment.getContext(), et_comment);
            et_comment.requestFocus();
        } else {
            BaseUtil.hideSoftInput(et_comment.getContext(), et_comment);
        }
    }

    /**
     * 评论删除
     */
    public void deleteEvaluate(final int id) {
        // Deletes one comment by id. The local list changes only after the server confirms.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/findService/deleteAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", id)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            Iterator<CommentItem> iterator = commentList.iterator();
                            // Removes every entry with a matching id and decrements the count once
                            // per removal. Example: count 4 with one match becomes 3.
                            while (iterator.hasNext()) {
                                CommentItem commentItem = iterator.next();
                                if (id == commentItem.getId()) {
                                    iterator.remove();
                                    int evaluateNum = associationBean.getEvaluateNum();
                                    associationBean.setEvaluateNum(--evaluateNum);
                                }
                            }
                            freshData();
                            tv_evaluateNum.setText(String.valueOf(associationBean.getEvaluateNum()));
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "评论失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 发送评论
     */
    public void sendComment() {
        // Trimmed text that is empty, including whitespace-only input, stops here with a toast and
        // no request.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
            return;
        }

        int type;
        int id = 0;
        int userId = 0;
        int circleId;
        // A reply is sent as type 1 against the replied comment's association id and carries its
        // id and author. A top-level comment is type 0 against this post, and the reply fields are
        // left out of the request.
        if (commentItem != null) {
            type = 1;
            circleId = commentItem.getAssociationId();
            id = commentItem.getId();
            userId = commentItem.getUserId();
        } else {
            type = 0;
            circleId = associationBean.getId();
        }
        // The entity is kept in a variable so the reply parameters can be added before it is
        // turned into a request.
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/findService/addAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("associationId", circleId)
                .addEntityParameter("type", type)
                .addEntityParameter("content", content)
                .addEntityParameter("sourceType", 0);
        if (type == 1) {
            entity
                    .addEntityParameter("replyUserId", userId)
                    .addEntityParameter("replyEvaluateId", id);
        }
        entity.transitionToRequest()
                .builder(CommentRespBean.class, new OnIsRequestListener<CommentRespBean>() {
                    @Override
                    public void onNext(CommentRespBean response) {
                        if ("0".equals(response.getCode())) {
                            et_comment.setText("");
                            // The server answers with the whole comment list. The count is set to
                            // its size, and commentList is cleared and refilled so the new comment
                            // is not added twice.
                            associationBean.setEvaluate(response.getResult());
                            associationBean.setEvaluateNum(response.getResult().size());
                            //去重处理
                            commentList.clear();
                            commentList.addAll(associationBean.getEvaluate());
                            freshData();
                            recyclerview_comments.scrollToPosition(0);
                            tv_evaluateNum.setText(String.valueOf(associationBean.getEvaluateNum()));
                            // Hides the keyboard and clears the reply target, so the next send is
                            // top-level again.
                            showCommentView(View.GONE, null);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "评论失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 删除当前个人的动态
     *
     * @param circleId 当前动态的id
     */
    public void deleteItem(int circleId) {
        // Deletes the whole post. Only on success does the screen return the post as action 1 and
        // finish. On failure it stays open with a toast.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/findService/deleteAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", circleId)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            Intent backData = new Intent();
                            backData.putExtra("associationBean", associationBean);
                            backData.putExtra("action", 1);
                            setResult(RESULT_OK, backData);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Posts the post id, sourceType "0" as a string and pageNum. The dialog listener provides
        // the loading dialog shown while the request runs.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/findService/queryAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("associationId", associationBean.getId())
                .addEntityParameter("sourceType", "0")
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(CommentRespBean.class, new OnIsRequestListener<CommentRespBean>() {

                    @Override
                    public void onNext(CommentRespBean response) {
                        if ("0".equals(response.getCode())) {
                            // associationBean's evaluate holds only the latest page, while
                            // commentList accumulates pages.
                            associationBean.setEvaluate(response.getResult());
                            // Page 1 ends the refresh indicator and drops the old list. Later
                            // pages end the load-more indicator and append.
                            if (pageNum == 1) {
                                refreshlayout.finishRefreshing();
                                commentList.clear();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            // Drops from the new page any comment whose id is already listed.
                            // Example: listed ids {1,2} and a page with {2,3} leave only 3 to
                            // append.
                            if (!commentList.isEmpty()) {
                                Iterator<CommentItem> iterator = associationBean.getEvaluate().iterator();
                                while (iterator.hasNext()) {
                                    CommentItem commentItem = iterator.next();
                                    for (CommentItem exit : commentList) {
                                        if (exit.getId() == commentItem.getId()) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                            commentList.addAll(associationBean.getEvaluate());
                            // A non-empty page keeps load-more on. An empty page turns it off and
                            // shows the end-of-list toast, but not on page 1.
                            if (response.getResult().size() > 0) {
                                refreshlayout.setLoadMore(true);
                            } else {
                                if (pageNum != 1) {
                                    ToastUtil.showToast(mContext, "已经到最后了");
                                }
                                refreshlayout.setLoadMore(false);
                            }
                            freshData();
                        } else {
                            // A non-"0" code still stops whichever indicator is running. pageNum
                            // is left unchanged.
                            if (pageNum == 1) {
                                refreshlayout.finishRefreshing();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps pageNum back so the next pull asks for the same
                        // page again. Page 1 stays at 1.
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                            pageNum--;
                        }
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    public void freshData() {
        // The first call creates the adapter over commentList and registers this activity for item
        // clicks. Later calls only notify, which works because the list instance never changes.
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(this, commentList);
            commentListAdapter.setItemListener(this);
            recyclerview_comments.setAdapter(commentListAdapter);
        } else {
            commentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A comment written by the current user offers delete, and any other comment offers reply.
        // The check uses the application's user bean rather than userBean.
        final CommentItem commentItem = commentList.get(position);
        bottomListDialog = new BottomListDialog(context, 1);
        if (BaseApplication.getIntance().getUserBean().getId() == commentItem.getUserId()) {
            bottomListDialog.addMenu("删除", 20, R.color.t_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomListDialog.dismiss();
                    deleteEvaluate(commentItem.getId());
                }
            });
        } else {
            bottomListDialog.addMenu("回复", 20, R.color.t_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomListDialog.dismiss();
                    showCommentView(View.VISIBLE, commentItem);
                }
            });
        }
        bottomListDialog.show();
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are not handled and are reported as not consumed.
        return false;
    }
}
