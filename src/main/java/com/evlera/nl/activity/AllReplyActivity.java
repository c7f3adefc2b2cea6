/*
 * Shows the reviews of one product as four tabs. The product id comes from the goodid intent extra
 * and the start tab from the current extra; with no id the screen shows a toast and closes.
 * Otherwise four GoodReplyFragment pages are built for that id and handed to a
 * FragmentPagerAdapter. The pager is then linked to the tab strip, the strip is styled, and the
 * requested tab is selected.
 */
package com.evlera.nl.activity;

import android.content.Intent;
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
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.GoodReplyFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

/**
 * Good reply 回复
 */
public class AllReplyActivity extends BaseActivity implements View.OnClickListener {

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
     * Index of the tab to open, read from the current extra; it is 0, the first tab, when the
     * extra is absent.
     */
    private int current;
    public ArrayList<BaseFragment> fragments;
    /**
     * Product id from the goodid extra; 0 means missing and ends the screen in initData.
     */
    private int mGoodId = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_mysellerorder;
    }

    @Override
    protected void initWidget() {
        current = mIntent.getIntExtra("current", 0);
        text_title.setText("评价");
    }

    @Override
    protected void initData() {
        //获取数据
        Intent intent = getIntent();
        if (intent != null) {
            mGoodId = intent.getIntExtra("goodid", 0);
        }
        //判断
        if (mGoodId == 0) {
            ToastUtil.showToast(mContext, "商品ID参数为空");
            finish();
        } else {
            fragments = new ArrayList<BaseFragment>();

            // Each page gets the same product id and a distinct type string, in the same order as
            // the adapter's titles.
            fragments.add(GoodReplyFragment.newInstance("1", mGoodId));
            fragments.add(GoodReplyFragment.newInstance("2", mGoodId));
            fragments.add(GoodReplyFragment.newInstance("3", mGoodId));
            fragments.add(GoodReplyFragment.newInstance("4", mGoodId));

            viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
            tabs.setViewPager(viewPager);
            tabs.setIndicatorColor(getResources().getColor(R.color.t_8));
            tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
            tabs.setTextSize(BaseUtil.sp2px(mContext, 14.0F));
            tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 14.0F));
            //设置当前页面
            viewPager.setCurrentItem(current);
        }
    }

    @Override
    @OnClick(R.id.button_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    private class ContentAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by position, so fragments must never hold more than these four
         * entries or getPageTitle throws.
         */
        String[] titles = {"全部", "好评", "中评", "差评"};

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
