/*
 * Shows a rounded, dark, translucent panel with a spinner above a white message, built in code,
 * while the theme passed to the constructor styles the window. The message starts as a loading
 * text, and setMessage replaces it and returns the dialog so calls can be chained before show.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈 + 提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView mMessageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        int pad = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC over black gives a mostly opaque dark background.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        layout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setText("加载中...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 10);
        layout.addView(mMessageView, lp);

        setContentView(layout);
        // Only touches outside the panel are ignored; this call leaves the back key's behaviour
        // unchanged.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String message) {
        mMessageView.setText(message);
        return this;
    }

    private static int dp(Context context, float dp) {
        // Adds 0.5 before truncating, so the result is rounded to the nearest pixel: 10dp at
        // density 1.75 is 17.5, which becomes 18, where plain truncation would give 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
