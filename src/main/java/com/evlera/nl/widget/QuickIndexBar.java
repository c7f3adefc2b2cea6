/*
 * Draws a vertical strip of 29 labels (↑, ☆, A–Z, #), each in an equal slice of the height inside
 * the padding, and maps touches to those labels. On down and move it reports a label only when the
 * touched slice changes, shades the bar and highlights that label. On up or cancel it clears the
 * highlight and the shading, then calls onLetterCancel. mTouchIndex is the state shared between
 * touch handling and drawing.
 */
package com.evlera.nl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的快速索引条：竖排 ↑ ☆ A-Z #，手指按住/滑动时回调当前字母，抬起时回调取消
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"↑", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onLetterCancel();
    }

    private OnLetterUpdateListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is touched; any other value is an index into LETTERS and is drawn
     * highlighted.
     */
    private int mTouchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    private float cellHeight() {
        // Example: a height of 580 px with no padding gives 580 / 29 = 20 px per label.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.BLACK : 0xFF666666);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            // Subtracting the mean of ascent (negative) and descent centers the glyph on centerY,
            // rather than putting its baseline there.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example with 20 px slices: y = 95 gives 4.75, so index 4, the letter C. A small
                // negative value such as -10 also gives index 0, because the cast truncates toward
                // zero. Positions past the end give 29 or more and fail the range check.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                // Skipping an unchanged index keeps the same callback from firing on every move
                // event.
                if (index >= 0 && index < LETTERS.length && index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onLetterUpdate(LETTERS[index]);
                    }
                    invalidate();
                }
                setBackgroundColor(0x22000000);
                // Returning true for ACTION_DOWN makes the following move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mListener != null) {
                    mListener.onLetterCancel();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
