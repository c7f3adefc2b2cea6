/*
 * Shows three SearchProductFragment pages in a view pager, linked to a sliding tab strip.
 * initWidget builds the page list, gives it to an inner FragmentPagerAdapter that uses the child
 * fragment manager, attaches the tab strip and styles the tabs. The "type" argument is read in
 * initBundle.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class CountryProductFragment extends BaseFragment{
    @Bind(R.id.tabs1)
    PagerSlidingTabStrip tabs1;
    @Bind(R.id.viewPager1)
    ViewPager viewPager1;

    private String type;
    /**
     * Holds the pages that ContentAdapter returns by position; its size sets the page count.
     */
    public ArrayList<BaseFragment> fragments;


    public static CountryProductFragment newInstance(String type) {
        CountryProductFragment fragment = new CountryProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_country_product;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {

        fragments  = new ArrayList<>();

        // Each page is created with its own type value, "1", "2" and "3", in the same order as the
        // three tab titles.
        fragments.add(SearchProductFragment.newInstance("1"));
        fragments.add(SearchProductFragment.newInstance("2"));
        fragments.add(SearchProductFragment.newInstance("3"));



        // The child fragment manager keeps the pages owned by this fragment. The adapter must be
        // set before setViewPager, because the tab strip builds its tabs from the pager's adapter.
        viewPager1.setAdapter(new ContentAdapter(getChildFragmentManager()));
        tabs1.setViewPager(viewPager1);

        tabs1.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs1.setSelectedTextColor(getResources().getColor(R.color.t_3));

        // 18sp is converted to pixels, so normal and selected tabs have the same text size and
        // differ only in colour.
        tabs1.setTextSize(BaseUtil.sp2px(mContext,18));
        tabs1.setSelectedTabTextSize(BaseUtil.sp2px(mContext,18));

        viewPager1.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }


    /**
     * Serves pages from the outer fragments list and titles from a fixed array indexed by the same
     * position.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * The three titles match the three pages by index. If the page count ever exceeded this
         * array, getPageTitle would throw for the extra positions.
         */
        String[] titles = {"综合", "销量", "价格"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
