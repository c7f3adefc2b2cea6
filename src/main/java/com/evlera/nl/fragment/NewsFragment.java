/*
 * Shows a paged news list for one news id, loaded from a server endpoint into a RecyclerView
 * inside a SmartRefreshLayout. The id comes from the arguments. initWidget sets up the list, the
 * adapter and the refresh and load-more listeners, and initData posts the current id and page
 * number. Each successful reply is appended to the shared list mNewsInformations, which the
 * adapter displays. The pending refresh or load-more gesture is then finished as success or
 * failure depending on the reply.
 */
package com.evlera.nl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NewsFragmentRecyclerViewAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.news.NewsInformationList;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;

import java.util.ArrayList;

/**
 * The news id arrives through the constructor, which also keeps it in the arguments, so that a
 * fragment rebuilt by the system (through the no-argument constructor) reads it back in initBundle.
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends BaseFragment {

    /**
     * mNewPage is the 1-based page sent as pageNum: pull-to-refresh resets it to 1 and load-more
     * increments it, so two load-mores after the first page request page 3.
     */
    private int newsId, mNewPage = 1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.smarteefresh)
    SmartRefreshLayout mSmarteeFresh;
    private ArrayList<NewsInformationList.ResultBean> mNewsInformations;
    private NewsFragmentRecyclerViewAdapter mNewsInformationAdapter;

    public NewsFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewsFragment(int newsId) {
        this.newsId = newsId;
        Bundle arguments = new Bundle();
        arguments.putInt("newsId", newsId);
        setArguments(arguments);
        
        Log.d("Tag1111", "NewsFragment: "+newsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_information;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        newsId = bundle.getInt("newsId");
    }

    @Override
    protected void initWidget(View root) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mNewsInformations = new ArrayList<>();
        // The adapter is given the same list instance that the request callback appends to, and it
        // is handed that list again after each successful page.
        mNewsInformationAdapter = new NewsFragmentRecyclerViewAdapter(getActivity(), mNewsInformations);
        mRecyclerView.setAdapter(mNewsInformationAdapter);
        mSmarteeFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                mNewPage = 1;
                initData();
                mNewsInformationAdapter.refresh(mNewsInformations);
            }
        });
        mSmarteeFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                mNewPage++;
                // initData sends the page number that was just incremented as pageNum.
                initData();
            }
        });

    }

    @Override
    protected void initData() {

        // Both parameters are sent as strings; for example, news id 7 on page 2 gives "7" and "2".
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://app.example/nl_service/newsService/queryNewsList")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("newsId", newsId + "")
                .addEntityParameter("pageNum", mNewPage + "")
                .transitionToRequest()
                .builder(NewsInformationList.class, new OnIsRequestListener<NewsInformationList>() {
                    @Override
                    public void onNext(NewsInformationList response) {
                        // Code 0 is the only success. The page's results are added after the
                        // earlier pages rather than replacing them, the adapter is notified, and
                        // both finish calls are made because either gesture may have started the
                        // request.
                        switch (response.getCode()) {
                            case 0:
                                mNewsInformations.addAll(response.getResult());
                                mNewsInformationAdapter.setmNewsInformations(mNewsInformations);

                                mNewsInformationAdapter.notifyDataSetChanged();
                                mSmarteeFresh.finishRefresh(true);
                                mSmarteeFresh.finishLoadMore(true);
                                break;
                            default:
                                mSmarteeFresh.finishRefresh(false);
                                mSmarteeFresh.finishLoadMore(false);
                                break;
                        }
                        Log.d("-------------", "onNext: " + response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error ends whichever gesture is pending as
                        // failed, without changing the list or mNewPage.
                        mSmarteeFresh.finishRefresh(false);
                        mSmarteeFresh.finishLoadMore(false);
                        Log.d("-------------", "onError: " + e);
                        e.printStackTrace();
                    }
                })
                .requestRxNoHttp();

    }
}
