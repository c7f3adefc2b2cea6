/*
 * Shows a paged, pull-to-refresh list of association posts and lets the logged-in user comment on
 * posts, delete comments, favourite posts and delete posts, each through a queued JSON POST. Every
 * success callback edits the shared beans list or one of its entries in place and then calls
 * freshData. The comment box follows the soft keyboard: updateEditTextBodyVisible stores the
 * target CommentConfig and measures the chosen item, and a global layout listener on bodyLayout
 * closes the box when the keyboard hides or scrolls the chosen post above the box when it opens.
 */
package com.evlera.nl.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.FragmentCircleAdapter;
import com.evlera.nl.circle.bean.CommentConfig;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.FavortItem;
import com.evlera.nl.circle.widgets.CommentListView;
import com.evlera.nl.circle.widgets.TitleBar;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AidusheFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{

    /**
     * 当前页码
     */
    private Integer pageNum = 1;
    /**
     * Logged-in user, read in getLayoutId from the "user" entry of getDataKeeper; its id is sent
     * by every request except deleteItem.
     */
    private User.ResultBean currentBean;
    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter always sees the current data.
     */
    private ArrayList<Association.ResultBean> beans = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private FragmentCircleAdapter circleAdapter;

    /**
     * Sizes saved from the last keyboard change and the last item measurement, combined in
     * getListviewOffset to place the chosen post above the comment box.
     */
    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int screenHeight;
    private int selectCircleItemH;
    private int selectCommentItemOffset;

    /**
     * Target of the open comment box, with the post position, comment position and type; set to
     * null whenever the box is hidden, which stops the layout listener from scrolling.
     */
    private CommentConfig commentConfig;

    @Bind(R.id.bodyLayout)
    RelativeLayout bodyLayout;

    @Bind(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    @Bind(R.id.editTextBodyLl)
    LinearLayout edittextbody;

    @Bind(R.id.circleEt)
    EditText editText;

    @Bind(R.id.sendIv)
    ImageView sendIv;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected int getLayoutId(){
        // Needs a stored "user" entry whose result list has at least one element; the first
        // element becomes currentBean.
        User tempuser = (User) getDataKeeper().get("user");
        currentBean = tempuser.getResult().get(0);
        return R.layout.fragment_aidushe;
    }

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void initWidget(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        initPermission();
        // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the load-more progress view spans
        // the whole width.
        recyclerView.getMoreProgressView().getLayoutParams().width= -1;
        // While the comment box is open, a touch on the list only closes it and consumes the
        // event, so that touch neither scrolls nor reaches an item.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });


        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getList clear beans and stop the refresh spinner
                // instead of appending.
                pageNum = 1;
                getList();
            }
        };

        recyclerView.setRefreshListener(refreshListener);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list moves and resumed only when scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Context) mContext).resumeRequests();//恢复Glide加载图片
                } else {
                    Glide.with((Context) mContext).pauseRequests();//禁止Glide加载图片
                }
            }
        });

        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The post is taken from the position saved in commentConfig when the box was
                // opened.
                final Association.ResultBean bean = beans.get(commentConfig.circlePosition);
                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("http://service.example/nl_service/findService/addAssociationEvaluate")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId", currentBean.getId())
                        .addEntityParameter("associationId", bean.getId())
                        .addEntityParameter("type", 0)
                        .addEntityParameter("replyUserId", 0)
                        .addEntityParameter("content", content)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse response) {
                                // Code "0" means success; the new comment is appended to the local
                                // list and the count raised by one, so no reload of the list is
                                // needed.
                                if ("0".equals(response.getCode())) {
                                    editText.setText("");
                                    bean.getEvaluate().iterator();
                                    bean.getEvaluate().add(new CommentItem(bean.getId(), content, 0, currentBean.getId(), currentBean));
                                    int evaluateNum = bean.getEvaluateNum();
                                    bean.setEvaluateNum(++evaluateNum);
                                    updateEditTextBodyVisible(View.GONE, null);
                                    freshData();
                                } else {
                                    ToastUtil.showToast(mContext,response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtil.showToast(mContext,"评论失败");
                            }
                        }).requestRxNoHttp();

            }
        });

        setViewTreeObserver();
    }

    @Override
    protected void initData() {
        getList();
    }

    private void initPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // 已经获得权限
        } else {
            EasyPermissions.requestPermissions(this, "因为功能需要，需要使用相关权限，请允许", 100, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Deletes comment id of the post at mCirclePosition; on success every local comment with that
     * id is removed and evaluateNum lowered once per removed match before the box is closed and
     * the list redrawn.
     */
    public void deleteEvaluate(int mCirclePosition, final int id) {
        final Association.ResultBean bean = beans.get(mCirclePosition);
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://service.example/nl_service/findService/deleteAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("id", id)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            Iterator<CommentItem> iterator = bean.getEvaluate().iterator();
                            while (iterator.hasNext()) {
                                CommentItem commentItem = iterator.next();
                                if (id == commentItem.getId()) {
                                    iterator.remove();
                                    int evaluateNum = bean.getEvaluateNum();
                                    bean.setEvaluateNum(--evaluateNum);
                                }
                            }
                            updateEditTextBodyVisible(View.GONE, null);
                            freshData();
                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showToast(mContext,"评论失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * The first call creates the adapter over beans and attaches it; later calls only notify it,
     * which works because beans is the same list object.
     */
    private void freshData() {
        if (circleAdapter == null) {
            circleAdapter = new FragmentCircleAdapter(getActivity(), this, beans);
            recyclerView.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Loads page pageNum for the current user. On success page 1 stops the refresh spinner and
     * clears beans first, any other page stops the load-more indicator; the results are then
     * appended and an empty later page shows an end-of-list toast. Both failure paths stop the
     * same indicator chosen by pageNum, so neither spinner is left running.
     */
    private void getList() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://service.example/nl_service/findService/queryAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .builder(Association.class, new OnIsRequestListener<Association>() {
                    @Override
                    public void onNext(Association response) {
                        if ("0".equals(response.getCode())) {
                            if (pageNum == 1) {
                                recyclerView.setRefreshing(false);
                                beans.clear();
                            } else {
                                recyclerView.setLoadingMore(false);
                            }
                            beans.addAll(response.getResult());
                            if (response.getResult().size() <= 0 &&pageNum != 1) ToastUtil.showToast(mContext,"已经到最后了");
                            freshData();
                        } else {
                            if (pageNum == 1) {
                                recyclerView.setRefreshing(false);
                            } else {
                                recyclerView.setLoadingMore(false);
                            }
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (pageNum == 1) {
                            recyclerView.setRefreshing(false);
                        } else {
                            recyclerView.setLoadingMore(false);
                        }
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 监听软键盘的弹起与收起
     */
    private void setViewTreeObserver() {

        // Global layout fires on every relayout, including when the soft keyboard opens or closes
        // and the window resizes.
        ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = TitleBar.getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: screenH 1920 with the keyboard shown, r.bottom 1100 and r.top 60 give
                // 1920 - 1040 = 880; with it hidden, r.bottom 1920 gives 1920 - 1860 = 60, which
                // is why hidden is judged by the 150 threshold instead of zero.
                int keyboardH = screenH - (r.bottom - r.top);

                com.yanzhenjie.nohttp.Logger.d("screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                // Sizes are saved before the threshold check, so getListviewOffset always works
                // from the latest layout.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // The list position is circlePosition + 1, the same shift used when measuring
                    // the item, and the offset places the post so its bottom, or the chosen
                    // comment, sits just above the box.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, getListviewOffset(commentConfig));
                }
            }

        });
    }

    /**
     * 显示或影藏输入框
     *
     * @param visibility
     * @param commentConfig
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Hiding passes null, which clears the target, makes measuring return early and makes
        // getListviewOffset return 0.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);

        // Measuring happens before the keyboard is requested, so the sizes are ready when the
        // layout listener reacts to the keyboard opening.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            BaseUtil.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            BaseUtil.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * 测量偏移量
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        // Example: screen 1920, item 400, keyboard 800, box 120 and 100dp at density 3 (300 px)
        // give 1920 - 400 - 800 - 120 - 300 = 300, so the post's top sits 300 px below the list
        // top. A reply adds selectCommentItemOffset, moving the post down so the chosen comment
        // lines up where the post's bottom would have been.
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - BaseUtil.dip2px(getActivity(), 100);
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;

        }

        com.yanzhenjie.nohttp.Logger.d("listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // Child views exist only for visible items, so the child index is the list position minus
        // the first visible position; an item off screen gives null and the earlier
        // selectCircleItemH is kept.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Climbs from the comment view to the post view, adding at each step the gap
                    // between a child's bottom and its parent's bottom. Example: comment bottom
                    // 200 in a list 300 high adds 100, list bottom 500 in a post 560 high adds 60,
                    // total 160.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * Sends only the post id; on success every local post with that id is removed and the list
     * redrawn.
     */
    public void deleteItem(final int circleId) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://service.example/nl_service/findService/deleteAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", circleId)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {

                            Iterator<Association.ResultBean> iterator = beans.iterator();
                            while (iterator.hasNext()) {
                                Association.ResultBean teamBean = iterator.next();
                                if (teamBean.getId() == circleId) {
                                    iterator.remove();
                                }
                            }
                            freshData();
                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showToast(mContext,"删除失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * The same request both adds and removes a favourite. On success, if the current user already
     * has a favourite on the post it is removed and fabNum lowered; otherwise one is added and
     * fabNum raised, so the local state toggles with each call.
     */
    public void addAssociationFab(final Association.ResultBean bean) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://service.example/nl_service/findService/addAssociationFab")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("associationId", bean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            boolean isContain = false;
                            for (Iterator<FavortItem> iterator = bean.getFab().iterator(); iterator.hasNext(); ) {
                                FavortItem favortItem =  iterator.next();
                                if (currentBean.getId() == favortItem.getUserId()) {
                                    isContain = true;
                                    iterator.remove();
                                }
                            }
                            if (!isContain) {
                                bean.getFab().add(new FavortItem(bean.getId(), 0, currentBean.getId(), currentBean));
                                int fabnum = bean.getFabNum();
                                bean.setFabNum(++fabnum);
                            } else {
                                int fabnum = bean.getFabNum();
                                bean.setFabNum(--fabnum);
                            }
                            freshData();
                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showToast(mContext,"删除失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Reloads from page 1 from outside the fragment; getList then stops the refresh spinner and
     * replaces beans just as a pull-to-refresh would.
     */
    public void startFresh() {
        pageNum = 1;
        getList();
    }
}
