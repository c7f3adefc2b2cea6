/*
 * Shows each float of a list as a round labelled bubble, placed at a random spot inside its own
 * grid cell and bobbing up and down without end. Tapping a bubble stops its animation, removes it
 * and reports its index and value to the listener. setList copies the values and builds the
 * bubbles at once if the view already has a size; otherwise it posts the build to run later. Each
 * bubble keeps its animator in its tag, which cancelFloating reads to stop every animation before
 * a rebuild and on detach.
 */
package com.evlera.nl.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 漂浮的数值气泡：每个数值一个圆形气泡，上下浮动；点击后气泡消失并回调其位置和数值
 */
public class FloatView extends FrameLayout {

    public interface OnItemClickListener {
        void itemClick(int position, Number value);
    }

    /**
     * Values copied from setList; later changes to the caller's list do not reach the bubbles.
     */
    private final List<Float> mList = new ArrayList<>();
    private final Random mRandom = new Random();
    private OnItemClickListener mListener;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setList(List<Float> list) {
        mList.clear();
        mList.addAll(list);
        // Before the first layout both sizes are 0, so the build is posted to the view's queue
        // instead.
        if (getWidth() > 0 && getHeight() > 0) {
            buildBubbles();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    buildBubbles();
                }
            });
        }
    }

    private void buildBubbles() {
        // Animators are found only through the current children, so they must be cancelled before
        // removeAllViews drops them.
        cancelFloating();
        removeAllViews();
        int size = dp(48);
        int w = Math.max(getWidth(), size);
        int h = Math.max(getHeight(), size);
        // 按网格分布，避免气泡重叠
        int columns = Math.max(1, w / (size + dp(8)));
        int rows = Math.max(1, (mList.size() + columns - 1) / columns);
        int cellW = w / columns;
        int cellH = h / rows;
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            final Float value = mList.get(i);
            final TextView bubble = new TextView(getContext());
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextColor(Color.WHITE);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bubble.setText(String.valueOf(value));
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0xCC2196F3);
            bubble.setBackground(bg);
            LayoutParams lp = new LayoutParams(size, size);
            int col = i % columns;
            int row = i / columns;
            // nextInt needs a positive bound, so a cell no larger than the bubble gets offset 0
            // and the bubble may reach into the next cell.
            lp.leftMargin = col * cellW + mRandom.nextInt(Math.max(1, cellW - size));
            lp.topMargin = row * cellH + mRandom.nextInt(Math.max(1, cellH - size));
            addView(bubble, lp);

            ObjectAnimator floatAnim = ObjectAnimator.ofFloat(bubble, "translationY", 0f, dp(6), 0f);
            // A random 2–3 s period keeps the bubbles from moving in step.
            floatAnim.setDuration(2000 + mRandom.nextInt(1000));
            floatAnim.setRepeatCount(ValueAnimator.INFINITE);
            floatAnim.start();
            bubble.setTag(floatAnim);

            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ObjectAnimator) bubble.getTag()).cancel();
                    // position is the index at build time, so it does not shift when other bubbles
                    // are removed first.
                    removeView(bubble);
                    if (mListener != null) {
                        mListener.itemClick(position, value);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The repeat count is INFINITE, so the animators run until cancelled here.
        cancelFloating();
        super.onDetachedFromWindow();
    }

    /** 停止每个气泡的浮动动画 */
    private void cancelFloating() {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
            }
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
