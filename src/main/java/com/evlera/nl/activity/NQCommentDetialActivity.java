/*
 * Shows one comment, passed in the intent, as a header, and below it a paged list of that
 * comment's replies fetched from the server. getList requests the page in pageNum for the
 * comment's id and either replaces or extends commentList, which freshData hands to an adapter
 * made on first use. Pull-to-refresh resets pageNum to 1, load-more raises it, and a failed
 * load-more lowers it again. The back button just finishes the activity without returning a
 * result.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CommentDetailAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.RecommendComment;
import com.evlera.nl.circle.bean.RecommendCommentRespBean;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.live.nim.widget.RoundImageView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class NQCommentDetialActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_comment_avatar)
    RoundImageView iv_comment_avatar;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageView button_title_left;

    @Bind(R.id.tv_comment_name)
    TextView tv_comment_name;
    @Bind(R.id.tv_comment_time)
    TextView tv_comment_time;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private User.ResultBean userBean;
    /**
     * Page being requested, starting at 1.
     */
    private Integer pageNum = 1;
    /**
     * Parent comment from the intent. Its id keys every reply request and its fields fill the
     * header.
     */
    private RecommendComment comment;
    private CommentDetailAdapter mAdapter;
    private List<RecommendComment> commentList=new ArrayList<>();

    @Override
    protected int getContentView() {
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        return R.layout.activity_comment_detail_list;
    }

    @Override
    protected void initWidget() {
        // The extra must be present and must be a RecommendComment, since every later step
        // dereferences comment.
        comment = (RecommendComment) getIntent().getSerializableExtra("comment");

        // The title count comes from the passed comment and is not updated by the pages that load.
        text_title.setText(String.format("%s条回复",comment.getReplyNum()));
        // Glide shows the default avatar image while the picture loads.
        Glide.with(this).load(comment.getUserHeadPortraitPath()).placeholder(R.mipmap.img_default_avatar).into(iv_comment_avatar);
        tv_comment_name.setText(comment.getUserNickName());
        tv_comment_time.setText(comment.getCreateTime());
        tv_comment_content.setText(comment.getContent());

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
        // Load-more stays off until a page returns at least one reply.
        refreshlayout.setLoadMore(false);//视情况而定是否需要加载更多
    }

    @Override
    protected void initData() {
        getList();
    }


    private void getList(){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/findService/queryAssociationEvaluateReply").setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("evaluateId",comment.getId())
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
                // The spinners stop before the code is checked, so they end on any server reply,
                // successful or not.
                progressBar.setVisibility(View.GONE);
                if (pageNum == 1) {
                    refreshlayout.finishRefreshing();
                } else {
                    refreshlayout.finishRefreshLoadMore();
                }
                // On code "0", page 1 replaces the list and later pages append to it; otherwise
                // only the server's message is shown.
                if ("0".equals(response.getCode())) {
                    progressBar.setVisibility(View.GONE);
                    if (pageNum == 1) {
                        commentList.clear();
                    }
                    commentList.addAll(response.getResult());
                    // An empty page disables load-more, and the end-of-list toast appears only
                    // after page 1.
                    if (response.getResult().size()>0){//表示数组不为空，既可以加载更多
                        refreshlayout.setLoadMore(true);
                    }else {
                        if (pageNum!=1){ToastUtil.showToast(mContext, "已经到最后了");}
                        refreshlayout.setLoadMore(false);
                    }
                    freshData();
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                if (pageNum == 1) {
                    refreshlayout.finishRefreshing();
                } else {
                    refreshlayout.finishRefreshLoadMore();
                    // Stepping back one page makes the next pull-up retry the failed page; for
                    // example, a failure on page 2 resets pageNum to 1.
                    pageNum--;
                }
                ToastUtil.showToast(mContext, "获取数据失败");
            }

        }).requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                // Leaves without setting a result.
                finish();
                break;
        }
    }

    public void freshData() {
        if (mAdapter==null){
            // The adapter holds commentList itself, so later pages only need notifyDataSetChanged.
            mAdapter = new CommentDetailAdapter(commentList,this);
            recyclerview.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
