package com.evlera.nl.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 限时抢购的时间段指示器：每个标签两行，上为开始时间、下为状态（页标题格式 "时间#状态"），
 * 选中的标签高亮，点击切换页面
 */
public class BuyingPagerIndicator extends HorizontalScrollView {

    private static final int SELECTED_BG = 0xFFE8453C;
    private static final int NORMAL_BG = 0xFF333333;

    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mUserListener;
    private int mSelected = -1;

    public BuyingPagerIndicator(Context context) {
        this(context, null);
    }

    public BuyingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mUserListener != null) {
                    mUserListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mUserListener != null) {
                    mUserListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mUserListener != null) {
                    mUserListener.onPageScrollStateChanged(state);
                }
            }
        });
        buildTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mUserListener = listener;
    }

    private void buildTabs() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            String[] parts = (title == null ? "" : title.toString()).split("#", 2);
            String time = parts[0];
            String status = parts.length > 1 ? statusText(parts[1]) : "";
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setText(time + "\n" + status);
            tab.setMinWidth(minWidth);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        mSelected = -1;
        select(mViewPager.getCurrentItem());
    }

    /** 状态码转文字（与 RushBuyAdapter 的 timeStatus 同义）：0 抢购中，1 即将开始，2 已结束 */
    private static String statusText(String status) {
        if ("0".equals(status)) {
            return "抢购中";
        } else if ("1".equals(status)) {
            return "即将开始";
        } else if ("2".equals(status)) {
            return "已结束";
        }
        return status;
    }

    private void select(int position) {
        if (position == mSelected) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setBackgroundColor(i == position ? SELECTED_BG : NORMAL_BG);
        }
        if (position >= 0 && position < mTabs.getChildCount()) {
            final View tab = mTabs.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
