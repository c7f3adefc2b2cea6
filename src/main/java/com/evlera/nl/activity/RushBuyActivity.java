/*
 * Shows a pager with one RushBuyFragment for each time slot passed in the "dataTime" extra and
 * opens it on the slot marked as the default. initWidget loads the stored user, reads the slot
 * list and calls initDatas. initDatas builds the fragments and an adapter over them, then
 * initViewPage attaches the pager and indicator. The default page is chosen only after the
 * indicator's first layout pass. If the slot list is null or empty, the empty-state layout is
 * shown and no pager is set up.
 */
package com.evlera.nl.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryReleaseTimelt;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.fragment.RushBuyFragment;
import com.evlera.nl.view.BuyingPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class RushBuyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = RushBuyActivity.class.getName();
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.showdata)
    RelativeLayout showdata;
    @Bind(R.id.nodata)
    LinearLayout nodata;

    @Bind(R.id.id_vp)
    ViewPager mViewPager;
    @Bind(R.id.buying_indicator)
    BuyingPagerIndicator mBuyingPagerIndicator;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents = new ArrayList<>();
    List<QueryReleaseTimelt.ResultBean> datas;

    User user;

    User.ResultBean userBean;

    /**
     * Index of the slot whose default type is "1"; it stays 0 if no slot matches, and the last
     * match wins if several do.
     */
    private int defSelect;//默认选择的时间段

    @Override
    protected int getContentView() {
        return R.layout.activity_rush_buy;
    }

    @Override
    protected void initWidget() {
        // All setup happens here; initData is left empty.
        text_title.setText("新人专享");
        //从本地获取用户信息
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        //获取intent请求数据
        datas = (List<QueryReleaseTimelt.ResultBean>) getIntent().getSerializableExtra("dataTime");
        initDatas();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;

        }
    }

    private void initDatas() {
        // This request's result is only logged; the pager is built from the intent data below.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/mpService/queryReleaseTimelt")
                .setQueue(true)
                .builder(Object.class, new OnIsRequestListener<Object>() {
                    @Override
                    public void onNext(Object response) {
                        Log.d(TAG, "onNext: "+response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    Log.d(TAG, "onError: "+e);
                    }
                })
                .requestRxNoHttp();

        // Missing or empty slot data shows nodata, hides the pager container and returns before
        // any adapter exists, so initViewPage is never reached.
        if (datas == null || datas.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            showdata.setVisibility(View.GONE);
            return;
        }
        nodata.setVisibility(View.GONE);
        showdata.setVisibility(View.VISIBLE);
        // Fragments are added in list order, so each page position equals that slot's index in
        // datas.
        for (QueryReleaseTimelt.ResultBean data : datas) {
            RushBuyFragment fragment = RushBuyFragment.newInstance(data.getStartTime());
            mTabContents.add(fragment);
            if (data.getDefaultType().equals("1")) {
                // For three slots where only the second has default type "1", defSelect becomes 1.
                defSelect = datas.indexOf(data);
            }
        }

        // The adapter hands back the same fragment instances kept in mTabContents, so the page
        // count always equals the number of slots.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title packs start time and status into one string joined by "#"; for
                // example, start time "10:00" with status "1" gives "10:00#1".
                return datas.get(position).getStartTime()+"#"+datas.get(position).getStatus();
            }
        };
        initViewPage();
    }

    /**
     * Needs mAdapter to be built first; the pager gets its adapter before the indicator is linked
     * to it.
     */
    public void initViewPage() {
        mViewPager.setAdapter(mAdapter);
        mBuyingPagerIndicator.setViewPager(mViewPager);
        // All three callbacks are empty, so page changes cause no extra work here.
        mBuyingPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener removes itself on the first layout, so setCurrentItem(defSelect) runs once
        // after the indicator has been laid out and later layouts don't reset the page.
        mBuyingPagerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Releases above API 16 use removeOnGlobalLayoutListener, while API 16 and below
                // use the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    mBuyingPagerIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBuyingPagerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mViewPager.setCurrentItem(defSelect);
            }
        });
    }

}
