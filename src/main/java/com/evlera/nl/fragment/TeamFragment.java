/*
 * Lists, page by page, the users that the friend block chain user service returns for the
 * logged-in user and the type given at creation, with pull to refresh and load more. initWidget
 * reads the stored user, sets up the list and the swipe layout, then makes the first request. A
 * refresh resets pageIndex to 1 and a load increments it, and both then repeat the same request.
 * Each response decides the no-data panel and whether load more stays on, then goes to addData,
 * which edits the shared items list in place and notifies the adapter.
 */
package com.evlera.nl.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.adapter.TeamAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.queryFriendBlockChainUser;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队
 */
public class TeamFragment extends BaseFragment {
    /**
     * First entry of the stored user's result; its id is sent as userId on every request.
     */
    User.ResultBean userBean;
    @Bind(R.id.myrecyclerview)
    RecyclerView myrecyclerview;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    private String type;
    SuperSwipeRefreshLayoutUtil ssru;
    TeamAdapter mAdapter;
    User user;
    List<queryFriendBlockChainUser.ResultBean> items;
    /**
     * One-based page sent as pageNum; the callbacks also read it to decide whether a response
     * replaces the list or extends it.
     */
    int pageIndex = 1;

    public static TeamFragment newInstance(String type) {
        TeamFragment teamFragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        teamFragment.setArguments(bundle);
        return teamFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View rootView) {
        user = (User) getDataKeeper().get("user");
        // Requires the data keeper to hold a "user" with at least one result entry, since the id
        // is read from the first one.
        userBean = user.getResult().get(0);
        initRecyclerView();
        initSwipeRefreshLayout();
        // Runs after both setups because the response callbacks use mAdapter, items and ssru.
        queryFriendBlockChainUser();
    }

    @Override
    protected void initData() {

    }

    public void initRecyclerView() {
        myrecyclerview.setFocusableInTouchMode(false);
        myrecyclerview.requestFocus();
        myrecyclerview.setNestedScrollingEnabled(false);
        myrecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        myrecyclerview.setHasFixedSize(true);
        // addData clears and refills this list in place and then notifies mAdapter, which is built
        // with it.
        items = new ArrayList<>();
        mAdapter = new TeamAdapter(mContext, items);
        mAdapter.setItemClick(new TeamAdapter.ItemClick() {
            @Override
            public void Click(int position) {
                // Opens the other user's info screen with type "1" and the clicked friend's id as
                // an Integer extra.
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", Integer.valueOf(items.get(position).getFriendUserId()));
                startActivity(intent);
            }
        });
        myrecyclerview.setAdapter(mAdapter);
    }

    public void initSwipeRefreshLayout() {


        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                // The page advances before the request; onError steps it back on failure, so a
                // retry asks for the same page.
                pageIndex++;
                queryFriendBlockChainUser();
            }

            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, and addData then clears items before
                // adding the new rows.
                pageIndex = 1;
                queryFriendBlockChainUser();
            }
        });

        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
    }

    public void queryFriendBlockChainUser() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.mall-service.example/nl_service/ndService/queryFriendBlockChainUser")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("type", type)
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // Supplies a loading dialog that cannot be cancelled, built with the
                        // dialog style.
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(queryFriendBlockChainUser.class, new OnIsRequestListener<queryFriendBlockChainUser>() {
                    @Override
                    public void onNext(queryFriendBlockChainUser response) {
                        if ("0".equals(response.getCode())) {
                            //显示无数据
                            if (pageIndex == 1 && (response.getResult() == null || response.getResult().size() == 0)) {
                                nodata.setVisibility(View.VISIBLE);

                            } else if (pageIndex == 1) {
                                nodata.setVisibility(View.GONE);
                            }
                            //判断上拉加载是否还有数据是否还有数据
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                ssru.setLoad(false);
                            } else {
                                ssru.setLoad(true);
                            }
                            addData(response.getResult());
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoad; page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();
    }

    public void addData(List<queryFriendBlockChainUser.ResultBean> datas) {
        // For example, a refresh returning 10 rows leaves 10 items, and a following page 2 with 10
        // rows brings it to 20; null data adds nothing, but the adapter is still notified.
        if (pageIndex == 1) {
            items.clear();
        }
        if (datas != null) {
            items.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
    }
}
