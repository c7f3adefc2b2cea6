/*
 * Feeds a ViewPager with pre-built fragments and their tab titles, matched by index. The page
 * count comes from the fragment list, so titles needs at least as many entries, or getPageTitle
 * throws IndexOutOfBoundsException for the extra pages.
 */
package com.evlera.nl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 社区页的任务分页：标题和页面按下标对应
 */
public class NeighborhoodFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public NeighborhoodFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
