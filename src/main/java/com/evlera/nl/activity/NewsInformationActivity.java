/*
 * Shows news categories as tabs over a pager. initWidget puts the title extra into the title
 * fragment. initData starts fresh mResult and mFragments lists, then requests the category list.
 * Its callback adds one tab and one NewsFragment per category, sets the adapter and keeps tabs and
 * pages in step in both directions. A failed request only shows a toast, leaving the tabs empty.
 * The back image finishes the screen.
 */
package com.evlera.nl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.NewsInformationAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.bean.NewsInformationBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsInformationActivity extends BaseActivity {
    public static final String TITLE = "title";
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTab;
    private List<NewsInformationBean.ResultBean> mResult;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_information;
    }

    @Override
    protected void initWidget() {
        String title = getIntent().getStringExtra(TITLE);
        TitleFragment fragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        // Concatenating with "" turns a missing title extra into the text "null" rather than
        // passing null.
        fragment.setTitle(title + "");
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void initData() {
        // Both lists are created before the request is sent, because the response callback appends
        // to them.
        mResult = new ArrayList<>();
        mFragments = new ArrayList<>();
//网络请求------------↓就在这里
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/newsService/queryNewsCategory")
                .addHeader("newsId", "self.newsId")
                .addHeader("pageNum", "_page")
                .setQueue(true)
                .builder(NewsInformationBean.class, new OnIsRequestListener<NewsInformationBean>() {
                    @Override
                    public void onNext(NewsInformationBean response) {
                        List<NewsInformationBean.ResultBean> result = response.getResult();
                        mResult.addAll(result);
                        // Each category gives a tab titled with its name and a fragment built from
                        // its newsId at the same index, so tab i always matches page i.
                        for (int i = 0; i < mResult.size(); i++) {
                            NewsInformationBean.ResultBean resultBean = mResult.get(i);
                            mTab.addTab(mTab.newTab().setText(resultBean.getNewsCategory()));
                            mFragments.add(new NewsFragment(resultBean.getNewsId()));
                        }
                        //adapter
                        NewsInformationAdapter newsInformationAdapter = new NewsInformationAdapter(getSupportFragmentManager(), mFragments);
                        mViewPager.setAdapter(newsInformationAdapter);
                        // Swiping the pager moves the tab indicator, and the tab listener below
                        // moves the pager when a tab is picked, so each follows the other.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
                        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                int position = tab.getPosition();
                                mViewPager.setCurrentItem(position);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed and a toast asks the user to retry; no tabs
                        // or pages are added.
                        e.printStackTrace();
                        Toast.makeText(NewsInformationActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
    }
}
