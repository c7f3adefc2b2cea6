/* Stand-in for hyhjs highlibs' com.hyhjs.highlibs.components.simplelist.SimplePullListView (the library is
 * not served here): a ListView with pull-down refresh (drag it down while at the top past a threshold)
 * and load-more (a footer with a spinner when the list reaches its last item). Its own indicators are
 * drawn, not added as header rows, so header views added by callers keep their positions. */
package com.hyhjs.highlibs.components.simplelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimplePullListView extends ListView {

    /** Told when the user asks for a refresh or the list reaches its end. */
    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    private final int touchSlop;
    private final int bandHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final LinearLayout footerContent;

    private OnPullListener listener;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private boolean pulling;
    private float offset;

    public SimplePullListView(Context context) {
        this(context, null);
    }

    public SimplePullListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SimplePullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bandHeight = dp(48);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(Color.argb(0xE6, 0xF2, 0xF2, 0xF2));

        LinearLayout footer = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setMinimumHeight(bandHeight);
        footerContent.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setText("正在加载…");
        text.setTextColor(Color.GRAY);
        text.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(text);
        footerContent.setVisibility(GONE);
        footer.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** Whether reaching the end asks for more. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            footerContent.setVisibility(GONE);
        }
    }

    /** Ends a running refresh or load-more. */
    public void stopPull() {
        refreshing = false;
        loadingMore = false;
        offset = 0;
        footerContent.setVisibility(GONE);
        invalidate();
    }

    private boolean isAtTop() {
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!pulling && refreshEnabled && !refreshing && !loadingMore && listener != null
                        && dy > touchSlop && isAtTop()) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    offset = Math.max(0, Math.min(bandHeight * 2, (dy - touchSlop) * 0.5f));
                    invalidate();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean go = offset >= bandHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    offset = 0;
                    invalidate();
                    if (go) {
                        refreshing = true;
                        invalidate();
                        listener.onRefresh();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkLoadMore();
    }

    private void checkLoadMore() {
        int items = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (!loadMoreEnabled || loadingMore || refreshing || listener == null || items <= 0) {
            return;
        }
        if (getLastVisiblePosition() >= getHeaderViewsCount() + items - 1) {
            loadingMore = true;
            footerContent.setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore && listener != null) {
                        listener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0) {
            canvas.drawRect(0, 0, getWidth(), offset, bandPaint);
            String hint = offset >= bandHeight ? "松开刷新" : "下拉刷新";
            canvas.drawText(hint, getWidth() / 2f, offset / 2f + textPaint.getTextSize() / 3f, textPaint);
            canvas.save();
            canvas.translate(0, offset);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
        if (refreshing) {
            canvas.drawRect(0, 0, getWidth(), bandHeight, bandPaint);
            canvas.drawText("正在刷新…", getWidth() / 2f, bandHeight / 2f + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
