/*
 * Shows one category's goods in three tabbed pages, under a search box that passes its text to
 * SearchProductActivity. initWidget reads id and source from the intent, ends the screen if either
 * is zero, and builds three CategoryMainHomeGoodFragment pages with country id 0 for the ViewPager
 * and tab strip. initData handles the Enter key in the search box and sets the right title text to
 * close the screen. ContentAdapter reads the shared fragments list whenever the pager asks for a
 * page or the count.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.CategoryMainHomeGoodFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

/**
 * 主页类型商品展示页面
 */
public class CategoryMainHomeProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    public ArrayList<BaseFragment> fragments;

    @Bind(R.id.allitem)
    View allitem;

    private int mNeedId = 0;
    private int mSourceFrom = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if (intent != null) {
            mNeedId = intent.getIntExtra("id", 0);
            mSourceFrom = intent.getIntExtra("source", 0);
        }
        // getIntExtra returns 0 when an extra is absent, so a missing id or source ends the screen
        // with a toast.
        if (mNeedId == 0 || mSourceFrom == 0) {
            ToastUtil.showToast(mContext, "类型ID参数为空");
            finish();
            return;
        }
        fragments = new ArrayList<>();
        // 0 is passed as the country id, since this screen has no sub-category filter.
        fragments.add(CategoryMainHomeGoodFragment.newInstance("1", mNeedId, mSourceFrom, 0));
        fragments.add(CategoryMainHomeGoodFragment.newInstance("2", mNeedId, mSourceFrom, 0));
        fragments.add(CategoryMainHomeGoodFragment.newInstance("3", mNeedId, mSourceFrom, 0));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);// 将viewpager与tab绑定在一起
        tabs.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs.setIndicatorHeight(0);//不设置底部线条,直接把线条设置为0
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_3));//设置tab选中的颜色
        tabs.setTextSize(BaseUtil.sp2px(mContext, 18));//设置tab字体大小
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 18));//tab选中字体大小
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key-down and key-up, but only ACTION_UP starts a
                // search, so one key press launches one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP: {
                            String key = et_search.getText().toString();
                            // An empty or all-whitespace query shows a toast and keeps the screen
                            // open.
                            if (null == key || key.trim().length() <= 0) {
                                ToastUtil.showToast(mContext, "搜索关键字不能为空");
                                break;
                            }
                            Intent intent = new Intent(mContext, SearchProductActivity.class);
                            // The trimmed query is passed as "key", and this screen finishes after
                            // starting the search screen.
                            intent.putExtra("key", key.trim());
                            startActivity(intent);
                            CategoryMainHomeProductActivity.this.finish();
                            break;
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // setOnClickListener replaces the listener the binder set on title_right; both paths close
        // the screen.
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                finish();
                break;
        }
    }

    /**
     * Inherits FragmentPagerAdapter's default page position handling, so pages are never swapped
     * after the adapter is set.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        String[] titles = {"综合", "销量", "价格"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position, so fragments must not grow past three entries.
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
