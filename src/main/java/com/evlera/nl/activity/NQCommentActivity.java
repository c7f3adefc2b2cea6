/*
 * Shows a paged list of comments on one association, lets the user post a new comment or reply to
 * a listed one, and hands the updated reply count back to the screen that opened it. getList
 * fetches the page in pageNum and either replaces or extends commentList, which freshData pushes
 * to a single adapter created on first use. Pull-to-refresh resets pageNum to 1 and load-more
 * raises it before fetching, so pageNum names the page being requested. onItemClick sets
 * curReplyComment, which turns the next send into a reply, and leaving by the back button or back
 * key returns associationId and replayNum with RESULT_OK.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.RecommendCommentAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.RecommendComment;
import com.evlera.nl.circle.bean.RecommendCommentRespBean;
import com.evlera.nl.circle.listener.RecycleViewItemListener;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class NQCommentActivity extends BaseActivity implements View.OnClickListener,RecycleViewItemListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageView button_title_left;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.et_comment)
    EditText et_comment;
    /**
     * Signed-in user read from the data keeper in getContentView; its id is sent as the author of
     * each new comment.
     */
    private User.ResultBean userBean;
    /**
     * Page to fetch, with 1 as the first page. It is set to 1 on refresh, raised on load-more, and
     * lowered again by loadFailed when a load-more fails.
     */
    private Integer pageNum = 1;
    /**
     * Shared by reference with the adapter, so it is changed in place (cleared, appended) and
     * never reassigned.
     */
    private List<RecommendComment> commentList=new ArrayList<>();
    private RecommendCommentAdapter mAdapter;
    private int associationId;
    /**
     * Total reply count shown in the title; it starts from the intent extra and rises by one per
     * successful send.
     */
    private int replayNum;
    /**
     * Comment the next send replies to; null means a top-level comment. It is cleared after a
     * successful send.
     */
    private RecommendComment curReplyComment;

    @Override
    protected int getContentView() {
        // Runs before the layout is set, so userBean is filled before any widget or request code
        // uses it. It expects a "user" entry holding at least one result.
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        return R.layout.activity_recommend_comment_list;
    }

    @Override
    protected void initWidget() {
        // Both extras default to 0 when absent; for example, a missing replayNum gives a title
        // count of 0.
        associationId = getIntent().getIntExtra("associationId",0);
        replayNum = getIntent().getIntExtra("replayNum",0);
        text_title.setText(String.format("查看全部%s条回复",replayNum));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                getList();
            }
        });
        // Load-more starts off and is switched on only after a page comes back with items, so
        // pulling up can't request more before any data has arrived.
        refreshlayout.setLoadMore(false);//视情况而定是否需要加载更多
    }

    @Override
    protected void initData() {
        // First load: pageNum is still 1, so the result replaces the empty list.
        getList();
    }


    private void getList(){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/findService/queryAssociationEvaluate").setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("associationId",associationId)
                .addEntityParameter("sourceType","1")
                .addEntityParameter("pageNum",pageNum)
                .transitionToRequest().setDialogGetListener(new DialogGetListener() {
            @Override
            public Dialog getDialog() {
                return new QUMITipDialog.Builder(mContext)
                        .setIconType(1)
                        .setTipWord("请稍后...")
                        .create();
            }
        }).builder(RecommendCommentRespBean.class, new OnIsRequestListener<RecommendCommentRespBean>() {

            @Override
            public void onNext(RecommendCommentRespBean response) {
                // A code of "0" marks success; any other code goes through loadFailed with the
                // server's message.
                if ("0".equals(response.getCode())) {
                    progressBar.setVisibility(View.GONE);
                    // Page 1 ends the pull-to-refresh spinner and drops the old rows before adding
                    // new ones; a later page only ends the load-more spinner and appends.
                    if (pageNum == 1) {
                        refreshlayout.finishRefreshing();
                        commentList.clear();
                    } else {
                        refreshlayout.finishRefreshLoadMore();
                    }

                    commentList.addAll(response.getResult());
                    // An empty page turns load-more off. For example, page 3 coming back empty
                    // shows the end-of-list toast, while an empty page 1 shows none.
                    if (response.getResult().size()>0){//表示数组不为空，既可以加载更多
                        refreshlayout.setLoadMore(true);
                    }else {
                        if (pageNum!=1){ToastUtil.showToast(mContext, "已经到最后了");}
                        refreshlayout.setLoadMore(false);
                    }
                    freshData();
                } else {
                    loadFailed(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure takes the same path as a non-zero code, with a fixed
                // message.
                loadFailed("获取数据失败");
            }

        }).requestRxNoHttp();
    }

    /** A load that brought no page: stops the spinner that matches the page just requested, gives a load-more's page back and says why. */
    private void loadFailed(String msg) {
        progressBar.setVisibility(View.GONE);
        if (pageNum == 1) {
            refreshlayout.finishRefreshing();
        } else {
            refreshlayout.finishRefreshLoadMore();
            // Undoing the increment from onRefreshLoadMore makes the next pull-up ask for the same
            // page again; for example, a failure on page 3 leaves pageNum at 2.
            pageNum--;
        }
        ToastUtil.showToast(mContext, msg);
    }

    @OnClick({R.id.button_title_left,R.id.tv_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                // The extras let the opener update its stored reply count for this association.
                // They carry the same data as the back-key path in onKeyDown.
                Intent intent1 = new Intent();
                intent1.putExtra("associationId",associationId);
                intent1.putExtra("replayNum",replayNum);
                setResult(RESULT_OK,intent1);
                finish();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    public void freshData() {
        if (mAdapter==null){
            // The adapter keeps commentList itself, so later changes only need
            // notifyDataSetChanged. The item listener routes row taps to onItemClick.
            mAdapter = new RecommendCommentAdapter(commentList,this);
            mAdapter.setItemListener(this);
            recyclerview.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void sendComment(){
        String content = et_comment.getText().toString().trim();
        // Content is trimmed first, so input made only of whitespace counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(content)){
            Toast.makeText(this,"评论内容不能为空...",Toast.LENGTH_SHORT).show();
        }else {
            // type 0 is a top-level comment and type 1 a reply; the two reply ids are added to the
            // request only when type is 1.
            int type=0,replyUserId=0,replyEvaluateId=0;
            if (curReplyComment!=null){
                type=1;
                replyUserId = curReplyComment.getUserId();
                replyEvaluateId = curReplyComment.getId();
            }
            RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://api.example/nl_service/findService/addAssociationEvaluate")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", userBean.getId())
                    .addEntityParameter("associationId", associationId)
                    .addEntityParameter("type", type)
                    .addEntityParameter("content",content)
                    .addEntityParameter("sourceType", 1);
            if (type==1){
                entity.addEntityParameter("replyUserId",replyUserId)
                        .addEntityParameter("replyEvaluateId",replyEvaluateId);
            }
            entity.transitionToRequest().builder(RecommendCommentRespBean.class, new OnIsRequestListener<RecommendCommentRespBean>() {
                @Override
                public void onNext(RecommendCommentRespBean response) {
                    if ("0".equals(response.getCode())) {
                        et_comment.setText("");
                        // The title count rises by one for both new comments and replies.
                        replayNum++;
                        text_title.setText(String.format("查看全部%s条回复",replayNum));
                        BaseUtil.hideSoftInput(et_comment.getContext(),et_comment);
                        // For a reply, the server's first result supplies the parent's new reply
                        // count and reply data, which are written onto that row in place. A new
                        // top-level comment is appended to the end of the list instead.
                        if (curReplyComment!=null){
                            curReplyComment.setReplyNum(response.getResult().get(0).getReplyNum());
                            curReplyComment.setReply(response.getResult().get(0).getReply());
                        }else {
                            commentList.add(response.getResult().get(0));
                        }
                        freshData();
                        // Cleared only on success, so after a failed reply the next send still
                        // targets the same comment.
                        curReplyComment=null;
                    } else {
                        ToastUtil.showToast(mContext, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(mContext, "评论失败");
                }

            }).requestRxNoHttp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before the default back handling runs, so the opener gets the count
        // whichever way the user leaves.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("associationId",associationId);
            intent.putExtra("replayNum",replayNum);
            setResult(RESULT_OK,intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping a row makes it the reply target and opens the keyboard on the input. The target
        // stays set until a send succeeds.
        curReplyComment = commentList.get(position);
        BaseUtil.showSoftInput(et_comment.getContext(),et_comment);
        et_comment.requestFocus();
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
