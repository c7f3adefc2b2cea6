/*
 * Shows a vertical list of rows built locally in getList, inside a MaterialRefreshLayout whose
 * pull-to-refresh rebuilds the list. The type argument arrives through newInstance and the
 * arguments bundle. getLayoutId also reads the stored user and keeps its first result entry in
 * bean, so a user must already be in the data keeper when the view is created.
 */
package com.evlera.nl.fragment;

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
import com.evlera.nl.adapter.NgwhAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NgwhFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;


    private String type;
    /**
     * Reset to 1 on refresh and incremented on load-more; getList does not read it.
     */
    private Integer pageNum=1;

    public static NgwhFragment newInstance(String type) {
        NgwhFragment fragment = new NgwhFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    User.ResultBean bean;
    @Override
    protected int getLayoutId() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.fragment_ngwh;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);



        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 下拉刷新的时候会被调用
             *
             * @param materialRefreshLayout
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                pageNum = 1;
                getList();
                // getList builds its rows and sets the adapter before returning, so the refresh
                // indicator closes after the new rows are in place.
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                pageNum++;
                getList();

            }
        });
        // Load-more is switched off for this layout, so onRefreshLoadMore is not expected to run.
        refreshlayout.setLoadMore(false);
    }

    //列表数据
    private void getList(){
        // Each call builds eight rows and a new adapter. Row i gets type i%4 and title i%2, so row
        // 5 has type "1" and the second title, and the types cycle through 0 to 3 twice.
        List<Map<String,String>> list = new ArrayList<>();

        String[] title = {"央行：四季度我国城镇居民投资意愿略有上升","济南交警开启新一轮违法抓拍 专盯“开车六不让”"};

        for (int i = 0; i < 8; i++) {
            Map<String,String> map = new HashMap<>();
            map.put("type",""+i%4);
            map.put("title",title[i%2]);
            list.add(map);
        }

        NgwhAdapter ngwhAdapter = new NgwhAdapter(list,mContext);
        recyclerview.setAdapter(ngwhAdapter);
    }

    @Override
    protected void initData() {
        getList();

    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        v.getId();
    }
}
