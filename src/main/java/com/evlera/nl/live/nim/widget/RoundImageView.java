/*
 * Clips the image to a rounded rectangle covering the content area inside the padding, with a
 * corner radius of half the shorter side. Square views therefore come out as circles, and wider or
 * taller ones as pill shapes with semicircular ends. The path is rebuilt when the size changes and
 * reused while drawing.
 */
package com.evlera.nl.live.nim.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片按圆角裁剪，圆角半径为短边的一半（即圆形头像）
 */
public class RoundImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // For example, a 120×60 view with no padding gives radius 30, so both short ends become
        // full semicircles joined by straight edges.
        float radius = Math.min(mRect.width(), mRect.height()) / 2f;
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The clip is undone by restoreToCount once the image is drawn, so later drawing on this
        // canvas is unaffected.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
