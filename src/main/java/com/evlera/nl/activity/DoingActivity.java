/*
 * Hosts two swipeable pages, all events and the user's own events, under a tab bar, with the
 * title's right button opening the publishing screen.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.adapter.NeighborhoodFragmentPagerAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.fragment.DoingsFragment;
import com.evlera.nl.fragment.MyDoingNewFragment;

import java.util.ArrayList;

/**
 * 召集活动：全部活动和我的活动两页，右上角发布活动
 */
public class DoingActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_doing;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("召集活动");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.doing_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.doing_tablayout);
    }

    @Override
    protected void initData() {
        // titles and fragments are parallel lists: index 0 pairs with DoingsFragment and 1 with
        // MyDoingNewFragment, so a new page must be added to both at the same position.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部活动");
        titles.add("我的活动");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new DoingsFragment());
        fragments.add(new MyDoingNewFragment());
        viewPager.setAdapter(new NeighborhoodFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // setupWithViewPager builds the tabs from the pager and keeps tab and page selection in
        // step, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // Started without a request code, so this screen gets no result back when
                // publishing ends.
                startActivity(new Intent(mContext, PublishActivity.class));
                break;
        }
    }
}
