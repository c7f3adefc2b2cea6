/*
 * Shows five NgwhFragment pages under a sliding tab strip. initWidget builds the fragments with
 * arguments "1" to "5" and hands them to ContentAdapter. It then attaches the strip to the pager,
 * styles it and selects page current. The adapter takes pages and count from the shared fragments
 * list but tab labels from its own titles array, so both must keep the same length and order. The
 * left title button finishes the screen.
 */
package com.evlera.nl.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.NgwhFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class NgwhActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled in initWidget before the adapter is set, since the adapter reads it whenever a page
     * is needed.
     */
    private List<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_ngwh;
    }

    @Override
    protected void initWidget() {
        text_title.setText("牛人文化");
        fragments = new ArrayList<>();

        fragments.add(NgwhFragment.newInstance("1"));
        fragments.add(NgwhFragment.newInstance("2"));
        fragments.add(NgwhFragment.newInstance("3"));
        fragments.add(NgwhFragment.newInstance("4"));
        fragments.add(NgwhFragment.newInstance("5"));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_8));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
        // Normal and selected tab text both use 16 sp converted to pixels, so only the color marks
        // the selected tab.
        tabs.setTextSize(BaseUtil.sp2px(mContext, 16));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 16));
        // current keeps its default 0 here, so the first page opens.
        viewPager.setCurrentItem(current);
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.button_title_left})
    public void onClick(View iv) {
        switch (iv.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    private int current;

    private class ContentAdapter extends FragmentPagerAdapter {

        /**
         * Index i labels page i. getCount follows fragments.size(), so a sixth fragment without a
         * sixth title would throw ArrayIndexOutOfBoundsException in getPageTitle.
         */
        String[] titles = {"推荐", "视频", "热点", "本地", "社会"};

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

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
