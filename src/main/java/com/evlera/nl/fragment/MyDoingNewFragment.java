/*
 * Shows the signed-in user's own activities as a paged list. Pages are fetched by POST:
 * pull-to-refresh resets to page 1 and load-more moves to the next page, and the page number the
 * server reports decides whether rows replace the list or are appended. A tap opens the activity's
 * detail screen. A long press shows a two-entry popup that either deletes the activity on the
 * server and then drops its row, or fetches the activity's full record and opens the publish
 * screen with it. The user id and the viewer's lat/lng are read in initContent and used by every
 * request and every row's distance.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.activity.ParticularsActivity;
import com.evlera.nl.activity.PublishActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.baseapp.uapp.BaseRecyclerViewFragment;
import com.evlera.nl.bean.CirclerActivityBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.DistanceUtils;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.weight.PopupWindowList;

import java.util.Arrays;
import java.util.List;

/**
 * 我的活动
 */

public class MyDoingNewFragment extends BaseRecyclerViewFragment{
    public static final String TAG=MyDoingNewFragment.class.getSimpleName();

    /**
     * 下拉刷新
     */
    private MaterialRefreshLayout refreshlayout;
    /**
     * Id of the signed-in user, taken from the first entry of the stored user's result list and
     * sent as "userId" with every request.
     */
    private int userId;
    /**
     * One-based page to request next. It is reset to 1 on start and refresh, incremented for
     * load-more, overwritten with the page the server echoes, and stepped back after a failed
     * load-more.
     */
    private int pageNum;

    /**
     * Viewer coordinates as strings, filled from the data keeper only while still null. bindData
     * parses them with Double.valueOf, so they must hold numeric text by the time rows are bound.
     */
    private String lat;
    private String lng;

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);

        initView(contentView);
        // Assumes a User is stored under "user" and that its result list has at least one entry;
        // otherwise this line throws.
        User user = ((User) getDataKeeper().get("user"));
        userId = user.getResult().get(0).getId();

        if(lat==null){
            lat= (String) getDataKeeper().get("lat");
        }
        if(lng==null){
            lng= (String) getDataKeeper().get("lng");
        }

        LogHelper.e(TAG,"用户id为："+userId+"lat="+lat+"lng="+lng);
    }

    @Override
    public void onStart() {
        super.onStart();

        //初次加载进来进行数据的请求任务
        pageNum=1;
        // Runs on every onStart, so coming back to this fragment, for example after editing in
        // PublishActivity, reloads page 1 and replaces the list.
        loadData();
    }

    private void initView(View view) {
        refreshlayout = (MaterialRefreshLayout) view.findViewById(R.id.refreshlayout);
        // Refresh restarts from page 1 so the reply replaces the rows; load-more asks for the next
        // page so the reply is appended.
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum=1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                loadData();

            }

        });
        // Load-more stays off until a response shows that more pages remain.
        refreshlayout.setLoadMore(false);

    }

    /**
     * Sends userId and pageNum as a JSON body. Both the refresh and load-more gestures end up here
     * and share this one callback.
     */
    private void loadData() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.server.example/nl_service/activityService/queryMyActivity")
                .setQueue(true)
                .requestJsonObjectEntity()//默认的json数据格式请求
                .addEntityParameter("userId", String.valueOf(userId))
                .addEntityParameter("pageNum", String.valueOf(pageNum))
                .transitionToRequest()
                .builder(CirclerActivityBean.class, new OnIsRequestListener<CirclerActivityBean>() {
                    @Override
                    public void onNext(CirclerActivityBean response) {
                        // Both indicators are stopped whichever gesture started the request, since
                        // the callback cannot tell which one it was.
                        if (null != refreshlayout) {
                            refreshlayout.finishRefresh();
                            refreshlayout.finishRefreshLoadMore();
                        }
                        LogHelper.e(TAG,"请求结果为："+new Gson().toJson(response));
                        if("0".equals(response.getCode())){
                            BaseResponse.PageBean pageBean = response.getPage();
                            int page = pageBean.getNumber();
                            int totalPages = pageBean.getTotalPages();
                            Log.e(TAG,"是否加载完数据"+pageNum+"=="+totalPages+"?"+(pageNum==totalPages));
                            // Adopts the server's page number so the next load-more counts from
                            // the page actually returned. For example, a reply saying page 2 makes
                            // the next load-more ask for page 3.
                            pageNum = page;

                            List<CirclerActivityBean.ResultBean> result = response.getResult();
                            // An empty or missing result sets view status 2; the same list is
                            // still passed to setData or addData below.
                            if (result == null || result.size()==0){
                                setCurrentViewStatus(2);
                            }
                            // Page 1 replaces the current rows, and any later page is appended, so
                            // a reply for page 3 follows the rows of pages 1 and 2.
                            if(page==1){
                                setData(result);
                            }else{
                                addData(result);
                            }
                            // Load-more is on unless the returned page equals totalPages. For
                            // example, page 2 of 5 enables it and page 5 of 5 disables it.
                            if(page==totalPages){
                                refreshlayout.setLoadMore(false);
                            }else{
                                refreshlayout.setLoadMore(true);
                            }

                        }else{
                            // Any code other than "0" sets view status 3 and leaves the rows and
                            // the load-more setting as they were.
                            setCurrentViewStatus(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != refreshlayout) {
                            refreshlayout.finishRefresh();
                            refreshlayout.finishRefreshLoadMore();
                        }
                        // Undoes the increment from a failed load-more so the next attempt asks
                        // for the same page. For example, from page 2 a load-more asks for 3,
                        // fails, and returns to 2. Page 1 is never lowered to 0.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtil.showToast(getContext(),e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }


    private RecyclerView recyclerView;
    @Override
    protected RecyclerView getList(View contentView) {
        // Keeps the list view in a field as well as returning it to the base class.
        recyclerView=contentView.findViewById(R.id.swipe_target);
        return recyclerView;
    }

    @Override
    protected void onItemClick(int position) {
        super.onItemClick(position);
        // The position indexes the base class's data list. The detail screen receives the
        // activity's owner id as "uid" and its own id as "id".
        List<CirclerActivityBean.ResultBean> beans = getData();
        CirclerActivityBean.ResultBean resultBean = beans.get(position);

        Intent intent=new Intent(getActivity(), ParticularsActivity.class);
        intent.putExtra("uid",resultBean.getUserId());
        intent.putExtra("id",resultBean.getId());
        startActivity(intent);
    }

    /**
     * 长按弹出编辑或删除
     * @param position
     * @param item
     */
    @Override
    protected void onItemLongClick(int position, View item) {
        super.onItemLongClick(position, item);

        LogHelper.e(TAG,"条目长按");
        // The row view becomes the popup's anchor, and the position is captured for the delete or
        // edit action.
        showPopWindow(item,position);
    }

    /**
     * Created on the first long press and reused afterwards; each show sets the anchor, items and
     * click listener again for the current row.
     */
    private PopupWindowList popupWindowList;
    /**
     * Entry order matters because the click handler acts by index: 0 deletes and 1 edits.
     */
    private  String[] popStr = new String[]{"删除", "编辑"};

    private void showPopWindow(View view, final int p) {
        if (popupWindowList == null) {
            popupWindowList = new PopupWindowList(view.getContext());
        }
        popupWindowList.setAnchorView(view);//给弹框指定一个锚点
        popupWindowList.setItemData(Arrays.asList(popStr));
        popupWindowList.setModal(false);//可以点到自身以外的地方
        popupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                getData();
                if(position==0){
                   LogHelper.e(TAG,"点击了删除"+p);
                   deleteActivity(p);
                }else if(position==1){
                    LogHelper.e(TAG,"点击了编辑"+p);
                    editActivity(p);
                }
                popupWindowList.hide();
            }
        });

        LogHelper.e(TAG,"展示长按");
        popupWindowList.show();
    }

    /**
     * 跳转到PublishActivity页面进行编辑
     * @param p
     */
    private void editActivity(int p) {
        // Looks up the activity by row position, then asks the server for its full record. On code
        // "0" only the first result is passed to PublishActivity; otherwise the server's message
        // is shown.
        List<CirclerActivityBean.ResultBean> beans = getData();
        CirclerActivityBean.ResultBean resultBean = beans.get(p);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.server.example/nl_service/activityService/queryActivityInfo") //查询单个或者多个活动信息
                .setQueue(true)
                .requestJsonObjectEntity()//默认的json数据格式请求
                .addEntityParameter("activityId", resultBean.getId())
                .addEntityParameter("userId",String.valueOf(userId))
                .transitionToRequest()
                .builder(CirclerActivityBean.class, new OnIsRequestListener<CirclerActivityBean>() {
                    @Override
                    public void onNext(CirclerActivityBean response) {
                        LogHelper.e(TAG,"收到的结果为："+new Gson().toJson(response));
                        if(response.getCode().equals("0")){
                            PublishActivity.start(getActivity(),response.getResult().get(0));
                        }else{
                            ToastUtil.showToast(getContext(),response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getContext(),e.getMessage());
                    }
                })
                .requestRxNoHttp();

    }

    /**
     * 删除活动
     * @param p
     */
    private void deleteActivity(final int p) {
        // The row is removed locally only after the server answers code "0", while the server's
        // message is shown as a toast in every reply.
        List<CirclerActivityBean.ResultBean> beans = getData();
        CirclerActivityBean.ResultBean resultBean = beans.get(p);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.server.example/nl_service/activityService/deleteActivityRecord")
                .setQueue(true)
                .requestJsonObjectEntity()//默认的json数据格式请求
                .addEntityParameter("activityId", resultBean.getId())
                .addEntityParameter("userId",String.valueOf(userId))
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        LogHelper.e(TAG,"收到的结果为："+new Gson().toJson(response));
                        ToastUtil.showToast(getContext(),response.getMsg());
                       if(response.getCode().equals("0")){
                           LogHelper.e(TAG,"删除第"+p+"条活动");
                           removeDataByPosition(p);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getContext(),e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A plain vertical list; null is returned below for both the decoration and the animator.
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
    protected ListRecyclerViewHolder getViewHolder(View itemView) {
        // Every row uses DoingsViewHolder, inflated from convene_item_layout.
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

    /**
     * Binds one activity row. Being an inner class, it reads the fragment's lat and lng fields to
     * work out the distance.
     */
    public class DoingsViewHolder extends ListRecyclerViewHolder<CirclerActivityBean.ResultBean>{
        private ImageView image;
        private TextView titles;
        private TextView m_content;
        private TextView start;
        private TextView end;
        private TextView people;
        private TextView distance;
        public DoingsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void init(View contentView) {
            // The views are looked up on itemView rather than on the contentView argument.
            image=itemView.findViewById(R.id.activityImage);
            titles=itemView.findViewById(R.id.titles);
            m_content=itemView.findViewById(R.id.m_content);
            start=itemView.findViewById(R.id.start);
            end=itemView.findViewById(R.id.end);
            people=itemView.findViewById(R.id.people);
            distance=itemView.findViewById(R.id.distance);
        }

        @Override
        public void bindData(CirclerActivityBean.ResultBean resultBean) {
            // imgPathUrl holds comma-separated paths; only the first is loaded, with a placeholder
            // while loading. When it is null, the image view is not touched.
            String imgs = resultBean.getImgPathUrl();
            if(imgs!=null){
                String[] split = imgs.split(",");
                Glide.with(getContext()).load(split[0]).placeholder(R.mipmap.chengtitong).into(image);
            }
            titles.setText(resultBean.getTitle());
            m_content.setText(resultBean.getContent());
            String start_time = resultBean.getStartTime();
            // Keeps the date part before the first space and splits it on "-". A value shaped
            // "yyyy-MM-dd HH:mm" gives month MM and day dd, so the text needs at least three
            // dash-separated parts.
            String[] startTime = start_time.split(" ")[0].split("-");
            start.setText("开始:  "+startTime[1]+"月"+startTime[2]+"日");

            String end_time = resultBean.getEndTime();
            String[] end_time1 = end_time.split(" ")[0].split("-");
            end.setText("结束:  "+end_time1[1]+"月"+end_time1[2]+"日");

            // Shown as applied/overall, so 3 applied of 10 gives "3/10参与".
            people.setText(resultBean.getApplyPeopleNumber()+"/"+resultBean.getOverallPeopleNumber()+"参与");
            //计算距离
            String lat1 = resultBean.getLat();
            String lng1 = resultBean.getLng();
            // Missing coordinates default to "0" so parsing does not throw, and the distance is
            // then measured from the point 0,0.
            if(TextUtils.isEmpty(lng1)){
                lng1="0";
            }
            double lng = Double.valueOf(lng1);
            if(TextUtils.isEmpty(lat1)){
                lat1="0";
            }
            double lat = Double.valueOf(lat1);
            // Arguments are longitude before latitude, with the activity's point first and the
            // viewer's point second.
            String disStr = DistanceUtils.getDistanceDescription(lng, lat, Double.valueOf(MyDoingNewFragment.this.lng), Double.valueOf(MyDoingNewFragment.this.lat));
            distance.setText(disStr);

        }
    }
}
