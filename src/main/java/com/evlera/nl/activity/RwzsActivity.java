/*
 * Shows a paged list of tasks for the logged-in user, with an optional title button that opens a
 * screen to publish a new one. Setup reads the stored user and starts location updates, which
 * write coordinates and an area code into the shared data keeper; initWidget then reads the intent
 * flags and that code. Each request posts these filters plus pageNum, and its callback either
 * replaces or appends to beans before freshData shows them. Pull to refresh resets to page 1,
 * load-more advances the page, and onResume reloads page 1.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.RwzsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Rwzs;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.LocationMananger;

import java.util.ArrayList;

public class RwzsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private RwzsAdapter adapter;

    private User current;

    private Integer pageNum = 1;

    private ArrayList<Rwzs.ResultBean> beans = new ArrayList<>();

    private String isMyself;

    private String isParticipate;

    private String cityCode;

    private boolean showRight;

    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Requires a User stored under "user" whose result list holds at least one entry, since
        // get(0) fails on an empty list.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        // Location fixes arrive asynchronously, so the stored "cityCode" may change after
        // initWidget has already read it.
        LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only store a real fix, not the 0.0 placeholder coordinates
                if (aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
                    getDataKeeper().put("lat", String.valueOf(aMapLocation.getLatitude()));
                    getDataKeeper().put("lng", String.valueOf(aMapLocation.getLongitude()));
                    getDataKeeper().put("cityCode", aMapLocation.getAdCode());
                }
            }
        }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
        return R.layout.activity_rwzs;
    }

    @Override
    protected void initWidget() {
        text_title.setText("任务助手");
        title_right.setText("发布");
        isMyself = mIntent.getStringExtra("isMyself");
        isParticipate = mIntent.getStringExtra("isParticipate");
        // This value is read once, so later location fixes update the data keeper but not this
        // field, and every request sends this value.
        cityCode = (String) getDataKeeper().get("cityCode");
        showRight = mIntent.getBooleanExtra("showRight", false);
        if (showRight) {
            title_right.setVisibility(View.VISIBLE);
        } else {
            title_right.setVisibility(View.GONE);
        }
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
                // The page is advanced before the request is sent, and getList steps it back if
                // that page fails.
                pageNum++;
                getList();
            }
        });
        // Load-more stays off until a page returns at least one result.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {

    }

    private void getList() {
        // Captures the page this request is for, because a refresh or load-more can change pageNum
        // before the callback runs.
        final int page = pageNum;
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scUserService/queryTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("isMyself", isMyself)
                .addEntityParameter("isParticipate", isParticipate)
                .addEntityParameter("cityCode", cityCode)
                .addEntityParameter("userIndustryId", currentBean.getIndustryId())
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .builder(Rwzs.class, new OnIsRequestListener<Rwzs>() {
                    @Override
                    public void onNext(Rwzs response) {
                        // Code "0" means success. Any other code shows the server message, steps back
                        // a failed load-more page, and leaves the list and indicators as they are.
                        if ("0".equals(response.getCode())) {
                            progressBar.setVisibility(View.GONE);
                            if (page == 1) {
                                refreshlayout.finishRefreshing();
                                beans.clear();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            beans.addAll(response.getResult());
                            // An empty page ends paging. For example, if page 3 returns nothing,
                            // the end notice is shown and load-more is disabled. An empty first
                            // page just shows an empty list, with no notice.
                            if (response.getResult().size() > 0) {
                                refreshlayout.setLoadMore(true);
                            } else {
                                if (page != 1) {
                                    ToastUtil.showToast(mContext, "已经到最后了");
                                }
                                refreshlayout.setLoadMore(false);
                            }
                            freshData();
                        } else {
                            // For example, load-more sets pageNum to 2 and the server rejects page
                            // 2, so pageNum returns to 1. If a refresh has already reset pageNum
                            // to 1, then pageNum differs from page and nothing is undone.
                            if (page != 1 && pageNum == page) {
                                pageNum--;
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        if (page == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                            // Undoes this request's increment only if nothing else has changed
                            // pageNum since the request was sent.
                            if (pageNum == page) {
                                pageNum--;
                            }
                        }
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right})
    public void onClick(View view) {
        // The generated binder wires both ids to this method through its debouncing listeners.
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent(mContext, SendRwzsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void freshData() {
        // The first successful load creates and attaches the adapter with beans and the current
        // user. Later loads only notify it of changes.
        if (adapter == null) {
            adapter = new RwzsAdapter(beans, currentBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 on each resume, so returning from the publish screen refreshes the
        // list, and the page-1 response clears beans before adding results.
        pageNum = 1;
        getList();
        super.onResume();
    }
}
