/*
 * Shows a paged two-column staggered grid of items fetched by POST from a remote query service,
 * with pull to refresh and load more, and keeps the loaded list in step with EventBus events.
 * newInstance stores the type in the arguments and initBundle reads it back. getLayoutId loads the
 * current user from the data keeper. initWidget sets up the grid, the refresh listener and the
 * EventBus registration, and initData fetches page one. getList reads the coordinates from the
 * shared data keeper on each call and posts the request; the response replaces or extends beans,
 * and freshData pushes the list to the adapter.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NewFaxianAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.event.LiveOperateEvent;
import com.evlera.nl.event.LiveStopEvent;
import com.evlera.nl.util.LocationMananger;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaxianFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Sent with every request and passed to the adapter; type 3 also requires coordinates before a
     * request goes out.
     */
    private int type;
    private String lng,lat;
    /**
     * The adapter is given this same list object, so it is cleared and appended in place and never
     * replaced.
     */
    private ArrayList<DirectSeeding.ResultBean> beans = new ArrayList<>();
    private NewFaxianAdapter adapter;
    /**
     * 1 means a refresh whose response replaces beans; higher values append. Load more raises it
     * before the request, and loadFailed takes it back.
     */
    private Integer pageNum=1;
    private User current;
    private User.ResultBean currentBean;
    public  static FaxianFragment newInstance(int type){
        FaxianFragment fragment=new FaxianFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    protected int getLayoutId() {
        // Assumes a User is stored under "user" with at least one result.
        current=(User)getDataKeeper().get("user");
        currentBean=current.getResult().get(0);
        return R.layout.fragment_faxian;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type=bundle.getInt("type");
        lat=(String) (getDataKeeper().get("lat"));
        lng=(String)(getDataKeeper().get("lng"));
    }

    @Override
    protected void initWidget(View root) {

        // Two vertical columns. With GAP_HANDLING_NONE the manager does not rebalance items
        // between columns by itself, so the scroll listener below resets span assignments instead.
        final StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // Recomputes which column each item sits in whenever the scroll state changes.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

        });
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
               pageNum=1;
                getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Raised before the request so onNext sees a page above 1 and appends; a failure
                // lowers it again in loadFailed.
                pageNum++;
                getList();
            }
        });
// Load more stays off until a page with results arrives.
refreshlayout.setLoadMore(false);
        // Receives LiveStopEvent and LiveOperateEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        getList();
    }
    /**
     * Same as a pull to refresh, but callable from outside the gesture.
     */
    public void startFresh(){
        pageNum=1;
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getList(){
        // Read again on each call, so coordinates stored by the location listener after an earlier
        // failed attempt are picked up.
        lat=(String) (getDataKeeper().get("lat"));
        lng=(String)(getDataKeeper().get("lng"));
        if(type==3){
            // Empty coordinates count as missing, and so do coordinates of "0.0".
            if (StringUtil.isEmpty(lng) || StringUtil.isEmpty(lat)||"0.0".equals(lng)||"0.0".equals(lat)) {
                ToastUtil.showToast(mContext, "位置获取失败，请开启位置后重试");
                // This listener only stores nonzero coordinates for the next attempt; it does not
                // reload the list itself.
                LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Logger.e("lat"+lat);
                        Logger.e("lng"+lng);
                        if (aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
                            getDataKeeper().put("lat", String.valueOf(aMapLocation.getLatitude()));
                            getDataKeeper().put("lng", String.valueOf(aMapLocation.getLongitude()));

                        }
                    }
                }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
                // The attempt ends as a failure at once, so a load more gives its page number
                // back.
                loadFailed();
                return;
            }
        }
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service.example/nl_service/findService/queryDirectSeeding").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("type",type)
                .addEntityParameter("userId",currentBean.getId())
                .addEntityParameter("lat",lat)
                .addEntityParameter("lng",lng)
                .addEntityParameter("pageNum",pageNum)
                .transitionToRequest().builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
            @Override
            public void onNext(DirectSeeding response) {
                if("0".equals(response.getCode())){
                    progressBar.setVisibility(View.GONE);
                    // Page 1 clears beans first, so a refresh replaces the list instead of adding
                    // duplicates.
                    if(pageNum==1){
                        refreshlayout.finishRefreshing();
                        beans.clear();
                    }else{
                        refreshlayout.finishRefreshLoadMore();
                    }
                    beans.addAll(response.getResult());
                    // An empty page turns load more off. The end-of-list toast appears only when a
                    // later page, not the first, came back empty.
                    if(response.getResult().size()>0){
                        refreshlayout.setLoadMore(true);
                    }else{
                        if(pageNum!=1){
                            ToastUtil.showToast(mContext,"已经到最后了");
                        }
                        refreshlayout.setLoadMore(false);
                    }
                    freshData();
                }else {
                    // A nonzero code stops the spinners and shows the server message but leaves
                    // pageNum as it is, unlike the error path.
                    progressBar.setVisibility(View.GONE);
                    if(pageNum==1){
                        refreshlayout.finishRefreshing();
                    }else{
                        refreshlayout.finishRefreshLoadMore();
                    }
                    ToastUtil.showToast(mContext,response.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                loadFailed();
                ToastUtil.showToast(mContext,"获取数据失败");
            }
        }).requestRxNoHttp();
    }
    /**
     * A load that brought no page: the spinners stop, and a load more gives its page number back.
     */
    private void loadFailed(){
        progressBar.setVisibility(View.GONE);
        if(pageNum==1){
            refreshlayout.finishRefreshing();
        }else{
            // Example: a load more raised pageNum from 2 to 3; the failure brings it back to 2, so
            // the next load more asks for page 3 again.
            pageNum--;
            refreshlayout.finishRefreshLoadMore();
        }
    }
    private void freshData(){
        // The adapter is built once, around beans itself; after that, changes only need a notify.
        if(adapter==null){
            adapter=new NewFaxianAdapter(mContext,beans,type);
            recyclerview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe
    public void onEventMainThread(LiveStopEvent liveStopEvent) {
        Logger.e("faxian id "+liveStopEvent.getId());
        // Removing through the iterator lets the list shrink during the walk, and every item with
        // the event's id is dropped, not just the first.
        Iterator<DirectSeeding.ResultBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            DirectSeeding.ResultBean item = iterator.next();
            if (item.getId()==(liveStopEvent.getId())) {
                iterator.remove();
            }
        }
        freshData();
    }

    @Subscribe
    public void onEventMainThread(LiveOperateEvent liveStopEvent) {
        Logger.e("faxian id "+liveStopEvent.getId());
        Iterator<DirectSeeding.ResultBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            DirectSeeding.ResultBean item = iterator.next();
            if (item.getId()==(liveStopEvent.getId())) {
                // Keytype 1 sets the IsUserFab flag and 2 the IsFollow flag, each to 0 when isSub
                // is true and to 1 otherwise. With isSub true, keytype 2 adds one to the user's
                // BeFollowNum; with isSub false it subtracts one. Keytype 3 adds one to
                // EvaluateNum and 4 adds one to PopleNum.
                if("1".equals(liveStopEvent.getKeytype())){
                    if(liveStopEvent.isSub()){
                        item.setIsUserFab(0);
                    }else {
                        item.setIsUserFab(1);
                    }
                }else if("2".equals(liveStopEvent.getKeytype())){
                    if(liveStopEvent.isSub()){
                        item.setIsFollow(0);
                        int followed = item.getUser().getBeFollowNum();
                        item.getUser().setBeFollowNum(followed+1);
                    }else {
                        item.setIsFollow(1);
                        int followed = item.getUser().getBeFollowNum();
                        item.getUser().setBeFollowNum(followed-1);
                    }
                }else if("3".equals(liveStopEvent.getKeytype())){
                    int evaluate = item.getEvaluateNum();
                    item.setEvaluateNum(evaluate+1);
                }else if("4".equals(liveStopEvent.getKeytype())){
                    int zan = item.getPopleNum();
                    item.setPopleNum(zan+1);
                }
            }
        }
        // Redraws even when no item matched the id.
        freshData();
    }
}
