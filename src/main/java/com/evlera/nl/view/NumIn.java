/*
 * Shows four digit cells above a built-in 3-by-4 keypad. Each key press goes through onKey, which
 * edits the digit buffer mNumber, redraws all four cells from it and then notifies the callback.
 * The buffer holds at most four digits, and the finish callback fires each time the fourth digit
 * lands. A touch event passed as null hides the keypad; real touches go to the normal LinearLayout
 * handling.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 面对面建群的 4 位数字输入：上面 4 个数字格，下面自带数字键盘；每输入/删除一位回调 onTextChanged，
 * 输满 4 位回调 onInputFinish。onTouchEvent(null) 表示输入结束，收起键盘。
 */
public class NumIn extends LinearLayout {

    private static final int LENGTH = 4;

    public interface InputCallBack {
        void onTextChanged(int number);

        void onInputFinish(String mun);
    }

    /**
     * Cell i shows character i of mNumber, or is blank when the buffer is shorter than i + 1.
     */
    private final TextView[] mCells = new TextView[LENGTH];
    private final StringBuilder mNumber = new StringBuilder();
    private LinearLayout mKeyboard;
    private InputCallBack mCallback;

    public NumIn(Context context) {
        this(context, null);
    }

    public NumIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            cell.setTextColor(0xFF333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), 0xFFCCCCCC);
            cell.setBackground(bg);
            LayoutParams lp = new LayoutParams(dp(56), dp(56));
            lp.setMargins(dp(6), dp(12), dp(6), dp(12));
            cells.addView(cell, lp);
            mCells[i] = cell;
        }
        addView(cells, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mKeyboard = new LinearLayout(context);
        mKeyboard.setOrientation(VERTICAL);
        // The empty key at the bottom left only fills the grid: it gets no listener and the
        // keypad's gray color.
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};
        for (String[] rowKeys : keys) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (final String key : rowKeys) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setTextColor(0xFF333333);
                keyView.setBackgroundColor(key.length() == 0 ? 0xFFE0E0E0 : Color.WHITE);
                if (key.length() > 0) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal keys, and the 1px
                // margins let the gray keypad background show through as grid lines.
                LayoutParams lp = new LayoutParams(0, dp(52), 1f);
                lp.setMargins(1, 1, 1, 1);
                row.addView(keyView, lp);
            }
            mKeyboard.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mKeyboard.setBackgroundColor(0xFFE0E0E0);
        addView(mKeyboard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Delete on an empty buffer changes nothing but still redraws and reports 0. A digit pressed
     * while four are already held returns early with no callback.
     */
    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (mNumber.length() > 0) {
                mNumber.deleteCharAt(mNumber.length() - 1);
            }
        } else if (mNumber.length() < LENGTH) {
            mNumber.append(key);
        } else {
            return;
        }
        // Example: after pressing 1 and 2 the cells read 1, 2, blank, blank and onTextChanged(2)
        // fires. Pressing 3 and then 4 gives onTextChanged(4), followed by onInputFinish with
        // 1234.
        for (int i = 0; i < LENGTH; i++) {
            mCells[i].setText(i < mNumber.length() ? String.valueOf(mNumber.charAt(i)) : "");
        }
        if (mCallback != null) {
            mCallback.onTextChanged(mNumber.length());
            if (mNumber.length() == LENGTH) {
                mCallback.onInputFinish(mNumber.toString());
            }
        }
    }

    public void setInputCallback(InputCallBack callback) {
        mCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event is never a real touch, so callers pass null as a signal and this branch
        // consumes it.
        if (event == null) {
            // 输入结束：收起数字键盘
            mKeyboard.setVisibility(GONE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
