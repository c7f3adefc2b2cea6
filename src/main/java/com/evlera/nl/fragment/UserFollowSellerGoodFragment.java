/*
 * Shows the logged-in user's collected sellers or goods, chosen by the type argument, in a grouped
 * list whose groups are kept expanded, and pages through the collection service. initData picks
 * the list for the type, builds the adapter on it and schedules the first request after 800 ms.
 * The pull-down and pull-up callbacks work out the next page in the same way and request again.
 * Each successful response records the paging values and passes its rows to freshData, which
 * filters them by type, merges them into the shown list, re-expands the groups and notifies the
 * adapter.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryUserShouCangBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.shopping.ShouChangSellerGoodExpandableListView;
import com.evlera.nl.shopping.ShouChangSellerOrGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     用户商家商品关注
 * </p>
 */

public class UserFollowSellerGoodFragment extends BaseFragment implements
        ShouChangSellerOrGoodsAdapter.CheckInterface,
        ShouChangSellerOrGoodsAdapter.ModifyCountInterface {

    @Bind(R.id.exListView_shoucang)
    ShouChangSellerGoodExpandableListView exListView_shoucang;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    //0为商家, 1为商品
    private String type = null;
    private ShouChangSellerOrGoodsAdapter mAdapter = null;
    /**
     * Type "1" uses this list and any other type uses mItemsTwo; initData builds the adapter on
     * the chosen list, and freshData appends to that same list.
     */
    private List<QueryUserShouCangBean.ResultBean> mItemsOne = new ArrayList<>();
    private List<QueryUserShouCangBean.ResultBean> mItemsTwo = new ArrayList<>();
    private User mLoginUser = null;
    private Handler mHandler = new Handler();
    /**
     * One-based page sent as pageNum; it is overwritten by the page number that a successful
     * response reports.
     */
    private int mCurrentPage = 1;
    /**
     * Page size from the last response; it stays 0 until a response with a page object arrives.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    public static UserFollowSellerGoodFragment newInstance(String type) {
        UserFollowSellerGoodFragment userFollowSellerGoodFragment = new UserFollowSellerGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        userFollowSellerGoodFragment.setArguments(bundle);
        return userFollowSellerGoodFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_sellergood;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Later code calls type.equals, so the argument must be a non-null string.
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View rootView) {
        progressBar.setVisibility(View.VISIBLE);
        // Pull-down and pull-up run identical page logic after 800 ms, so either one may advance
        // the page or restart from page 1.
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<QueryUserShouCangBean.ResultBean> mItems;
                        if(type.equals("1")) {
                            mItems = mItemsOne;
                        } else {
                            mItems = mItemsTwo;
                        }
                        if(mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            // Advances only when the list holds at least the full pages so far;
                            // for example, page 2 with size 10 and 20 items moves to page 3, while
                            // 15 items stays on page 2 and fetches it again.
                            if(mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage += 1;
                            }
                        }

                        getUserOrderData();
                    }
                },800);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<QueryUserShouCangBean.ResultBean> mItems;
                        if(type.equals("1")) {
                            mItems = mItemsOne;
                        } else {
                            mItems = mItemsTwo;
                        }
                        if(mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            if(mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage += 1;
                            }
                        }

                        getUserOrderData();
                    }
                },800);
            }
        });

        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        // Requires a "user" with at least one result entry in the data keeper; that entry's id
        // goes to the adapter and to every request.
        mLoginUser = (User) getDataKeeper().get("user");
        List<QueryUserShouCangBean.ResultBean> mItems;
        if(type.equals("1")) {
            mItems = mItemsOne;
        } else {
            mItems = mItemsTwo;
        }
        // Clearing the list and resetting to page 1 make each run of initData start from an empty
        // list and the first page.
        mItems.clear();
        mCurrentPage = 1;

        mAdapter = new ShouChangSellerOrGoodsAdapter(mContext, mItems, mLoginUser.getResult().get(0).getId());
        mAdapter.setCheckInterface(this);//关键步骤1：设置复选框接口
        mAdapter.setModifyCountInterface(this);//关键步骤2:设置数量增减接口
        exListView_shoucang.setAdapter(mAdapter);
        // Expands every group the adapter reports now; freshData repeats this after adding rows so
        // that new groups open too.
        for (int i = 0, length = mAdapter.getGroupCount(); i < length; i++) {
            exListView_shoucang.expandGroup(i);
        }
        exListView_shoucang.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                Log.e("DDD", "DDDDDDDDDDDD");
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still applies.
                return false;
            }
        });
        exListView_shoucang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("EEE", "EEEEEEEEE");
            }
        });
        // The first request is posted through the handler with an 800 ms delay, so it runs after
        // setup has finished.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserOrderData();
            }
        },800);
    }

    private void getUserOrderData() {

        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.mall-service.example/nl_service/userService/queryCollection")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId());
        // The collection type is sent as a number: 1 for type "1" and 0 for any other type.
        if(type.equals("1")) {
            entity = entity.addEntityParameter("type", 1);
        } else {
            entity = entity.addEntityParameter("type", 0);
        }

        entity.addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryUserShouCangBean.class, new OnIsRequestListener<QueryUserShouCangBean>() {
                    @Override
                    public void onNext(QueryUserShouCangBean response) {
                        // The progress bar hides on any response, and both the refresh and the
                        // load-more indicators are finished on success and on error alike.
                        progressBar.setVisibility(View.GONE);
                        if ("0".equals(response.getCode())) {
                            // A null or empty result leaves the lists and the paging values
                            // unchanged.
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (response.getPage() != null) {
                                    // The paging fields take the server's values only when a page
                                    // object is present; freshData runs even without one.
                                    mCurrentPage = response.getPage().getNumber();
                                    mPerPageNumber = response.getPage().getSize();
                                    mTotalElements = response.getPage().getTotalElements();
                                    mTotalPages = response.getPage().getTotalPages();
                                }
                                freshData(response.getResult());
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }

                        refreshlayout.finishRefreshing();

                        refreshlayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), e.getMessage());
                        refreshlayout.finishRefreshing();

                        refreshlayout.finishRefreshLoadMore();
                    }
                })
                .requestRxNoHttp();
    }

    private void freshData(List<QueryUserShouCangBean.ResultBean> items) {

        List<QueryUserShouCangBean.ResultBean> mItems;
        List<QueryUserShouCangBean.ResultBean> tempItems;

        // Keeps only the beans whose getType matches: 1 for type "1", 0 otherwise. For example,
        // rows with types 1, 0 and 1 under type "1" leave two.
        if(type.equals("1")) {
            mItems = mItemsOne;
            List<QueryUserShouCangBean.ResultBean> list = new ArrayList<>();
            for(QueryUserShouCangBean.ResultBean bean: items) {
                if(bean.getType() == 1) {
                    list.add(bean);
                }
            }
            tempItems = list;
        } else {
            mItems = mItemsTwo;
            List<QueryUserShouCangBean.ResultBean> list = new ArrayList<>();
            for(QueryUserShouCangBean.ResultBean bean: items) {
                if(bean.getType() == 0) {
                    list.add(bean);
                }
            }
            tempItems = list;
        }
         // On the first fill, all filtered rows are copied straight in.
         if(mItems.size() <= 0) {
             mItems.addAll(tempItems);
         } else {
             // Otherwise, for each shown item the inner loop looks for a new row with the same id,
             // and that row is removed from tempItems before the rest are appended. For example,
             // shown ids 5 and 7 with new rows 7 and 9 append only 9.
             QueryUserShouCangBean.ResultBean selectBean = null;
             for (QueryUserShouCangBean.ResultBean temp: mItems) {
                 for(QueryUserShouCangBean.ResultBean bean: tempItems) {
                     if(bean.getId() == temp.getId()) {
                         selectBean = bean;
                         break;
                     }
                 }
                 tempItems.remove(selectBean);
             }
             mItems.addAll(tempItems);
         }

        // Expanding again after the append opens any groups this batch added, before the adapter
        // is notified.
        for (int i = 0, length = mAdapter.getGroupCount(); i < length; i++) {
            exListView_shoucang.expandGroup(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    //数量增加
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {

    }

    //数量减少
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {

    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {

    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {

    }

}
