/*
 * Builds a plain white dialog in code, with an edit box on top and a row of two equal-width
 * buttons below. The left button cancels the dialog directly. The right button only calls the
 * listener set through setButtonListener, passing this dialog so the caller can read getContent
 * and close it. Callers can prefill the box or set its hint before or after show, and can reach
 * the EditText itself for further setup.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入框对话框：一个输入框，“取消”关闭，“确定”交给 OnButtonListener
 */
public class InputDialog extends Dialog {

    /**
     * Called only for the right button, and the dialog does not close itself afterwards, so the
     * implementation must dismiss it if it should go away.
     */
    public interface OnButtonListener {
        void onRightButtonClick(InputDialog dialog);
    }

    private EditText mEditContent;
    private OnButtonListener mButtonListener;

    public InputDialog(Context context) {
        super(context);
        // Must run before setContentView, which the constructor calls last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The 280dp minimum is converted to pixels through dp.
        layout.setMinimumWidth(dp(280));

        mEditContent = new EditText(context);
        mEditContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editLp.setMargins(pad, pad, pad, pad);
        layout.addView(mEditContent, editLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消", 0xFF666666);
        TextView ok = createButton(context, "确定", 0xFFE8453C);
        // Width 0 with weight 1 on both buttons splits the row evenly, and each button is 48dp
        // tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(48), 1f));
        layout.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the confirm button does nothing and the dialog
                // stays open.
                if (mButtonListener != null) {
                    mButtonListener.onRightButtonClick(InputDialog.this);
                }
            }
        });
        setContentView(layout);
    }

    private TextView createButton(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setButtonListener(OnButtonListener listener) {
        mButtonListener = listener;
    }

    public void setContentHintMessage(String hint) {
        mEditContent.setHint(hint);
    }

    public void setContentMessage(String message) {
        mEditContent.setText(message);
        // Moves the cursor to the end of the new text; this is skipped for null, which has no
        // length to read.
        if (message != null) {
            mEditContent.setSelection(message.length());
        }
    }

    /** 输入的内容（去掉首尾空白） */
    public String getContent() {
        // Leading and trailing whitespace is removed, so input of only spaces yields an empty
        // string.
        return mEditContent.getText().toString().trim();
    }

    public EditText getEditContentView() {
        return mEditContent;
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; for example, 16dp
     * at density 1.5 gives 24.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
