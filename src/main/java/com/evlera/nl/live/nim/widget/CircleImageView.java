/*
 * Clips the image to the largest circle that fits inside the padding, centred on the content area.
 * The clip path is rebuilt only when the size changes and is reused on every draw. CENTER_CROP
 * makes the image fill the content box, so the circle has no empty gaps.
 */
package com.evlera.nl.live.nim.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按控件中心裁成圆形显示（头像用）
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // For example, a 100×80 view with 10px padding on every side has an 80×60 content area,
        // which gives radius 30 and centre (50, 40).
        float radius = Math.min(contentW, contentH) / 2f;
        mClipPath.addCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The save and restore pair keeps this clip from affecting anything drawn on the canvas
        // after this view's content.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
