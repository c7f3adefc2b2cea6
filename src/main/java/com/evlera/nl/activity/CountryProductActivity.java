/*
 * Presents product searches as four pager pages under a tab strip, plus three tappable rows that
 * act as a separate highlight selector. initWidget builds the four SearchProductFragment instances
 * first, because ContentAdapter reads the fragments list for both page count and page content. It
 * then ties the strip to the pager and styles it. Clicking a row only recolors the labels and
 * toggles the dividers; nothing shown connects that choice to the pager or the fragments.
 */
package com.evlera.nl.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.SearchProductFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class CountryProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.divider_1)
    View divider_1;
    @Bind(R.id.divider_2)
    View divider_2;
    @Bind(R.id.divider_3)
    View divider_3;
    /**
     * Filled in initWidget before the adapter is set; ContentAdapter reads it on demand for every
     * count and item query.
     */
    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_country_product;
    }

    @Override
    protected void initWidget() {
        fragments = new ArrayList<>();
        fragments.add(SearchProductFragment.newInstance("1"));
        fragments.add(SearchProductFragment.newInstance("2"));
        fragments.add(SearchProductFragment.newInstance("3"));
        fragments.add(SearchProductFragment.newInstance("4"));

        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_3));
        // Sizes are given in sp and converted to pixels with sp2px, so normal and selected tab
        // text both come out at 18 sp.
        tabs.setTextSize(BaseUtil.sp2px(mContext, 18.0F));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 18.0F));
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left,R.id.ll_1, R.id.ll_2, R.id.ll_3})
    @Override
    public void onClick(View view) {
        // Each row case gives its own label color t_3 and shows its divider, then resets the other
        // two labels to t_2. Their dividers become INVISIBLE, which keeps their space in the
        // layout.
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ll_1:
                tv_1.setTextColor(mContext.getResources().getColor(R.color.t_3));
                divider_1.setVisibility(View.VISIBLE);
                tv_2.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_2.setVisibility(View.INVISIBLE);
                tv_3.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_2:
                tv_2.setTextColor(mContext.getResources().getColor(R.color.t_3));
                divider_2.setVisibility(View.VISIBLE);

                tv_1.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_1.setVisibility(View.INVISIBLE);
                tv_3.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_3:
                tv_3.setTextColor(mContext.getResources().getColor(R.color.t_3));
                divider_3.setVisibility(View.VISIBLE);

                tv_2.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_2.setVisibility(View.INVISIBLE);
                tv_1.setTextColor(mContext.getResources().getColor(R.color.t_2));
                divider_1.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private class ContentAdapter extends FragmentPagerAdapter {
        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Indexed by position alongside fragments, while getCount comes from fragments; a fifth
         * fragment without a fifth title would throw in getPageTitle.
         */
        String[] titles = new String[] {"男装", "女装", "奶粉", "衣服"};
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for an item only when it
            // has not already attached a fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
