/*
 * Shows a paged list of tasks from the server, choosing one of three query endpoints from the
 * "type" argument. initContent reads the type, starts a single high-accuracy location fix and
 * wires up pull-to-refresh. lazyLoad either reuses a known city code or asks for a location again.
 * Location callbacks, refresh and load-more all lead to loadData, which posts a page request and
 * then replaces or appends rows based on the page number the server returns. pageNum is shared
 * state: refresh resets it to 1, load-more increments it, and a failed request undoes the
 * increment.
 */
package com.evlera.nl.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.img.ImageHelper;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestConfig;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.http.listener.OnToJsonObjectEntityMethodListener;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.live.nim.widget.CircleImageView;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.util.LogHelper;

import java.util.List;

/**
 * 任务信息展示Fragment
 */

public class TaskListFragmet extends LazyBaseFragment {

    private static final String TAG = TaskListFragmet.class.getSimpleName();
    /**
     * The current user's id, read again from local storage on each loadData call and sent only for
     * type 2.
     */
    private int id;

    /**
     * Selects the query: 0 asks by cityId, 1 by regionId and 2 by the user's id. Any other value
     * builds no request entity, so nothing is sent.
     */
    private int type;

    /**
     * One-based page index sent with every request.
     */
    private int pageNum = 1;

    /**
     * City code from the last location fix. While it is empty, a type 0 request is skipped and
     * lazyLoad asks for a new fix.
     */
    private String cityId;

    /**
     * Area code from the same fix as cityId; type 1 requests need it.
     */
    private String regionId;

    private RecyclerView recyclerView;

    @Override
    protected void lazyLoad() {
        // With no city code yet, a single location fix is requested and its callback loads data.
        // Otherwise the stored codes are reused and data loads at once.
        if (TextUtils.isEmpty(cityId)) {
            LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Both codes are stored before loadData runs, because loadData reads them to
                    // build its parameters.
                    cityId = aMapLocation.getCityCode();
                    regionId = aMapLocation.getAdCode();
                    loadData();
                }
            }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setOnceLocation(true).startLocation();
        } else {
            loadData();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        // Without arguments, type keeps its default of 0, no location request is made here and
        // initView is not run, so refreshlayout stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 0);
            LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    cityId = aMapLocation.getCityCode();
                    regionId = aMapLocation.getAdCode();
                    loadData();
                }
            }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setOnceLocation(true).startLocation();
            // Runs after the location request has started, so refreshlayout may still be null if
            // the location callback fires first.
            initView(contentView);
        }

    }

    private MaterialRefreshLayout refreshlayout;

    private void initView(View contentView) {
        refreshlayout = (MaterialRefreshLayout) contentView.findViewById(R.id.refreshlayout);
        // Load-more starts enabled; onNext turns it off once the server reports the last page.
        refreshlayout.setLoadMore(true);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts again from page 1, so the response reports number 1 and the list
                // is replaced, not appended.
                pageNum = 1;
                LogHelper.e(TAG, "刷新数据");
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page. If it fails, onError decrements, so a later load-more
                // asks for the same page again. For example, 3 becomes 4 and a failure returns it
                // to 3.
                pageNum++;
                LogHelper.e(TAG, "加载数据");
                loadData();
            }
        });
    }

    private void loadData() {
        // Reads the stored user through a Base64Cipher-backed DataKeeper. It expects a stored user
        // with at least one result entry, whose first id is used.
        User user = (User) new DataKeeper(getContext(), "aiduren", new Base64Cipher())
                .get("user");
        id = user.getResult().get(0).getId();
        String urlSrr = "";
        if (type == 0) {
            urlSrr = "http://api.example/nl_service/scUserService/queryCityTask";
        } else if (type == 1) {
            urlSrr = "http://api.example/nl_service/scUserService/queryAllTask";
        } else if (type == 2) {
            urlSrr = "http://api.example/nl_service/scUserService/queryMyTask";
        }
        // The request builder is set up before the type checks below, so those checks decide
        // whether anything is sent.
        RxRequestConfig.ConfigBuilder rxRequestJsonObjectEntity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(urlSrr)
                .setQueue(true);
        OnToJsonObjectEntityMethodListener onToJsonObjectEntityMethodListener = rxRequestJsonObjectEntity.requestJsonObjectEntity();
        RxRequestJsonObjectEntity requestJsonObjectEntity = null;
        if (type == 0) {
            // Type 0 needs a real city code. An empty code or "0" returns early without sending a
            // request, and the refresh spinners are not stopped on this path.
            if (TextUtils.isEmpty(cityId) || cityId.equals("0")) {
                return;
            }
            requestJsonObjectEntity = onToJsonObjectEntityMethodListener
                    .addEntityParameter("cityId", cityId)
                    .addEntityParameter("pageNum", pageNum);
        } else if (type == 1) {
            // Type 1 has the same guard as type 0, applied to the area code.
            if (TextUtils.isEmpty(regionId) || regionId.equals("0")) {
                return;
            }
            requestJsonObjectEntity = onToJsonObjectEntityMethodListener
                    .addEntityParameter("regionId", regionId)
                    .addEntityParameter("pageNum", pageNum);
        } else if (type == 2) {
            // Type 2 needs no location and can load before any fix arrives.
            requestJsonObjectEntity = onToJsonObjectEntityMethodListener.addEntityParameter("userId", id)
                    .addEntityParameter("pageNum", pageNum);
        }
        LogHelper.e(TAG, "请求地址为：" + urlSrr);
        // Null when type is outside 0 to 2, so no request is sent.
        if (requestJsonObjectEntity != null) {
            requestJsonObjectEntity.transitionToRequest()
                    .builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
                        @Override
                        public void onNext(TaskBean response) {
                            // Both spinners are stopped, because the response does not say whether
                            // a refresh or a load-more triggered it.
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh();
                                refreshlayout.finishRefreshLoadMore();
                            }
                            if ("0".equals(response.getCode())) {
                                BaseResponse.PageBean page = response.getPage();
                                // Whether to replace or append follows the page number in the
                                // response, not the local pageNum. Page 1 calls setData; page 2
                                // calls addData.
                                int number = page.getNumber();
                                if (number == 1) {
                                    setData(response.getResult());
                                } else {
                                    addData(response.getResult());
                                }
                                // On the last page, for example page 3 of 3, load-more is turned
                                // off so no further pages are requested. Any earlier page turns it
                                // back on.
                                if (number == page.getTotalPages()) {
                                    refreshlayout.setLoadMore(false);
                                } else {
                                    refreshlayout.setLoadMore(true);
                                }
                            } else {
                                // A response with a non-"0" code shows the server's message and
                                // sets view status 3, as onError also does.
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
                            // Undoes load-more's increment. The guard keeps the page from dropping
                            // below 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            setCurrentViewStatus(3);
                        }
                    }).requestRxNoHttp();
        }

    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected RecyclerView getList(View view) {
        // Looks up the list by the swipe_target id. setHasFixedSize tells RecyclerView that
        // content changes do not resize the list itself.
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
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
    protected ListRecyclerViewHolder getViewHolder(View view) {
        // Each row is bound by TaskItem, below.
        return new TaskItem(view);
    }


    /**
     * Holds one row's views; init looks them up once, and bindData fills them for each task.
     */
    private class TaskItem extends ListRecyclerViewHolder<TaskBean.ResultBean> {

        CircleImageView headIcon;
        TextView name;
        TextView createTime;
        TextView circleDistance;
        TextView productTitle;
        TextView content;
        ImageView image1, image2, image3;
        TextView du;
        TextView producePrice;

        public TaskItem(View itemView) {
            super(itemView);
        }

        @Override
        public void init(View itemView) {
            headIcon = (CircleImageView) itemView.findViewById(R.id.headIcon);
            name = (TextView) itemView.findViewById(R.id.name);
            createTime = (TextView) itemView.findViewById(R.id.createTime);
            circleDistance = (TextView) itemView.findViewById(R.id.circleDistance);
            productTitle = (TextView) itemView.findViewById(R.id.productTitle);
            content = (TextView) itemView.findViewById(R.id.content);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            image3 = (ImageView) itemView.findViewById(R.id.image3);
            du = (TextView) itemView.findViewById(R.id.du);
            producePrice = (TextView) itemView.findViewById(R.id.producePrice);
        }

        @Override
        public void bindData(TaskBean.ResultBean beaninfo) {
            // The image field is a comma-separated list of URLs. For example, "a,b" splits into
            // two parts, which shows image1 and image2, hides image3 and loads each with a
            // placeholder.
            String imgPathUrl = beaninfo.getImgPathUrl();
            if (!TextUtils.isEmpty(imgPathUrl)) {
                String[] split = imgPathUrl.split(",");
                if (split.length == 1) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    Glide.with(getContext())
                            .load(split[0]).placeholder(R.mipmap.morentu)
                            .into(image1);
                } else if (split.length == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    Glide.with(getContext()).load(split[0]).placeholder(R.mipmap.morentu).into(image1);
                    Glide.with(getContext()).load(split[1]).placeholder(R.mipmap.morentu).into(image2);
                } else if (split.length == 3) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(split[0]).placeholder(R.mipmap.morentu).into(image1);
                    Glide.with(getContext()).load(split[1]).placeholder(R.mipmap.morentu).into(image2);
                    Glide.with(getContext()).load(split[2]).placeholder(R.mipmap.morentu).into(image3);
                }
            } else {
                // With no image URLs, all three views are hidden so that a reused row does not
                // keep showing another task's pictures.
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            }

            ImageHelper.getInstance().get(beaninfo.getUserHeadPortraitPath(), headIcon);
            // Concatenating with "" turns each value into a String; a null value shows as the text
            // "null".
            name.setText("" + beaninfo.getUserNickName());
            createTime.setText("" + beaninfo.getCreateTime());
            productTitle.setText("" + beaninfo.getTitle());
            content.setText("" + beaninfo.getContent());
            // The price is followed by a fixed per-time yuan suffix.
            producePrice.setText(beaninfo.getPrice() + "元/次");
        }
    }


    @Override
    protected void onItemClick(int position) {
        super.onItemClick(position);
        LogHelper.e(TAG, "点击了第" + position + "条");
        List<TaskBean.ResultBean> taskBeanResult = getData();
        final TaskBean.ResultBean bean = taskBeanResult.get(position);
        TaskDetailsActivity.start(getActivity(), bean.getId());
    }


    @Override
    protected void onItemChildClick(View view, int position) {
        super.onItemChildClick(view, position);
        LogHelper.e(TAG, "启动嘟聊");
        List<TaskBean.ResultBean> taskBeanResult = getData();
        final TaskBean.ResultBean bean = taskBeanResult.get(position);
        NewP2PMessageActivity.start(getActivity(), String.valueOf(bean.getUserId()), SessionHelper.getMyP2pCustomization(), null);
    }

    @Override
    protected int getChilClickId() {
        return R.id.du;
    }


    @Override
    public int getItemLayout() {
        return R.layout.item_task_list;
    }
}
