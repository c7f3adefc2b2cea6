/*
 * Supplies a ViewPager with one pre-built fragment per news category, in list order. No titles are
 * given, so getPageTitle keeps the base class default.
 */
package com.evlera.nl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 新闻资讯：每个分类一页
 */
public class NewsInformationAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public NewsInformationAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
