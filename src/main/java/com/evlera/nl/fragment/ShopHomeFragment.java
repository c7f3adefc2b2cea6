/*
 * Hosts two pages, a NearbyFragment and a ShopFragment, in a ViewPager and keeps the MainTitle's
 * selected tab in step with the pager in both directions: title taps move the pager, and
 * onPageSelected updates the title. A location passed in from outside reaches the nearby page in
 * one of two ways. selectRight hands it over at once, while firstRunSelectRight stores it and
 * onResume hands it over. The location methods depend on initFragment having already created the
 * child fragments.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.adapter.CommonFragmentPagerAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.view.MainTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 百货 主页Fragment（包括本地和百货）
 */

public class ShopHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
    private final static String TAG = ShopHomeFragment.class.getSimpleName();
    /**
     * List order fixes the page index: 0 is the nearby page and 1 is the shop page, matching the
     * title's left and right taps.
     */
    private List<BaseFragment> list;
    @Bind(R.id.shop_myvp)
    ViewPager myvp;
    @Bind(R.id.shop_mytitle)
    MainTitle mytitle;

    private NearbyFragment contactFragment;
    private ShopFragment shopFragment;

    /**
     * Set by firstRunSelectRight and never cleared, so once valid values are set they are handed
     * over again on every onResume.
     */
    private Double first_run_lat;
    private Double first_run_lng;
    private String first_run_name;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    public void setCurrentPage(int position) {
        myvp.setCurrentItem(position);
    }

    @Override
    protected void initWidget(View root) {
        initFragment();
        initTitle();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void initFragment() {

        list = new ArrayList<>();
        contactFragment = new NearbyFragment();
        shopFragment = new ShopFragment();

        list.add(contactFragment);
        list.add(shopFragment);

        myvp.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), list));
        // With only two pages, a limit of 1 keeps both pages alive whichever one is shown.
        myvp.setOffscreenPageLimit(1);
        myvp.setCurrentItem(0, false);
        myvp.addOnPageChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards visibility so the shop page refetches its timed-sale list whenever this host
        // becomes visible; shopFragment is null until initFragment has run.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (shopFragment != null)
                shopFragment.setUserVisibleHint(true);
        }
    }

    public void initTitle() {
        mytitle.setShowType(true, false, true, true);

        mytitle.init(1, "本地", "优选", 0);
        mytitle.setLiftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is set here as well as in onPageSelected, because setCurrentItem to
                // the page already shown does not fire onPageSelected.
                mytitle.selectMsg(0);
                myvp.setCurrentItem(0, false);
            }
        });
        mytitle.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mytitle.selectMsg(1);
                myvp.setCurrentItem(1, false);
            }
        });

        //左上角图标进入分类
        mytitle.setLiftImageOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CategoryMainHomeActivity.class);
                startActivity(intent);
            }
        });

        // The cast assumes the host activity is NewMainActivity; the popup is anchored to the
        // tapped icon.
        mytitle.setRightImageOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewMainActivity) getActivity()).titlePopup.show(v);
            }
        });


    }
    //传值，中间过程
    public void selectRight(final Double latitude, final Double longitude, final String name) {
        LogHelper.e(TAG, "我的小区收到的值为："+name+" lat="+latitude+",lng="+longitude);
        // Hands the location to the nearby page at once, then shows that page and selects its tab.
        contactFragment.setLocation(latitude, longitude, name);
        mytitle.selectMsg(0);

        myvp.setCurrentItem(0, false);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Both coordinates must be non-null and non-zero after unboxing; a null or a 0 for either
        // one skips the hand-off.
        if ((null != first_run_lat && 0 != first_run_lat) && (null != first_run_lng && 0 != first_run_lng)){
            contactFragment.setLocationFirstRun(first_run_lat, first_run_lng, first_run_name);
        }
    }

    //传值
    public void firstRunSelectRight(final Double latitude, final Double longitude, final String name){
        LogHelper.e(TAG,"（快捷方式）收到的值为：lat="+latitude+"lng="+longitude+"name="+name);
        // Only stores the values; the nearby page receives them on the next onResume.
        first_run_lat = latitude;
        first_run_lng = longitude;
        first_run_name = name;


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step when the user swipes between pages.
        mytitle.selectMsg(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
