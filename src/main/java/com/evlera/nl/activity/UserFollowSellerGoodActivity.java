/*
 * Shows two pages, titled goods and shops, in a view pager whose starting page comes from the
 * launching intent's "current" extra. initWidget sets up the tab title and its handlers first. It
 * then builds one fragment per page, gives them to the pager adapter and moves the tab strip,
 * pager and tab title to the start page. The adapter reads the fragments list for every page and
 * for the count, so the list has to be filled before the adapter is set.
 */
package com.evlera.nl.activity;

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
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.UserFollowSellerGoodFragment;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.view.TabTitle;
import com.evlera.nl.widget.CentViewPager;

import java.util.ArrayList;

/*
  关注的商品和店铺
*/
public class UserFollowSellerGoodActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tabTitle)
    TabTitle tabTitle;
    /**
     * Start page index read from the intent; 0 when the extra is missing.
     */
    private int current;

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_sellergood;
    }


    public ArrayList<BaseFragment> fragments;

    @Override
    protected void initWidget() {
        initTitle();
        current = mIntent.getIntExtra("current", 0);
        text_title.setText("关注");
        fragments = new ArrayList<BaseFragment>();
        // The two fragments differ only by their argument. Their order must match the titles in
        // ContentAdapter and the labels given in initTitle, since position 0 sits under the first
        // tab.
        fragments.add(UserFollowSellerGoodFragment.newInstance("1"));
        fragments.add(UserFollowSellerGoodFragment.newInstance("2"));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_3));
        // Both sizes are 18sp converted to pixels, so only color tells the selected tab apart.
        tabs.setTextSize(BaseUtil.sp2px(mContext, 18));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 18));
        // Moving the pager here does not go through the tabTitle handlers, so the tab title is
        // marked separately.
        viewPager.setCurrentItem(current);
        tabTitle.selectMsg(current);
    }

    @Override
    protected void initData() {

    }

    /**
     * Gives the tab title two labels and wires its handlers: the left and right labels mark
     * themselves selected and jump the pager to page 0 or 1 without animation, and the left image
     * closes the screen.
     */
    public void initTitle() {
        tabTitle.setShowType(true, false, true, false);
        tabTitle.init("商品", "店铺", 0);
        tabTitle.setLiftOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabTitle.selectMsg(0);
                viewPager.setCurrentItem(0, false);
            }
        });
        tabTitle.setRightOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabTitle.selectMsg(1);
                viewPager.setCurrentItem(1, false);
            }
        });
        tabTitle.setLiftImageOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }


    /**
     * Serves the activity's fragments list directly, so the count follows that list, while
     * getPageTitle only has the two fixed titles for positions 0 and 1.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        String[] titles = {"商品", "店铺"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
