/*
 * Shows one category's goods in three tabbed pages, with a one-row, horizontally scrolling strip
 * of sub-categories above them. initWidget reads the ids from the intent and builds three
 * CategoryMainHomeGoodFragment pages, keyed "1" to "3", for the ViewPager and tab strip. initData
 * takes the Category stored under "categorytype" in the data keeper, fills the strip and restores
 * its scroll offset. Tapping a sub-category marks it as the only selected one and rebuilds all
 * three pages with its id in place of the intent's country id. ContentAdapter reads the shared
 * fragments list at call time, so replacing the list is followed by setting a new adapter.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.Category;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.CategoryMainHomeGoodFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页类型商品展示页面. 展示全球商品
 */
public class CategoryMainHomeCountryProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Read by ContentAdapter on every getItem and getCount; replaced as a whole when a
     * sub-category is tapped.
     */
    public ArrayList<BaseFragment> fragments;

    @Bind(R.id.main_right_bottom_horizscroll)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.main_right_bottom_gridview)
    GridView gridView; //二级类目

    /**
     * The strip's items; each entry's isCountryNeed flag marks the one drawn as selected.
     */
    private List<Category.ChildsBean> mCateChildrens = null;
    private Category mCategory = null;

    @Bind(R.id.allitem)
    View allitem;

    /**
     * Must be non-zero, as must mSourceFrom, or initWidget ends the screen.
     */
    private int mNeedId = 0;
    private int mSourceFrom = 0;
    /**
     * Passed to the first three pages; a later sub-category tap passes that child's id instead.
     */
    private int mCountryNeedId = 0;
    /**
     * Horizontal offset in pixels applied to the strip once it has been laid out; 0 or less leaves
     * it at the start.
     */
    private int mScrollX = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_category_country_product;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if (intent != null) {
            mNeedId = intent.getIntExtra("id", 0);
            mSourceFrom = intent.getIntExtra("source", 0);
            mCountryNeedId = intent.getIntExtra("countryNeedId", 0);
            mScrollX = intent.getIntExtra("scrollx", 0);
        }
        // 0 is the getIntExtra default, so a missing extra and an explicit 0 both end the screen.
        if (mNeedId == 0 || mSourceFrom == 0) {
            ToastUtil.showToast(mContext, "类型ID参数为空");
            finish();
            return;
        }
        fragments = new ArrayList<>();
        // The key "1", "2" or "3" goes with the tab title at the same position: 综合, 销量, 价格.
        fragments.add(CategoryMainHomeGoodFragment.newInstance("1", mNeedId, mSourceFrom, mCountryNeedId));
        fragments.add(CategoryMainHomeGoodFragment.newInstance("2", mNeedId, mSourceFrom, mCountryNeedId));
        fragments.add(CategoryMainHomeGoodFragment.newInstance("3", mNeedId, mSourceFrom, mCountryNeedId));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);// 将viewpager与tab绑定在一起
        tabs.setIndicatorColor(getResources().getColor(R.color.t_1));
        tabs.setIndicatorHeight(0);//不设置底部线条,直接把线条设置为0
        tabs.setSelectedTextColor(getResources().getColor(R.color.shezhijine));//设置tab选中的颜色
        tabs.setTextSize(BaseUtil.sp2px(mContext, 14));//设置tab字体大小
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 14));//tab选中字体大小
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

        mCategory = (Category) getDataKeeper().get("categorytype");
        // A missing category, a null result list or an empty one all end the screen before the
        // strip is built.
        if (mCategory == null || mCategory.getResult() == null || mCategory.getResult().size() <= 0) {
            ToastUtil.showToast(mContext, "平台类型为空");
            finish();
            return;
        }
        mCateChildrens = mCategory.getResult();
        gridView.setAdapter(new BaseAdapter() {
            // Holds the adapter itself, because inside the nested click listener 'this' is the
            // listener, not the adapter.
            public BaseAdapter mInnerAdapter = this;

            @Override
            public int getCount() {
                return mCateChildrens.size();
            }

            @Override
            public Object getItem(int position) {
                return mCateChildrens.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on each call; convertView is not reused.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_mainhome_category_type, null);
                TextView childType = (TextView) view.findViewById(R.id.type_name);
                TextView lineBg = (TextView) view.findViewById(R.id.line_bg);
                lineBg.setBackgroundColor(Color.parseColor("#FF5D43"));

                final Category.ChildsBean child = mCateChildrens.get(position);
                childType.setText(child.getName());

                // Selected: accent colour and visible underline. Others: grey text and an
                // INVISIBLE underline, which still takes up its space, so all rows keep the same
                // height.
                if (child.isCountryNeed()) {
                    childType.setTextColor(Color.parseColor("#FF5D43"));
                    lineBg.setVisibility(View.VISIBLE);
                } else {
                    childType.setTextColor(Color.parseColor("#333333"));
                    lineBg.setVisibility(View.INVISIBLE);
                }

                childType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        child.setCountryNeed(true);
                        // Tapping the child with id 7 sets it true and every entry whose id is not
                        // 7 false, leaving one highlighted entry.
                        for (Category.ChildsBean inner : mCateChildrens) {
                            if (inner.getId() != child.getId()) {
                                inner.setCountryNeed(false);
                            }
                        }
                        mInnerAdapter.notifyDataSetChanged();

                        // A new list replaces the field, and the new ContentAdapter reads this
                        // field, so the pager shows the rebuilt pages.
                        fragments = new ArrayList<>();
                        fragments.add(CategoryMainHomeGoodFragment.newInstance("1", mNeedId, mSourceFrom, child.getId()));
                        fragments.add(CategoryMainHomeGoodFragment.newInstance("2", mNeedId, mSourceFrom, child.getId()));
                        fragments.add(CategoryMainHomeGoodFragment.newInstance("3", mNeedId, mSourceFrom, child.getId()));
                        ContentAdapter mContentAdapter = new ContentAdapter(getSupportFragmentManager());
                        mContentAdapter.notifyDataSetChanged();
                        // Old page views are cleared before the new adapter is set, so pages from
                        // the previous sub-category are dropped.
                        viewPager.removeAllViews();
                        viewPager.removeAllViewsInLayout();
                        viewPager.setAdapter(mContentAdapter);
                        // The tab strip goes back to the first tab and redraws for the new
                        // adapter.
                        tabs.setSelectedPosition(0);
                        tabs.notifyDataSetChanged();
                    }
                });
                return view;
            }
        });
        // Sizes the strip after its adapter is set, using the same mCateChildrens count.
        changeGridView();

        // post defers the scroll until the strip has been laid out; scrollTo on a view with no
        // width yet would have no effect.
        horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollX > 0) {
                    horizontalScrollView.scrollTo(mScrollX, 0);
                }
            }
        });
    }

    /**
     * 动态设置gridview的属性
     */
    private void changeGridView() {
        // 每列的宽度
        final int itemWidth = BaseUtil.dip2px(mContext, 75);

        // 列间距
        final int itemPaddingH = BaseUtil.dip2px(mContext, 8);

        // The width gives each item one column plus one gap. If itemWidth is 150 px and the gap is
        // 16 px, 4 items give 4 × 166 = 664 px.
        final int size = mCateChildrens.size();
        // 用于布局属性params动态设置他的大小。
        int mGridWidth = size * (itemWidth + itemPaddingH);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mGridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        // 设置列时项目的宽度，不是自拉伸模式。
        gridView.setColumnWidth(itemWidth);
        // 设置列表项水平方向间距
        gridView.setHorizontalSpacing(itemPaddingH);
        // 设置GridView的拉伸(缩放)模式，不拉伸。
        gridView.setStretchMode(GridView.NO_STRETCH);
        // 设置列表中列的数量,所有项排成一行
        gridView.setNumColumns(size);
    }

    /**
     * Only button_title_left is handled, and it closes the screen.
     */
    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Supplies the three tab pages and their titles from the activity's fields.
     */
    private class ContentAdapter extends FragmentStatePagerAdapter {
        String[] titles = {"综合", "销量", "价格"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed on a refresh, so it
            // asks for pages from the new list.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by position, so this works only while fragments has at most three
            // entries.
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
