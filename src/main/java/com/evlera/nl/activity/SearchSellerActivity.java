/*
 * Shows seller search results for the keyword in the "key" extra, as three pages in a ViewPager
 * with a tab strip. Each page is a SearchSellerHomeFragment created from a type code and the
 * keyword, in the order "2", "1", "3". ContentAdapter serves those fragments and its titles array
 * by the same position. Pressing Enter starts a new instance with the new keyword and closes the
 * current one. A missing or blank keyword shows a toast and closes the activity.
 */
package com.evlera.nl.activity;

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
import com.evlera.nl.fragment.SearchSellerHomeFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class SearchSellerActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.et_search)
    EditText et_search;

    /**
     * Keyword from the launching intent, stored untrimmed and only checked for being blank.
     */
    private String mKey =null;

    /**
     * Filled in initWidget only for a valid keyword; ContentAdapter reads pages and page count
     * from it.
     */
    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_seller;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if(intent != null) {
            mKey = intent.getStringExtra("key");
        }
        // A null key or one made only of spaces fails this check, and the activity finishes
        // without building pages.
        if(mKey == null || mKey.trim().length() <= 0) {
            ToastUtil.showToast(mContext,"搜索关键字不能为空");
            finish();
        } else {
            fragments = new ArrayList<>();
            // Page order follows insertion order, not the code values: page 0 holds type "2" under
            // the first title, page 1 holds "1", and page 2 holds "3".
            fragments.add(SearchSellerHomeFragment.newInstance("2", mKey));
            fragments.add(SearchSellerHomeFragment.newInstance("1", mKey));
            fragments.add(SearchSellerHomeFragment.newInstance("3", mKey));
            viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
            tabs.setViewPager(viewPager);
            // An indicator color is set, but the height 0 set next hides the line, so the selected
            // tab is marked only by its t_8 text color.
            tabs.setIndicatorColor(getResources().getColor(R.color.t_8));
            tabs.setIndicatorHeight(0);
            tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
            // The same pixel size for normal and selected tabs keeps the text from resizing when
            // the selection changes.
            tabs.setTextSize(BaseUtil.sp2px(mContext, 14));
            tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 14));
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initData() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                // Every Enter event is consumed, but only ACTION_UP hides the keyboard and runs
                // the search, so one key press triggers a single search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {// 修改回车键功能
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // 先隐藏键盘
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            clickSearchContent();
                            return true;
                        default:
                            return true;
                    }
                }
                // Other keys return false so the EditText still handles normal typing.
                return false;
            }
        });
    }

    private void clickSearchContent() {
        String key = et_search.getText().toString();
        if(key == null || key.trim().length() <= 0) {
            ToastUtil.showToast(mContext,"搜索关键字不能为空");
        } else {
            // A fresh instance receives the trimmed key and this one finishes, so all three pages
            // are rebuilt for the new keyword.
            Intent intent = new Intent(mContext,SearchSellerActivity.class);
            intent.putExtra("key",key.trim());
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right:
                finish();
                break;
        }
    }

    private class ContentAdapter extends FragmentPagerAdapter {

        /**
         * Titles pair with fragments by position; getPageTitle indexes this array, so it must hold
         * at least as many entries as fragments.
         */
        String[] titles = {"在线直播", "综合", "距离"};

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
