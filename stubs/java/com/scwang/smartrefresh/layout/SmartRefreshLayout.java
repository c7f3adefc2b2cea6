/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.SmartRefreshLayout (the real library is
 * not served here): a FrameLayout around one scrolling child. Pulling the child down at its top shows a
 * progress header and calls OnRefreshListener.onRefresh; scrolling or dragging it up past its end shows a
 * progress footer and calls OnLoadMoreListener.onLoadMore (once a load-more listener is set).
 * finishRefresh(boolean)/finishLoadMore(boolean) end them. Views are built in code. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final FrameLayout header;
    private final FrameLayout footer;
    private final int headerHeight;
    private final int maxPull;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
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
            if (t != null && t.isShown() && t.canScrollVertically(-1) && !t.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = dp(56);
        maxPull = dp(120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new FrameLayout(context);
        header.addView(new ProgressBar(context), new LayoutParams(dp(36), dp(36), Gravity.CENTER));
        header.setTranslationY(-headerHeight);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));

        footer = new FrameLayout(context);
        footer.addView(new ProgressBar(context), new LayoutParams(dp(30), dp(30), Gravity.CENTER));
        footer.setBackgroundColor(0xCCFFFFFF);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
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
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loadingMore = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (footer != null && child != header && child != footer) {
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
                    header.setTranslationY(pull - headerHeight);
                    if (content != null) {
                        content.setTranslationY(pull);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pull >= headerHeight * 0.8f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        finishRefresh(false);
                    }
                }
                return true;
        }
        return false;
    }

    private boolean checkDrag(float dy) {
        View t = findTarget();
        if (t == null) {
            return false;
        }
        if (dy > touchSlop && !refreshing && !loadingMore && refreshListener != null && !t.canScrollVertically(-1)) {
            dragging = true;
            header.setVisibility(VISIBLE);
            return true;
        }
        if (dy < -touchSlop && !t.canScrollVertically(1)) {
            startLoadMore();
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.animate().translationY(0).setDuration(150).withEndAction(null).start();
        if (content != null) {
            content.animate().translationY(headerHeight).setDuration(150).start();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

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
