/*
 * Runs the search screen: a tab strip over a two-page pager picks the search mode, and pressing
 * Enter in the search box starts a search. initWidget builds the pages and adapter, and initData
 * loads two keyword histories and installs the key listener. clickSearchContent records the
 * keyword in the current page's history, newest first and capped at six, writes it back through
 * getDataKeeper, and opens SearchProductActivity for page 0 or SearchSellerActivity otherwise,
 * passing the text as the "key" extra.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.SearchHomeFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.et_search)
    EditText et_search;


    /**
     * Recent keywords for page 0 and for the other page, kept under separate data keeper keys;
     * they stay null until initData runs, and clickSearchContent depends on them being set.
     */
    private List<String> mHistoryContnetsGood = null;
    private List<String> mHistoryContnetsSeller = null;
    /**
     * List indexes are pager positions: index 0 selects the first history and
     * SearchProductActivity.
     */
    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        fragments = new ArrayList<BaseFragment>();
        // ContentAdapter's titles array has two entries, so a third fragment would make
        // getPageTitle index past it.
        fragments.add(SearchHomeFragment.newInstance("1"));
        fragments.add(SearchHomeFragment.newInstance("2"));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorHeight(0);
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
        // Selected and unselected tabs use the same 14sp size converted to pixels, so only the
        // text color marks the current tab.
        tabs.setTextSize(BaseUtil.sp2px(mContext, 14));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 14));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        // A missing entry gives null and falls back to an empty list; a stored value that is not
        // an ArrayList would fail this cast.
        mHistoryContnetsGood = (ArrayList<String>) getDataKeeper().get("SearchHistoryContentGood");
        if (mHistoryContnetsGood == null) {
            mHistoryContnetsGood = new ArrayList<String>();
        }

        mHistoryContnetsSeller = (ArrayList<String>) getDataKeeper().get("SearchHistoryContentSeller");
        if (mHistoryContnetsSeller == null) {
            mHistoryContnetsSeller = new ArrayList<String>();
        }
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both Enter actions return true so the box never receives the Enter key itself,
                // but the keyboard is hidden and the search runs only on ACTION_UP, once per
                // press.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        switch (event.getAction()) {
                            case KeyEvent.ACTION_UP:
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                clickSearchContent();
                                return true;
                            default:
                                return true;
                        }
                    default:
                        break;
                }
                return false;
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

    private void clickSearchContent() {
        String key = et_search.getText().toString();
        // The check uses trimmed text, but the untrimmed key is what gets stored and sent, so "
        // shoe " and "shoe" become separate history entries.
        if (key == null || key.trim().length() <= 0) {
            ToastUtil.showToast(mContext, "搜索关键字不能为空");
            return;
        }

        Intent intent;
        if (viewPager.getCurrentItem() == 0) {
            // A repeated keyword keeps its old position rather than moving to the front; for
            // example, history [a, b] searched for b stays [a, b].
            if (!mHistoryContnetsGood.contains(key)) {
                mHistoryContnetsGood.add(0, key);
            }
            // One keyword is added at a time, so the list holds at most seven here; the copy keeps
            // the newest six and drops the oldest, and it is a new list because subList is only a
            // view of the original.
            if (mHistoryContnetsGood.size() > 6) {
                mHistoryContnetsGood = new ArrayList<String>(mHistoryContnetsGood.subList(0, 6));
            }
            getDataKeeper().put("SearchHistoryContentGood", mHistoryContnetsGood);
            intent = new Intent(mContext, SearchProductActivity.class);
            intent.putExtra("key", key);
        } else {
            if (!mHistoryContnetsSeller.contains(key)) {
                mHistoryContnetsSeller.add(0, key);
            }
            if (mHistoryContnetsSeller.size() > 6) {
                mHistoryContnetsSeller = new ArrayList<String>(mHistoryContnetsSeller.subList(0, 6));
            }
            getDataKeeper().put("SearchHistoryContentSeller", mHistoryContnetsSeller);
            intent = new Intent(mContext, SearchSellerActivity.class);
            intent.putExtra("key", key);
        }
        startActivity(intent);
    }

    private class ContentAdapter extends FragmentPagerAdapter {
        String[] titles = {"产品", "供应商"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when the
            // fragment manager has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
