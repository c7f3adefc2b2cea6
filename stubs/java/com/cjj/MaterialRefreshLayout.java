/* Stand-in for MaterialRefreshLayout's com.cjj.MaterialRefreshLayout (the real library is not served here):
 * a FrameLayout around one scrolling child (RecyclerView, ListView, ScrollView...). Pulling the child down
 * while it is at its top shows a progress header and calls MaterialRefreshListener.onRefresh; scrolling
 * or dragging it up past its end, when load-more is on, shows a progress footer and calls
 * onRefreshLoadMore. finishRefresh()/finishRefreshing() and finishRefreshLoadMore() end them. Views are
 * built in code. */
package com.cjj;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int WAVE_COLOR = 0x2200A0E9;

    private final FrameLayout header;
    private final FrameLayout footer;
    private final int headerHeight;
    private final int maxPull;
    private final int touchSlop;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean overLay;
    private boolean refreshing;
    private boolean loadingMore;

    private View content;
    private View target;
    private float downY;
    private boolean dragging;
    private float pull;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View t = findTarget();
            // 只在列表真的滚动过、且已滚到底时加载更多（短列表由上拉手势触发）
            if (t != null && t.isShown() && t.canScrollVertically(-1) && !t.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only FrameLayout here. The library reads its own attributes from them, such as
     * overlay, wave and load-more; this stub ignores those, so they take effect only through the
     * setters.
     */
    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = dp(56);
        maxPull = dp(120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new FrameLayout(context);
        header.addView(new ProgressBar(context), new LayoutParams(dp(36), dp(36), Gravity.CENTER));
        header.setBackgroundColor(WAVE_COLOR);
        header.setTranslationY(-headerHeight);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));

        footer = new FrameLayout(context);
        footer.addView(new ProgressBar(context), new LayoutParams(dp(30), dp(30), Gravity.CENTER));
        footer.setBackgroundColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Turns loading more (pull up / scroll to the end) on or off. Off until set. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (!loadMore) {
            finishRefreshLoadMore();
        }
    }

    /** Whether the header band is tinted while pulling. */
    public void setWaveShow(boolean waveShow) {
        header.setBackgroundColor(waveShow ? WAVE_COLOR : Color.TRANSPARENT);
    }

    /** true: the header slides over the content; false: the content is pushed down with it. */
    public void setIsOverLay(boolean overLay) {
        this.overLay = overLay;
    }

    public void finishRefresh() {
        finishRefreshing();
    }

    public void finishRefreshing() {
        refreshing = false;
        dragging = false;
        pull = 0;
        header.animate().translationY(-headerHeight).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !dragging) {
                    header.setVisibility(INVISIBLE);
                }
            }
        }).start();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (footer != null && child != header && child != footer) {
            // 头部和底部始终画在内容之上
            header.bringToFront();
            footer.bringToFront();
            content = null;
            target = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || findTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev.getY() - downY);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    checkDrag(dy);
                }
                if (dragging) {
                    pull = Math.max(0, Math.min(maxPull, (dy - touchSlop) * 0.5f));
                    applyPull(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pull >= headerHeight * 0.8f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        finishRefreshing();
                    }
                }
                return true;
        }
        return false;
    }

    /** Starts a pull-down drag if the list is at its top; asks for more when dragged up at its end. */
    private boolean checkDrag(float dy) {
        View t = findTarget();
        if (t == null) {
            return false;
        }
        if (dy > touchSlop && !refreshing && !loadingMore && listener != null && !t.canScrollVertically(-1)) {
            dragging = true;
            header.setVisibility(VISIBLE);
            return true;
        }
        if (dy < -touchSlop && !t.canScrollVertically(1)) {
            startLoadMore();
        }
        return false;
    }

    private void applyPull(float p) {
        header.setTranslationY(p - headerHeight);
        if (!overLay && content != null) {
            content.setTranslationY(p);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.animate().translationY(0).setDuration(150).withEndAction(null).start();
        if (!overLay && content != null) {
            content.animate().translationY(headerHeight).setDuration(150).start();
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!loadMore || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        listener.onRefreshLoadMore(this);
    }

    /** The first child that is not the header/footer, and the scrolling view inside it. */
    private View findTarget() {
        if (target != null && content != null && content.getParent() == this) {
            return target;
        }
        content = null;
        target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer) {
                content = c;
                View s = findScrollable(c);
                target = s != null ? s : c;
                break;
            }
        }
        return target;
    }

    private static View findScrollable(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View s = findScrollable(g.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
