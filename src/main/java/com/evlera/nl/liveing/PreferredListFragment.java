/*
 * Two-column grid of videos fetched page by page from a remote service, driven by a
 * MaterialRefreshLayout. Refresh resets pageNum to 1 and load-more increments it. Both paths and
 * the first content setup call loadData, whose response replaces or appends the grid data and
 * turns load-more on or off. Tapping a cell opens VideoPlayerActivity with the first image entry's
 * cover and video URLs. A tap on the like icon is routed separately and only logged.
 */
package com.evlera.nl.liveing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.hyhjs.highlibs.activity.AbsBaseRecyclerFragment;
import com.evlera.nl.R;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.uapp.BaseRecyclerViewFragment;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.live.nim.widget.CircleImageView;
import com.evlera.nl.util.LogHelper;

import java.util.List;

public class PreferredListFragment extends BaseRecyclerViewFragment implements View.OnClickListener {
    public static final String TAG = PreferredListFragment.class.getSimpleName();

    private MaterialRefreshLayout refreshlayout;
    private RecyclerView recyclerView;
    /**
     * Page to request next; it is overwritten by the server's page number on success and stepped
     * back on a failed load-more.
     */
    private int pageNum = 1;


    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        initView(contentView);
        // The refresh layout must be found in initView before loadData, because the response
        // handler uses it.
        loadData();
    }

    private void initView(View view) {
        refreshlayout = (MaterialRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before the request; onError undoes this if the request fails.
                pageNum++;
                loadData();
            }
        });

    }

    @Override
    protected void onItemClick(int position) {
        super.onItemClick(position);
        Log.e(TAG, "点击了第" + position + "条");
        // The grid has no header, so position indexes the data list directly.
        List<PreferredVideoBean.ResultBean> datas = getData();
        if (datas != null) {
            // Only items with at least one image entry open the player; the first entry holds both
            // the cover and the video path.
            List<PreferredVideoBean.ResultBean.ImgsBean> list = datas.get(position).getImgs();
            if (list != null && list.size() > 0) {
                PreferredVideoBean.ResultBean.ImgsBean imgsBean = list.get(0);
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("videoImg", imgsBean.getCoverPathUrl());
                intent.putExtra("videoUrl", imgsBean.getPathUrl());
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    protected void onItemChildClick(View v, int position) {
        super.onItemChildClick(v, position);
        // Only logs the position; no like request is sent from here.
        Log.e(TAG, "点击了点赞" + position);
    }

    @Override
    protected int getChilClickId() {
        // Clicks on the view with this id go to onItemChildClick instead of onItemClick.
        return R.id.videodianZan;
    }

    private void loadData() {
        DataKeeper dataKeeper = new DataKeeper(getContext(), "aiduren", new Base64Cipher());
        User user = (User) dataKeeper.get("user");
        // Reads the stored user on each request and sends the id of its first result entry.
        int id = user.getResult().get(0).getId();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/findService/queryAssociationForVideo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", String.valueOf(id))
                .addEntityParameter("pageNum", String.valueOf(pageNum))
                .transitionToRequest()
                .builder(PreferredVideoBean.class, new OnIsRequestListener<PreferredVideoBean>() {
                    @Override
                    public void onNext(PreferredVideoBean response) {
                        if (refreshlayout != null) {
                            // Both finish calls are made because the request may come from either
                            // a refresh or a load-more.
                            refreshlayout.finishRefresh();
                            refreshlayout.finishRefreshLoadMore();
                        }
                        LogHelper.e(TAG, "请求结果为：" + new Gson().toJson(response));
                        if ("0".equals(response.getCode())) {
                            BaseResponse.PageBean pageData = response.getPage();
                            int pageNumber = pageData.getNumber();
                            int totalPages = pageData.getTotalPages();
                            // Logs the requested page against the total before pageNum is
                            // overwritten with the server's value.
                            Log.e(TAG, "是否加载完数据" + pageNum + "==" + totalPages + "?" + (pageNum == totalPages));
                            // The server's page number becomes the base for the next load-more;
                            // for example, a response for page 2 makes the next load-more request
                            // page 3.
                            pageNum = pageNumber;
                            // Page 1 replaces the grid contents; any later page is appended.
                            if (pageNumber == 1) {
                                setData(response.getResult());
                            } else {
                                addData(response.getResult());
                            }
                            // Example: with 4 total pages, load-more is disabled only when page 4
                            // arrives and stays enabled for pages 1 to 3.
                            if (pageNumber == totalPages) {
                                refreshlayout.setLoadMore(false);
                            } else {
                                refreshlayout.setLoadMore(true);
                            }
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                            setCurrentViewStatus(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshlayout != null) {
                            refreshlayout.finishRefresh();
                            refreshlayout.finishRefreshLoadMore();
                        }
                        // A failed load-more from page 2 to page 3 resets pageNum to 2, so the
                        // next attempt asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        setCurrentViewStatus(3);
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected RecyclerView getList(View contentView) {
        // The RecyclerView is looked up inside the content layout by the swipe_target id and kept
        // in a field.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        return recyclerView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerView.ItemAnimator getItemAnimator() {
        return null;
    }

    @Override
    protected AbsBaseRecyclerFragment.ListRecyclerViewHolder getViewHolder(View view) {
        return new PreferredViewHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_preferred_video;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_preferred_video;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inner (non-static) class because bindData calls the enclosing fragment's getActivity() for
     * Glide.
     */
    public class PreferredViewHolder extends AbsBaseRecyclerFragment.ListRecyclerViewHolder<PreferredVideoBean.ResultBean> {

        private ImageView dianzan;
        private ImageView coverImage;
        private CircleImageView userIcon;
        private TextView userName;
        private TextView title;

        public PreferredViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void init(View contentView) {
            // All five child views are looked up once per holder; dianzan carries the id returned
            // by getChilClickId.
            coverImage = (ImageView) contentView.findViewById(R.id.videocoverImage);
            title = (TextView) contentView.findViewById(R.id.videotitle);
            userIcon = (CircleImageView) contentView.findViewById(R.id.videouserIcon);
            userName = (TextView) contentView.findViewById(R.id.videouserName);
            dianzan = (ImageView) contentView.findViewById(R.id.videodianZan);
        }


        @Override
        public void bindData(PreferredVideoBean.ResultBean resultBean) {
            List<PreferredVideoBean.ResultBean.ImgsBean> imgsBeen = resultBean.getImgs();
            // With no image entry, the placeholder resource itself is loaded, so a recycled cell
            // never keeps the previous item's cover.
            if (imgsBeen != null && imgsBeen.size() > 0) {
                Glide.with(getActivity()).load(imgsBeen.get(0).getCoverPathUrl()).placeholder(R.mipmap.chengtitong).into(coverImage);
            } else {
                Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.chengtitong)).placeholder(R.mipmap.chengtitong).into(coverImage);
            }
            // The avatar falls back to the same placeholder image while loading.
            Glide.with(getActivity()).load(resultBean.getUserHeadPortraitPathUrl()).placeholder(R.mipmap.chengtitong).into(userIcon);
            title.setText(resultBean.getContent() + "");
            // Appending an empty string turns a null nickname into the text "null" rather than
            // leaving the field blank.
            userName.setText(resultBean.getUserNickName() + "");
        }
    }
}
