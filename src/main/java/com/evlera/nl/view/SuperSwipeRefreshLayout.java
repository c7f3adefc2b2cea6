/*
 * Adds push-to-load-more to SwipeRefreshLayout and keeps its pull-down refresh. dispatchTouchEvent
 * watches each gesture's down and up positions without consuming them. An upward swipe longer than
 * the touch slop that ends while the content cannot scroll further down calls startLoadMore, which
 * sets mLoadingMore and calls the listener. While mLoadingMore is set, dispatchDraw paints a
 * footer over the bottom of the content until the caller clears it with setLoadMore(false).
 */
package com.evlera.nl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新 + 上拉加载更多：下拉由 SwipeRefreshLayout 处理，列表滑到底部后继续上拉触发加载更多，
 * 加载中在底部显示“正在加载...”
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    /** 上拉加载更多的回调 */
    public interface OnPushLoadMoreListener {
        void onLoadMore();
    }

    private OnPushLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    /**
     * Drives both the footer drawing and the guard against starting a second load while one is
     * running.
     */
    private boolean mLoadingMore = false;
    private float mDownY;
    private final int mTouchSlop;
    private final Paint mFooterBgPaint = new Paint();
    private final Paint mFooterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mFooterHeight;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mFooterBgPaint.setColor(0xFFF2F2F2);
        mFooterTextPaint.setColor(0xFF666666);
        mFooterTextPaint.setTextAlign(Paint.Align.CENTER);
        mFooterTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** 是否允许上拉加载更多（没有更多数据时关闭） */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        // Turning the feature off also removes any footer currently shown.
        if (!enabled) {
            setLoadMore(false);
        }
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    /** 设置/结束加载更多状态 */
    public void setLoadMore(boolean loadingMore) {
        // Redraws only on a real change; invalidate makes dispatchDraw add or drop the footer.
        if (mLoadingMore != loadingMore) {
            mLoadingMore = loadingMore;
            invalidate();
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Returns the first child that is not an ImageView, or null when there is none. A content view
     * that is itself an ImageView is skipped.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // SwipeRefreshLayout 的转圈控件不是内容视图
            if (!(child instanceof android.widget.ImageView)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events are only observed here; every branch falls through to super, so refresh and child
        // scrolling work as before.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A positive dy means the finger moved up. For example, down at 900 and up at 700
                // gives 200, which triggers only if it exceeds the slop and canScrollVertically(1)
                // reports the list already at its end.
                float dy = mDownY - ev.getY();
                View target = getTarget();
                if (dy > mTouchSlop && target != null && !target.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadMore() {
        // Nothing happens while the feature is disabled, a load is already running, a refresh is
        // running, or no listener is set. So a refresh and a load never start together from this
        // path.
        if (mLoadMoreEnabled && !mLoadingMore && !isRefreshing() && mLoadMoreListener != null) {
            setLoadMore(true);
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The footer is drawn after the children so it covers the bottom mFooterHeight pixels of
        // the content.
        super.dispatchDraw(canvas);
        if (mLoadingMore) {
            int h = getHeight();
            canvas.drawRect(0, h - mFooterHeight, getWidth(), h, mFooterBgPaint);
            Paint.FontMetrics fm = mFooterTextPaint.getFontMetrics();
            // Centers the text vertically in the footer: the footer's middle minus half of ascent
            // plus descent. For example, h 1000, footer 110, ascent -40 and descent 10 give 945 +
            // 15 = 960.
            float baseline = h - mFooterHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText("正在加载...", getWidth() / 2f, baseline, mFooterTextPaint);
        }
    }
}
