/*
 * Shows a titled screen with three tabbed pages, each a ProductManagerStateFragment built from a
 * different status string. initWidget fills the fragment list and hands it to a pager adapter that
 * pairs each list position with a fixed tab title. It then links the tab strip to the pager and
 * opens the page named by the intent's currentpage extra. The back button closes the screen, and
 * initData only copies the commodityId extra.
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
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.ProductManagerStateFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class ProductManageActivity extends BaseActivity implements View.OnClickListener {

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
    private String commodityId = null;
    /**
     * ContentAdapter reads this list, so it must be filled before the adapter is set, and its
     * order decides which title each page gets.
     */
    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_mysellerorder;
    }

    @Override
    protected void initWidget() {
        text_title.setText("供品管理");
        fragments = new ArrayList<BaseFragment>();

        fragments.add(ProductManagerStateFragment.newInstance("1"));
        fragments.add(ProductManagerStateFragment.newInstance("2"));
        fragments.add(ProductManagerStateFragment.newInstance("4"));

        // The adapter is set before the tab strip is attached, so the pager already has its pages
        // when the strip is linked.
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);

        tabs.setIndicatorColor(getResources().getColor(R.color.list_select));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_1));
        tabs.setTextSize(BaseUtil.sp2px(mContext, 12));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 15));

        // A missing extra gives page 0; ViewPager clamps values outside 0 to 2, so 5 opens the
        // last page.
        int currentpage = getIntent().getIntExtra("currentpage", 0);
        viewPager.setCurrentItem(currentpage);

    }

    @Override
    protected void initData() {
        if (mIntent != null) {
            commodityId = mIntent.getStringExtra("commodityId");
        }
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private class ContentAdapter extends FragmentPagerAdapter {

        /**
         * Uses the same positions as fragments, so each added fragment needs a title here or
         * getPageTitle goes out of bounds.
         */
        String[] titles = new String[]{"销售中", "待审核", "待上架"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Returns the prebuilt instance; FragmentPagerAdapter calls this only when its manager has
         * no fragment for that position yet.
         */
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
