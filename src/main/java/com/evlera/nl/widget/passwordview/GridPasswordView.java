/*
 * Shows a fixed-length numeric password as a row of bordered cells, with a transparent EditText
 * laid over the row that takes the actual keyboard input. After each edit, the text watcher
 * redraws every cell from the current text, showing a dot for each typed digit. It then tells the
 * listener about the change, and also reports completion once the text reaches the full length.
 * clearPassword and getPassWord work on that same EditText, so the cells and callbacks always
 * follow its content.
 */
package com.evlera.nl.widget.passwordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位数字密码输入框：格子里显示圆点，每次变化回调 onTextChanged，输满 6 位回调 onInputFinish
 */
public class GridPasswordView extends FrameLayout {

    /**
     * One constant sets the number of cells, the input's length cap and the completion check, so
     * changing it keeps all three in step.
     */
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * Filled once in the constructor; cell i shows a dot exactly when the text is longer than i.
     */
    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    private EditText mInput;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), 0xFFCCCCCC);
        grid.setBackground(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFF333333);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Cell 0 relies on the row's outer border; each later cell draws its own 1 dp outline,
            // whose left edge serves as the divider from the cell before it.
            if (i > 0) {
                GradientDrawable divider = new GradientDrawable();
                divider.setColor(Color.TRANSPARENT);
                divider.setStroke(dp(1), 0xFFCCCCCC);
                cell.setBackground(divider);
            }
            mCells[i] = cell;
            // A width of 0 with weight 1 shares the row's width equally among the cells, each 44
            // dp high.
            grid.addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在格子上，接收数字键盘输入
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at the full length, so the equality check below is enough
        // to detect completion.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Transparent text and background, a hidden cursor and no long-click handling leave the
        // cells as the only visible sign of what was typed.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setLongClickable(false);
        // Added after the grid and given the same 44 dp height, so the input sits on top of the
        // row and receives the taps.
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                // Every cell is rewritten, so deletions clear dots too: for "123", cells 0 to 2
                // show a dot and cells 3 to 5 are emptied.
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    mCells[i].setText(i < psw.length() ? "●" : "");
                }
                // With no listener set, the cells still update.
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // onInputFinish follows onTextChanged on every change that leaves a
                    // full-length text, including a six-digit setText.
                    if (psw.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    /** 已输入的密码 */
    public String getPassWord() {
        return mInput.getText().toString();
    }

    /** 清空已输入的密码 */
    public void clearPassword() {
        // Goes through the text watcher, which empties all cells and calls onTextChanged with an
        // empty string.
        mInput.setText("");
    }

    private int dp(float dp) {
        // Truncates toward zero: 44 dp at density 2.0 gives 88 px, and 1 dp at density 1.5 gives 1
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
