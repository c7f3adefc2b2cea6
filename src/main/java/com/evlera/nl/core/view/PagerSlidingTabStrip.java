/*
 * A horizontally scrolling row of text tabs tied to a ViewPager, with a bar drawn under the
 * current tab. setViewPager registers PageListener and builds one tab per adapter page. As pages
 * scroll, the listener updates currentPosition and currentPositionOffset, moves the strip so the
 * active tab stays centered, and redraws. onDraw uses those two fields to place the bar between
 * neighbouring tabs. selectedPosition is separate and controls only which tab gets the selected
 * text size and color.
 */
package com.evlera.nl.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
 * 与 ViewPager 联动的标签栏：显示各页标题，选中页下方画指示条，点击标签切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * One instance for the lifetime of the view, so it can be removed and added again without
     * duplicates.
     */
    private final PageListener pageListener = new PageListener();

    /**
     * Set from the adapter on each rebuild. Styling and drawing only look at this many tabs.
     */
    private int tabCount;
    /**
     * The page the bar is anchored to. While the user drags, this is the left-hand page of the
     * pair being scrolled.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way toward the tab after currentPosition.
     */
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private Paint rectPaint;
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private int textSize;
    private int selectedTabTextSize;
    private int tabPadding;
    /**
     * Remembers the last scroll target so an unchanged position does not call scrollTo again.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fills the viewport so that, together with the tab weights, a few tabs stretch across the
        // full width instead of bunching on the left.
        setFillViewport(true);
        // Makes sure onDraw runs, since that is where the indicator bar is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = px(TypedValue.COMPLEX_UNIT_DIP, 2);
        textSize = px(TypedValue.COMPLEX_UNIT_SP, 14);
        // The selected tab uses the normal size until setSelectedTabTextSize is called.
        selectedTabTextSize = textSize;
        tabPadding = px(TypedValue.COMPLEX_UNIT_DIP, 12);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int px(int unit, float value) {
        return (int) TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /**
     * The pager must already have an adapter, because notifyDataSetChanged reads it right away.
     * Removing the listener before adding it keeps repeated calls from registering it twice.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /** 适配器的页面变化后重建标签 */
    public void notifyDataSetChanged() {
        // Removes and recreates every tab, so per-tab changes made from outside are lost.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
        // Posted so the new tabs have been laid out and have positions and widths before the strip
        // scrolls and the bar is drawn.
        post(new Runnable() {
            @Override
            public void run() {
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // The weight of 1 shares out any extra width equally when the tabs are narrower than the
        // strip.
        tabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Reapplied after every change to the selection, sizes or colors. Sizes are in pixels, which
     * is why COMPLEX_UNIT_PX is used.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (i == selectedPosition) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                    tab.setTextColor(selectedTextColor);
                } else {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tab.setTextColor(textColor);
                }
            }
        }
    }

    /**
     * Centers the target tab. Example: a tab with left 600 and width 200 in a 1080 px strip gives
     * 600 − (540 − 100) = 160. The first tab at rest is not offset, so the strip scrolls to that
     * tab's left edge. HorizontalScrollView clamps targets that fall outside the scroll range.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - tabsContainer.getChildAt(position).getWidth() / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there are no tabs or when the position is ahead of the rebuilt tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // 滑动过程中指示条在两个标签之间插值
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The bar sits along the bottom edge and is indicatorHeight pixels tall.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The offset is turned into pixels of the current tab's width, so the strip slides
                // along with the drag.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the strip snaps so the pager's current tab is centered with
            // no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Moves both the styling and the bar to the new page, and clears any leftover drag
            // offset.
            selectedPosition = position;
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
        }
    }

    /**
     * Changes only the strip's highlighting and bar; the pager's page stays as it is.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.currentPosition = position;
        this.currentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Height in pixels; only a redraw is needed since tab layout does not depend on it.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * Pixels, not sp; the new size is applied to the existing tabs right away.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTabTextSize(int textSizePx) {
        this.selectedTabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTextColor = textColor;
        updateTabStyles();
    }
}
