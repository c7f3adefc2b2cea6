/*
 * Shows product search results for the keyword in the "key" extra, as three pages in a ViewPager
 * with a tab strip. Each page is a SearchProductHomeFragment created from a type code and the
 * keyword. ContentAdapter serves the fragments list and its titles array by the same position.
 * Pressing Enter in the search field starts a new instance of this activity with the new keyword
 * and closes the current one. A missing or blank keyword shows a toast and closes the activity.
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
import com.evlera.nl.fragment.SearchProductHomeFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class SearchProductActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.allitem)
    View allitem;

    /**
     * Keyword from the launching intent. It is stored untrimmed and only checked for being blank.
     */
    private String mKey =null;

    /**
     * Built in initWidget only when the keyword is valid; its size gives ContentAdapter's page
     * count.
     */
    public ArrayList<BaseFragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if(intent != null) {
            mKey = intent.getStringExtra("key");
        }
        // A null key or one made only of spaces, such as "  ", fails this check, so the activity
        // finishes instead of building pages.
        if(mKey == null || mKey.trim().length() <= 0) {
            ToastUtil.showToast(mContext,"搜索关键字不能为空");
            finish();
        } else {
            fragments = new ArrayList<>();
            // Type codes pair with titles by position: "1" is shown under the first title, "2"
            // under the second and "3" under the third.
            fragments.add(SearchProductHomeFragment.newInstance("1", mKey));
            fragments.add(SearchProductHomeFragment.newInstance("2", mKey));
            fragments.add(SearchProductHomeFragment.newInstance("3", mKey));
            viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
            tabs.setViewPager(viewPager);
            // Indicator height 0 hides the underline, so the selected tab is marked only by the
            // t_8 text color.
            tabs.setIndicatorHeight(0);
            tabs.setSelectedTextColor(getResources().getColor(R.color.t_8));
            // 14sp is converted to pixels for the current display and used for both normal and
            // selected tabs, so the text size does not change when the selection changes.
            tabs.setTextSize(BaseUtil.sp2px(mContext, 14));
            tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 14));
            viewPager.setCurrentItem(0);
        }
    }

    private class ContentAdapter extends FragmentPagerAdapter {

        /**
         * Three titles for the three fragments; getPageTitle indexes this array by position, so it
         * needs at least as many titles as fragments.
         */
        String[] titles = {"综合", "销量", "价格"};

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
    protected void initData() {
        //搜索
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                // Every Enter event is consumed, including ACTION_DOWN, but only ACTION_UP hides
                // the keyboard and searches, so one key press runs one search.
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
            // A new instance receives the trimmed key and this one finishes, so the pages are
            // rebuilt for the new keyword instead of being updated in place.
            Intent intent = new Intent(mContext,SearchProductActivity.class);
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
}
