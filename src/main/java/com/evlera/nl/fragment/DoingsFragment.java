/*
 * Paged list of activities loaded from the server into a recycler view with pull-to-refresh and
 * load-more. initContent sets up the refresh layout and fires the first request. Refresh resets
 * pageNum to 1 and load-more increments it, and both call loadData, whose response either goes to
 * setData or addData and turns load-more on or off. The base class renders rows through
 * DoingsViewHolder, which formats dates, participant counts and a distance from the user's stored
 * location, and item clicks open the detail screen with the row's ids.
 */
package com.evlera.nl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evlera.nl.activity.ParticularsActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.baseapp.uapp.BaseRecyclerViewFragment;
import com.evlera.nl.bean.CirclerActivityBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.DistanceUtils;
import com.evlera.nl.util.LogHelper;

import java.util.List;

@SuppressLint("ValidFragment")
public class DoingsFragment extends BaseRecyclerViewFragment {
    public static final String TAG = DoingsFragment.class.getSimpleName();
    private MaterialRefreshLayout refreshlayout;
    /**
     * Page sent in the next request; before any refresh it is still 0, so the first request sends
     * 0, and after each successful non-empty response it is overwritten with the page number the
     * server reports.
     */
    private int pageNum;
    private RecyclerView recyclerView;

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        initView(contentView);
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
                // Increments from the last page the server reported; for example, after page 2 of
                // 3 the next request asks for page 3.
                pageNum++;
                loadData();
            }
        });


    }

    @Override
    protected void onItemClick(int position) {
        super.onItemClick(position);
        List<CirclerActivityBean.ResultBean> beans = getData();
        // Reads the tapped row from the list returned by getData, so position must lie within that
        // list.
        CirclerActivityBean.ResultBean resultBean = beans.get(position);
        Intent intent = new Intent(getActivity(), ParticularsActivity.class);
        // ParticularsActivity receives the row's id and its owner's user id under the extras id
        // and uid.
        intent.putExtra("id",resultBean.getId());
        intent.putExtra("uid",resultBean.getUserId());

        startActivity(intent);
    }

    private void loadData() {


        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/activityService/queryActivityList")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .builder(CirclerActivityBean.class, new OnIsRequestListener<CirclerActivityBean>() {
                    @Override
                    public void onNext(CirclerActivityBean response) {
                        {
                            // Both spinner animations stop first, so they end for success, server
                            // error and empty results alike.
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh();
                                refreshlayout.finishRefreshLoadMore();
                            }
                            LogHelper.e(TAG, "请求结果为：" + new Gson().toJson(response));
                            if ("0".equals(response.getCode())) {
                                List<CirclerActivityBean.ResultBean> result = response.getResult();

                                BaseResponse.PageBean pageBean = response.getPage();
                                int page = pageBean.getNumber();
                                int totalPages = pageBean.getTotalPages();
                                // An empty page shows status 2 and leaves pageNum and the rows
                                // already passed to the list unchanged.
                                if (result == null || result.size() == 0) {
                                    setCurrentViewStatus(2);
                                } else {

                                    Log.e(TAG, "是否加载完数据" + pageNum + "==" + totalPages + "?" + (pageNum == totalPages));
                                    // Adopts the server's page number; page 1 is passed to setData
                                    // and any other page to addData.
                                    pageNum = page;
                                    if (page == 1) {
                                        setData(result);
                                    } else {
                                        addData(result);
                                    }

                                }
                                // Load-more stays on until the reported page equals totalPages;
                                // for example, with 3 pages it is on after pages 1 and 2 and turns
                                // off after page 3. This check also runs for empty results.
                                if (page == totalPages)
                                    refreshlayout.setLoadMore(false);
                                else
                                    refreshlayout.setLoadMore(true);

                            } else {
                                // A non-zero code shows the server's message and switches to
                                // status 3, without touching the rows.
                                ToastUtil.showToast(getContext(), response.getMsg());
                                setCurrentViewStatus(3);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failure: only the spinners stop and a toast appears,
                        // while pageNum keeps any increment made by load-more.
                        if (refreshlayout != null) {
                            refreshlayout.finishRefresh();
                            refreshlayout.finishRefreshLoadMore();
                        }
                        ToastUtil.showToast(getContext(), "加载失败");
                    }


                }).requestRxNoHttp();


    }

    @Override
    protected RecyclerView getList(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        return recyclerView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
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
    protected AbsBaseRecyclerFragment.ListRecyclerViewHolder getViewHolder(View itemView) {
        return new DoingsViewHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.convene_item_layout;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_doings;
    }

    public class DoingsViewHolder extends AbsBaseRecyclerFragment.ListRecyclerViewHolder<CirclerActivityBean.ResultBean> {

        private ImageView image;
        private TextView titles;
        private TextView m_content;
        private TextView start, end, people, distance;
        private String lat, lng;

        public DoingsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void init(View contentView) {
            image = (ImageView) itemView.findViewById(R.id.activityImage);
            titles = (TextView) itemView.findViewById(R.id.titles);
            m_content = (TextView) itemView.findViewById(R.id.m_content);
            start = (TextView) itemView.findViewById(R.id.start);
            end = (TextView) itemView.findViewById(R.id.end);
            people = (TextView) itemView.findViewById(R.id.people);
            distance = (TextView) itemView.findViewById(R.id.distance);

        }

        @Override
        public void bindData(CirclerActivityBean.ResultBean resultBean) {
            String imgPathUrl = resultBean.getImgPathUrl();
            if (imgPathUrl != null) {
                // imgPathUrl is a comma-separated list and only the first entry is shown; when it
                // is null no image load starts.
                String[] imageUrls = imgPathUrl.split(",");
                Glide.with(DoingsFragment.this.getContext()).load(imageUrls[0]).placeholder(R.mipmap.chengtitong).into(image);

            }
            titles.setText(resultBean.getTitle());
            m_content.setText(resultBean.getContent());
            String startTime_ = resultBean.getStartTime();
            // Takes the text before the first space, splits it on dashes and shows the second and
            // third pieces, so start and end times must be non-null with at least three
            // dash-separated parts before any space.
            String[] split = startTime_.split(" ")[0].split("-");
            start.setText("开始:  " + split[1] + "月" + split[2] + "日");
            String endTime_ = resultBean.getEndTime();
            String[] end_time = endTime_.split(" ")[0].split("-");
            end.setText("结束:  " + end_time[1] + "月" + end_time[2] + "日");
            people.setText(resultBean.getApplyPeopleNumber() + "/" + resultBean.getOverallPeopleNumber() + "参与");
            // Location is read once per holder and cached, and holders are reused across rows, so
            // a later change in the data keeper is not seen by a holder that has already bound.
            if (lat == null) {
                lat = (String) DoingsFragment.this.getDataKeeper().get("lat");
            }
            if (lng == null) {
                lng = (String) DoingsFragment.this.getDataKeeper().get("lng");
            }
            String disStr;
            // The arguments are the item's longitude and latitude, then the user's; every value is
            // parsed with Double.valueOf, which throws when a value is null or not numeric.
            disStr = DistanceUtils.getDistanceDescription(Double.valueOf(resultBean.getLng()), Double.valueOf(resultBean.getLat()), Double.valueOf(lng), Double.valueOf(lat));
            LogHelper.e(TAG, "距离为：" + disStr);
            distance.setText(disStr);


        }
    }
}
