/*
 * Pages through a fixed list of BaseFragment instances in a ViewPager. FragmentPagerAdapter calls
 * getItem only when it has no fragment for that position yet, and a null list gives zero pages.
 */
package com.evlera.nl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evlera.nl.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 通用的 Fragment 适配器
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
