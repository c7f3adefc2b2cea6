/*
 * Floats colored hearts up through the layout. Each addHeart() call adds a new ImageView holding a
 * HeartDrawable in a random color, placed at the bottom center. A 3-second linear ValueAnimator
 * then moves it along a random cubic Bézier curve to the top edge while fading it out, and removes
 * the view when the animation ends. Every call gets its own view and animator, so calls can
 * overlap. The random points come from the layout's current size, so positions only make sense
 * after layout.
 */
package com.evlera.nl.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 直播点赞飘心：每次 addHeart 从底部中间冒出一颗彩色爱心，沿曲线向上飘并渐隐
 */
public class PeriscopeLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF4081, 0xFFFFC107, 0xFF03A9F4, 0xFF8BC34A, 0xFFE040FB};
    private static final long DURATION = 3000;

    private final Random mRandom = new Random();
    private int mHeartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The heart size, fixed at 28dp, is used both for the view size and to keep x positions
        // inside the width.
        mHeartSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
    }

    /** 飘出一颗爱心 */
    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        addView(heart, new LayoutParams(mHeartSize, mHeartSize));

        int w = getWidth();
        int h = getHeight();
        // The start point is the top-left corner of a heart that is centered horizontally and
        // rests on the bottom edge.
        final PointF start = new PointF((w - mHeartSize) / 2f, h - mHeartSize);
        // Math.max(1, ...) keeps the bound of Random.nextInt positive, because nextInt throws for
        // a bound of 0 or less. That would happen if the layout were narrower than a heart or not
        // yet measured; with width 0 the bound is 1 and x is always 0.
        final PointF end = new PointF(mRandom.nextInt(Math.max(1, w - mHeartSize)), 0);
        // The first control point lies in the lower half (y from h/2 up to h) and the second in
        // the upper half, so the path bends as it rises; the end point is on the top edge at a
        // random x.
        final PointF p1 = new PointF(mRandom.nextInt(Math.max(1, w - mHeartSize)), h / 2f + mRandom.nextInt(Math.max(1, h / 2)));
        final PointF p2 = new PointF(mRandom.nextInt(Math.max(1, w - mHeartSize)), mRandom.nextInt(Math.max(1, h / 2)));
        heart.setX(start.x);
        heart.setY(start.y);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // 三阶贝塞尔曲线
                float x = u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x;
                float y = u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y;
                heart.setX(x);
                heart.setY(y);
                // Alpha falls linearly from 1 to 0 over the whole run.
                heart.setAlpha(1f - t);
                // The scale grows from 0.4 to 1.0 over the first 10% of the run (0.4 + 6 × 0.1 =
                // 1.0), which is 300 ms, and then stays at 1.
                float scale = t < 0.1f ? 0.4f + 6f * t : 1f;
                heart.setScaleX(scale);
                heart.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished heart keeps the child views from piling up.
                removeView(heart);
            }
        });
        animator.start();
    }

    /** 纯色爱心 */
    private static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HeartDrawable(int color) {
            mPaint.setColor(color);
        }

        @Override
        protected void onBoundsChange(Rect b) {
            // The path is rebuilt on every bounds change, so the heart fits whatever box the
            // ImageView gives it. The first curve runs from the bottom tip (50%, 95%) round the
            // left lobe into the top notch (50%, 28%), and the second mirrors it on the right back
            // to the tip. Control points lie up to 10% outside the box to round the lobes.
            float w = b.width();
            float h = b.height();
            mPath.reset();
            mPath.moveTo(b.left + w / 2f, b.top + h * 0.95f);
            mPath.cubicTo(b.left - w * 0.1f, b.top + h * 0.55f, b.left + w * 0.1f, b.top - h * 0.1f,
                    b.left + w / 2f, b.top + h * 0.28f);
            mPath.cubicTo(b.left + w * 0.9f, b.top - h * 0.1f, b.left + w * 1.1f, b.top + h * 0.55f,
                    b.left + w / 2f, b.top + h * 0.95f);
            mPath.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter are applied to the paint that draw uses.
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the heart shape leaves the corners of its bounds
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
