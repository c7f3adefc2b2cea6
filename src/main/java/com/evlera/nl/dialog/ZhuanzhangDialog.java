/*
 * Collects a short single-line note of at most ten characters under a fixed title, with two equal
 * buttons below. Each button forwards to the matching listener method and hands over this dialog,
 * so the caller reads getText and decides whether to close it. When no listener is set, either
 * button simply cancels the dialog. The listener is read on each click, so it can be set at any
 * time before a tap.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 添加转账说明：输入说明文字，“取消”/“确定”交给 OnButtonListener
 */
public class ZhuanzhangDialog extends Dialog {

    /**
     * Neither method closes the dialog by itself; implementations dismiss or cancel it when done.
     */
    public interface OnButtonListener {
        void onLeftButtonClick(ZhuanzhangDialog dialog);

        void onRightButtonClick(ZhuanzhangDialog dialog);
    }

    private EditText mEditText;
    private OnButtonListener mButtonListener;

    public ZhuanzhangDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth(dp(280));

        TextView title = new TextView(context);
        title.setText("添加转账说明");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setPadding(pad, pad, pad, 0);
        layout.addView(title);

        mEditText = new EditText(context);
        mEditText.setHint("最多输入10个字");
        // LengthFilter caps the text at 10 characters, and text that is typed or pasted past that
        // limit is cut down to what fits.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Keeps the input on one line, so Enter does not insert a newline.
        mEditText.setSingleLine();
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editLp.setMargins(pad, pad, pad, pad);
        layout.addView(mEditText, editLp);

        // No orientation is set, so LinearLayout's default horizontal orientation places the
        // buttons side by side.
        LinearLayout buttons = new LinearLayout(context);
        TextView left = createButton(context, "取消", 0xFF666666);
        TextView right = createButton(context, "确定", 0xFFE8453C);
        // Zero width with weight 1 gives each button half of the row, 48dp tall.
        buttons.addView(left, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(right, new LinearLayout.LayoutParams(0, dp(48), 1f));
        layout.addView(buttons);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, not the dialog, decides what the left button does; the cancel
                // fallback applies only when no listener is set.
                if (mButtonListener != null) {
                    mButtonListener.onLeftButtonClick(ZhuanzhangDialog.this);
                } else {
                    cancel();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonListener != null) {
                    mButtonListener.onRightButtonClick(ZhuanzhangDialog.this);
                } else {
                    cancel();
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

    /** 输入的转账说明 */
    public String getText() {
        // The text is trimmed, so the result can be shorter than the filter allowed, and input of
        // only spaces gives an empty string.
        return mEditText.getText().toString().trim();
    }

    private int dp(float dp) {
        // Same dp-to-pixel truncation as the other dialogs: 16dp at density 2 gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
