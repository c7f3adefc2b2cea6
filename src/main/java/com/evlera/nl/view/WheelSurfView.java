/*
 * Stacks three layers: PanView, which draws the sectors from the current Builder; a ring image
 * stretched over it; and a 72dp center button. A tap on the button only calls rotateBefore. The
 * caller then picks a result and calls startRotate, which turns PanView five full times and stops
 * at the chosen sector, then reports rotateEnd with the position and its label. mRotating blocks
 * button callbacks and new spins until the animation ends. setConfig replaces the Builder used by
 * both drawing and the label lookup, then redraws.
 */
package com.evlera.nl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlera.nl.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘：按 Builder 画出若干扇区（底色、文字、图标），点中间指针回调 rotateBefore，
 * startRotate(位置) 让转盘转几圈后停在该扇区（扇区按画出次序顺时针排，位置从正上方的 1 号起逆时针数：
 * 位置 p 即第 (n - p + 1) mod n 个扇区），结束回调 rotateEnd
 */
public class WheelSurfView extends FrameLayout {

    /** 转盘参数 */
    public static class Builder {
        /**
         * The view reads the Builder fields directly. Any field left null falls back to default
         * sector colors, no labels or no icons.
         */
        Integer[] mColors;
        String[] mDeses;
        List<Bitmap> mIcons;
        int mType;
        /**
         * The number of sectors; values below 1 are treated as 1 by both drawing and rotation.
         */
        int mTypeNum = 6;
        int mHuanImgRes;
        int mGoImgRes;

        public Builder setmColors(Integer[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setmDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons;
            return this;
        }

        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        public Builder setmHuanImgRes(int res) {
            mHuanImgRes = res;
            return this;
        }

        public Builder setmGoImgRes(int res) {
            mGoImgRes = res;
            return this;
        }

        /**
         * Returns the same instance, so setter calls made after setConfig still change the config
         * the view is using.
         */
        public Builder build() {
            return this;
        }
    }

    /** 转到目标前先转的整圈数 */
    private static final int ROUNDS = 5;
    /**
     * Spin length in milliseconds; the deceleration makes the wheel slow into place.
     */
    private static final long DURATION = 4000;

    private final PanView mPanView;
    private final ImageView mRingView;
    private final ImageView mGoView;
    /**
     * Starts as an empty Builder, so before setConfig the view draws six sectors in the default
     * colors.
     */
    private Builder mConfig = new Builder();
    private RotateListener mRotateListener;
    private boolean mRotating = false;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPanView = new PanView(context);
        addView(mPanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRingView = new ImageView(context);
        mRingView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mRingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGoView = new ImageView(context);
        mGoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int goSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        // Added last so the button sits on top and receives taps over the wheel.
        addView(mGoView, new LayoutParams(goSize, goSize, Gravity.CENTER));
        mGoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRotating && mRotateListener != null) {
                    mRotateListener.rotateBefore(mGoView);
                }
            }
        });
    }

    public void setConfig(Builder config) {
        mConfig = config;
        // A zero resource id leaves the current image in place.
        if (config.mHuanImgRes != 0) {
            mRingView.setImageResource(config.mHuanImgRes);
        }
        if (config.mGoImgRes != 0) {
            mGoView.setImageResource(config.mGoImgRes);
        }
        mPanView.invalidate();
    }

    public void setRotateListener(RotateListener listener) {
        mRotateListener = listener;
    }

    /** 转动并停在 position 号位置的扇区 */
    public void startRotate(final int position) {
        // Calls made during a spin are ignored and get no callback.
        if (mRotating) {
            return;
        }
        mRotating = true;
        final int num = Math.max(1, mConfig.mTypeNum);
        // Maps position to a sector index with a modulo that never goes negative. For 6 sectors,
        // position 1 gives 0, position 2 gives 5 and position 6 gives 1.
        final int index = ((num - position + 1) % num + num) % num;
        float sector = 360f / num;
        // Starts from the current angle reduced into one turn, so a wheel left at 1860 restarts
        // from 60 with no visible jump.
        float start = mPanView.getRotation() % 360f;
        // This clockwise angle brings the sector at index to the top after five turns. For 6
        // sectors and index 5 it is 1800 + 60 = 1860, moving that sector from 300 degrees to 360.
        // The target is always above start, so the wheel only turns forward.
        float target = 360f * ROUNDS + (360f - index * sector) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPanView.setRotation((float) animation.getAnimatedValue());
                if (mRotateListener != null) {
                    mRotateListener.rotating(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callback, so rotateEnd can start the next spin.
                mRotating = false;
                if (mRotateListener != null) {
                    // The label is looked up by sector index, not by position. It is an empty
                    // string when labels are missing or too few.
                    String des = mConfig.mDeses != null && index < mConfig.mDeses.length ? mConfig.mDeses[index] : "";
                    mRotateListener.rotateEnd(position, des);
                }
            }
        });
        animator.start();
    }

    /** 把每个扇区的图标旋转到该扇区的朝向（第 i 个转 i*360/n 度） */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> result = new ArrayList<>();
        int n = source.size();
        for (int i = 0; i < n; i++) {
            Bitmap b = source.get(i);
            Matrix m = new Matrix();
            m.postRotate(i * 360f / n);
            result.add(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
        }
        return result;
    }

    /** 转盘盘面 */
    private class PanView extends View {
        private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        PanView(Context context) {
            super(context);
            mTextPaint.setColor(0xFFE8453C);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the same floor of 1 as startRotate, so sector angles match between drawing and
            // spinning.
            int num = Math.max(1, mConfig.mTypeNum);
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The radius is 90% of half the shorter side; e.g. a 600x800 view gives radius 270
            // centered at 300,400.
            float radius = size / 2f * 0.9f;
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float sector = 360f / num;
            for (int i = 0; i < num; i++) {
                // 0 号扇区以正上方为中心，顺时针排列
                float startAngle = -90f - sector / 2f + i * sector;
                // Sectors past the end of mColors, or all sectors when no colors are set,
                // alternate white and light peach.
                int color = mConfig.mColors != null && i < mConfig.mColors.length ? mConfig.mColors[i] : (i % 2 == 0 ? Color.WHITE : 0xFFFBC6A9);
                mSectorPaint.setColor(color);
                canvas.drawArc(mOval, startAngle, sector, true, mSectorPaint);

                canvas.save();
                // Rotating the canvas about the center lets each label be drawn at the same top
                // spot, 75% of the radius out; restore undoes the rotation before the next sector.
                canvas.rotate(i * sector, cx, cy);
                if (mConfig.mDeses != null && i < mConfig.mDeses.length) {
                    canvas.drawText(mConfig.mDeses[i], cx, cy - radius * 0.75f, mTextPaint);
                }
                canvas.restore();
                if (mConfig.mIcons != null && i < mConfig.mIcons.size()) {
                    // 图标已由 rotateBitmaps 转好朝向，这里只放到扇区中部
                    Bitmap icon = mConfig.mIcons.get(i);
                    // -90 places sector 0's icon straight up. Each icon sits at half the radius,
                    // in a square whose side is 30% of the radius.
                    double rad = Math.toRadians(-90f + i * sector);
                    float ix = (float) (cx + radius * 0.5f * Math.cos(rad));
                    float iy = (float) (cy + radius * 0.5f * Math.sin(rad));
                    float half = radius * 0.15f;
                    // A null paint and a null source rect scale the whole bitmap into that square.
                    canvas.drawBitmap(icon, null, new Rect((int) (ix - half), (int) (iy - half), (int) (ix + half), (int) (iy + half)), null);
                }
            }
        }
    }
}
