/*
 * Shows a company introduction screen with two tabbed pages, basic info and authentication info,
 * each a fragment built for the shop and shop user IDs passed in the launching intent. initData
 * checks those IDs, builds the fragment list and hands it to a pager adapter whose page titles
 * feed the tab strip. The title bar's back button closes the screen.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.evlera.nl.fragment.AuthInfoFragment;
import com.evlera.nl.fragment.BasicInfoFragment;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.widget.CentViewPager;

import java.util.ArrayList;

public class CompanyIntroActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    CentViewPager viewPager;

    /**
     * Starting page index, taken from the "current" extra with 0 as the default.
     */
    private int current;

    private int mShopId = 0;
    private int mShopUserId = 0;

    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_shopbaseinfo_auth;
    }

    @Override
    protected void initWidget() {
        current = mIntent.getIntExtra("current", 0);
        text_title.setText("公司介绍");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            mShopId = intent.getIntExtra("shopid", 0);
            mShopUserId = intent.getIntExtra("shopuserid", 0);
        }
        // getIntExtra returns 0 when an extra is absent, so a missing ID is rejected the same as
        // an explicit 0; returning after finish keeps the pager from being set up.
        if(mShopId == 0 || mShopUserId == 0) {
            ToastUtil.showToast(mContext, "店铺ID或商家ID不能为空");
            this.finish();
            return;
        }

        fragments = new ArrayList<>();
        // The order here fixes the tab order and must match the titles array in ContentAdapter:
        // position 0 is basic info, position 1 authentication info.
        fragments.add(BasicInfoFragment.newInstance(mShopId, mShopUserId));
        fragments.add(AuthInfoFragment.newInstance(mShopId, mShopUserId));

        ContentAdapter contentAdapter = new ContentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_8));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
        // Normal and selected text use the same 15sp size converted to pixels, so only the color
        // marks the selected tab.
        tabs.setTextSize(BaseUtil.sp2px(mContext, 15));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 15));
        viewPager.setCurrentItem(current);
    }

    private class ContentAdapter extends FragmentPagerAdapter{

        String[] titles = {"基本信息", "认证信息"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles is indexed by the same position as fragments, while getCount follows the
            // fragment list, so the two must stay the same length.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                this.finish();
                break;
        }
    }
}
