/*
 * Shows a paged, pull-to-refresh list of association posts for the current user and handles the
 * share, complaint and comment-delete actions its adapter reports. The type argument picks the
 * endpoint getList calls: "1" selects queryAssociation, any other value the recommend query. Both
 * queries share pageNum and beans: page 1 clears beans and finishes a refresh, later pages append
 * and finish a load-more, and freshData then either builds the adapter or notifies it. reqShare,
 * deleteEvaluate and updateReplyNum change entries of beans in place and then redraw through
 * freshData.
 */
package com.evlera.nl.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.activity.TousuActivity;
import com.evlera.nl.adapter.NewCircleAdapter;
import com.evlera.nl.base.BaseApplication;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Passes itself to the adapter twice, as a constructor argument and as share listener, so share
 * and complaint requests from list rows arrive in reqShare.
 */
public class NQFragment extends BaseFragment implements View.OnClickListener, NewCircleAdapter.OnReqShareListener {
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    /**
     * Tab key read from the arguments; "1" routes getList to queryAssociation, and the value is
     * also handed to the adapter.
     */
    private String type;
    private NewCircleAdapter circleAdapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Cleared and refilled in place, never reassigned, and passed to the adapter when freshData
     * first builds it.
     */
    private ArrayList<Association.ResultBean> beans = new ArrayList<>();
    /**
     * One-based page index sent with each list query. A failed load-more steps it back so the next
     * pull retries that page: at page 2, pulling up sets 3, and if the call errors it returns to
     * 2.
     */
    private Integer pageNum = 1;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Current user's record, taken from the "user" entry of the data keeper in getLayoutId; its id
     * goes into every list query and into the adapter. That entry must exist and hold at least one
     * result.
     */
    User.ResultBean bean;

    /**
     * Stores the title under "type" in the arguments, which initBundle reads back into the type
     * field.
     */
    public static NQFragment newInstance(String title) {
        NQFragment newFragment = new NQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    /**
     * Besides naming the layout, also caches the current user in bean, which the queries and
     * freshData read.
     */
    @Override
    protected int getLayoutId() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.fragment_nq;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    /**
     * Sets up a vertical list and wires pull-down to reload page 1 and pull-up to fetch the next
     * page. Load-more starts disabled and is switched on only after a query returns a non-empty
     * page.
     */
    @Override
    protected void initWidget(View parentView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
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
        refreshlayout.setLoadMore(false);
    }

    /**
     * Resets to the first page, so the next successful response replaces beans instead of
     * appending to it.
     */
    public void reFreshList() {
        pageNum = 1;
        getList();
    }

    private void getList() {
        if (("1").equals(type)) {
            queryAssociation();
        } else {
            queryAssociationRecommend();
        }
    }

    /**
     * Loads with the current pageNum, which is 1 for a new fragment.
     */
    @Override
    protected void initData() {
        getList();
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Posts userId, an empty friendUserId and pageNum as a JSON body through the queued request
     * helper, with a wait dialog shown while it runs. On code "0" the page is merged into beans;
     * on any other code only the spinner is stopped and the server message shown, leaving beans
     * and pageNum unchanged.
     */
    public void queryAssociation() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nlapp.example/nl_service/findService/queryAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("friendUserId", "")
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
                .builder(Association.class, new OnIsRequestListener<Association>() {
                    @Override
                    public void onNext(Association response) {
                        if ("0".equals(response.getCode())) {
                            progressBar.setVisibility(View.GONE);
                            // Page 1 means a first load or pull-down, so old rows are dropped;
                            // other pages keep them, append, and close the load-more spinner
                            // instead.
                            if (pageNum == 1) {
                                refreshlayout.finishRefreshing();
                                beans.clear();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            beans.addAll(response.getResult());
                            // An empty page disables load-more. For example, asking for page 4 and
                            // getting zero rows shows the end-of-list toast and stops further
                            // pulls, while an empty page 1 shows an empty list without a toast.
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
                            progressBar.setVisibility(View.GONE);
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
                        // Only a load-more rolls pageNum back, so a failed page 3 leaves pageNum
                        // at 2 and the next pull-up asks for 3 again; a failed page 1 keeps 1.
                        progressBar.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                            pageNum--;
                        }
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Same flow and response handling as queryAssociation, against the recommend endpoint, sending
     * only userId and pageNum.
     */
    public void queryAssociationRecommend() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nlapp.example/nl_service/findService/queryAssociationForRecommend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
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
                .builder(Association.class, new OnIsRequestListener<Association>() {
                    @Override
                    public void onNext(Association response) {
                        if ("0".equals(response.getCode())) {
                            progressBar.setVisibility(View.GONE);
                            if (pageNum == 1) {
                                refreshlayout.finishRefreshing();
                                beans.clear();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            beans.addAll(response.getResult());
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
                            progressBar.setVisibility(View.GONE);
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
                        // Same rollback rule as queryAssociation: only a failed load-more lowers
                        // pageNum.
                        progressBar.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                            pageNum--;
                        }
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }


    /**
     * 删除评论
     *
     * @param mCirclePosition
     */
    public void deleteEvaluate(final int mCirclePosition, final int id) {
        // The post is fetched by position before the request is sent, so the callback edits that
        // object; mCirclePosition must be a valid index into beans or get throws.
        final Association.ResultBean bean = beans.get(mCirclePosition);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nlapp.example/nl_service/findService/deleteAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", id)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override

                    public void onNext(BaseResponse response) {
                        if (("0").equals(response.getCode())) {
                            // Removes every comment whose id equals id and lowers evaluateNum by
                            // one for each removal, so a count of 5 with one match becomes 4.
                            // Removal goes through the iterator, which lets the list shrink while
                            // it is walked.
                            Iterator<CommentItem> iterator = bean.getEvaluate().iterator();
                            while (iterator.hasNext()) {
                                CommentItem commentItem = iterator.next();
                                if (id == commentItem.getId()) {
                                    iterator.remove();
                                    int evaluateNum = bean.getEvaluateNum();
                                    evaluateNum--;
                                    bean.setEvaluateNum(evaluateNum);
                                }
                            }
                            freshData();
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

    /**
     * On the first call builds the adapter from beans, type, this fragment and the user id,
     * registers the share listener and attaches it to the list. Later calls only tell the adapter
     * that its data changed.
     */
    public void freshData() {
        if (circleAdapter == null) {
            circleAdapter = new NewCircleAdapter(getActivity(), beans, type, this, bean.getId());
            circleAdapter.setShareListener(this);
            recyclerview.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reqShare(int shareMode, Association.ResultBean bean) {
        switch (shareMode) {
            case 1://微信朋友
                shareToWeChat(SendMessageToWX.Req.WXSceneSession, bean);
                break;
            case 2://微信朋友圈
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline, bean);
                break;
            case 3:
                showComplainDialog(bean.getUserId());
                break;
            default:
                break;
        }

    }

    /**
     * 分享信息
     *
     * @param mTargetScene
     */
    private void shareToWeChat(int mTargetScene, Association.ResultBean bean) {
        // Sends a webpage message whose link is built by HttpConstant from the post id, with fixed
        // title and description texts, to the scene chosen in reqShare.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = HttpConstant.getQueryAssociationById(bean.getId());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = "点击有惊喜！！！O(∩_∩)O哈哈~";
        msg.title = "我在链嘟嘟上发现了一个有意思的动态";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        // Casts the activity's application to BaseApplication to reach its mWxApi; any other
        // application class would throw ClassCastException.
        BaseApplication baseApplication = (BaseApplication) getActivity().getApplication();
        baseApplication.mWxApi.sendReq(req);
    }

    /**
     * Tags a request with the given type followed by the current time in milliseconds; "webpage"
     * at 1000 ms gives "webpage1000", and a null type yields the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Starts TousuActivity with the reported user id under "id" and tousuType 1; no request is
     * sent from this method.
     */
    private void showComplainDialog(final int complaintUserId) {
        Intent intent = new Intent(mContext, TousuActivity.class);
        intent.putExtra("id", complaintUserId);
        intent.putExtra("tousuType",1);
        startActivity(intent);
    }

    /**
     * Posts a complaint from the current user, read again from the data keeper, against
     * complaintUserId, and shows the server's message or a fixed success or failure toast.
     */
    private void complaint(int complaintUserId) {
        User user = (User) getDataKeeper().get("user");
        int curUserId = user.getResult().get(0).getId();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nlapp.example/nl_service/userService/addComplaint")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("complaintUserId", complaintUserId)
                .addEntityParameter("userId", curUserId)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(getContext())
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(getContext(), "投诉成功");
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getContext(), "投诉失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Sets the comment count on the first post whose id matches and redraws once. If no post
     * matches, nothing changes and freshData is not called.
     */
    public void updateReplyNum(int associationId, int replayNum) {
        Iterator<Association.ResultBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            Association.ResultBean commentItem = iterator.next();
            if (associationId == commentItem.getId()) {
                commentItem.setEvaluateNum(replayNum);
                freshData();
                break;
            }
        }
    }
}
