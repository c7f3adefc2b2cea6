/*
 * Shows a five-tab screen in which each tab is a TeamFragment created with an argument from "0" to
 * "4". initWidget fills the fragments list, hands it to the inner pager adapter and links the tab
 * strip to the pager, which takes its tab labels from the adapter's titles array. The back button
 * finishes the activity.
 */
package com.evlera.nl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.fragment.TeamFragment;

import java.util.ArrayList;

public class TeamActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with ContentAdapter: its position order is the tab order, and its size is the page
     * count.
     */
    public ArrayList<BaseFragment> fragments;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.title_back)
    ImageView title_back;

    @Override
    protected int getContentView() {
        return R.layout.activity_team;
    }

    @Override
    protected void initWidget() {
        fragments = new ArrayList<>();
        fragments.add(TeamFragment.newInstance("0"));//普通会员
        fragments.add(TeamFragment.newInstance("1"));//城市
        fragments.add(TeamFragment.newInstance("2"));//区域
        fragments.add(TeamFragment.newInstance("3"));//商家
        fragments.add(TeamFragment.newInstance("4"));//社区
        // The adapter is attached first so that setupWithViewPager finds pages and their titles to
        // build tabs from.
        viewPager.setAdapter(new TeamActivity.ContentAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private class ContentAdapter extends FragmentPagerAdapter {
        /**
         * Labels are read by position, so this array must keep the same length and order as
         * fragments; a sixth fragment without a sixth title would make getPageTitle throw
         * ArrayIndexOutOfBoundsException.
         */
        String[] titles = {"普通会员", "城市合伙人", "区域代理商", "商家", "社区服务商"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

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
