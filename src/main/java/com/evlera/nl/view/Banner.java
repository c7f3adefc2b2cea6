package com.evlera.nl.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示一组网络图片，自动翻页，底部圆点指示当前页
 */
public class Banner extends FrameLayout {

    /** 自动翻页间隔 */
    private static final long INTERVAL = 3000;

    private ViewPager mPager;
    private LinearLayout mDotLayout;
    private final List<String> mUrls = new ArrayList<>();
    private final List<ImageView> mViews = new ArrayList<>();
    private boolean mShowDot = true;
    private int mDotSizeDp = 6;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlaying = false;

    private final Runnable mAutoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size(), true);
                mHandler.postDelayed(this, INTERVAL);
            } else {
                mAutoPlaying = false;
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 建好（或重置）翻页控件和指示点 */
    public void init() {
        stopAutoPlay();
        removeAllViews();
        mUrls.clear();
        mViews.clear();
        mPager = new ViewPager(getContext());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(getContext());
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotLayout.setGravity(Gravity.CENTER);
        LayoutParams dotLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        dotLp.bottomMargin = dp(8);
        addView(mDotLayout, dotLp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /** 设置图片地址，每个地址一页 */
    public void setData(List<String> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
        mViews.clear();
        for (String url : mUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).centerCrop().into(imageView);
            mViews.add(imageView);
        }
    }

    /** 显示并开始自动翻页 */
    public void show() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        startAutoPlay();
    }

    /** 指示点：是否显示、圆点直径（dp） */
    public void setDotStyle(boolean showDot, int dotSizeDp) {
        mShowDot = showDot;
        mDotSizeDp = dotSizeDp;
        buildDots();
    }

    /** 各页的图片控件，顺序与 setData 的地址一致 */
    public List<ImageView> getView() {
        return mViews;
    }

    private void buildDots() {
        mDotLayout.removeAllViews();
        mDotLayout.setVisibility(mShowDot && mViews.size() > 1 ? View.VISIBLE : View.GONE);
        int size = dp(mDotSizeDp);
        for (int i = 0; i < mViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mDotLayout.addView(dot, lp);
        }
        updateDots(mPager.getCurrentItem());
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mDotLayout.getChildAt(i).setBackground(d);
        }
    }

    private void startAutoPlay() {
        stopAutoPlay();
        if (mViews.size() > 1) {
            mAutoPlaying = true;
            mHandler.postDelayed(mAutoRunnable, INTERVAL);
        }
    }

    private void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mAutoRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
