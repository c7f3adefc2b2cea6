/* Stand-in for the NetEase IM UI kit's EasyAlertDialog: the kit (shipped as source, never as a Maven artifact)
 * can't be had here. A dialog with a title, a message and buttons, built in code. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyAlertDialog extends Dialog {
    /** Passed as color or text size: keep the default. */
    public static final int NO_TEXT_COLOR = -99999999;
    public static final float NO_TEXT_SIZE = -1E08F;

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttons;

    public EasyAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("提示");
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        setContentView(root);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void addPositiveButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        addButton(text, color, size, listener);
    }

    /**
     * Unlike the kit's dialog, which has fixed places for its positive and negative buttons, both
     * methods add a button the same way here, so the buttons line up at the end in the order they
     * are added.
     */
    public void addNegativeButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        addButton(text, color, size, listener);
    }

    private void addButton(CharSequence text, int color, float size, final View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        if (color != NO_TEXT_COLOR) {
            b.setTextColor(color);
        }
        if (size != NO_TEXT_SIZE) {
            b.setTextSize(size);
        }
        b.setOnClickListener(listener);
        buttons.addView(b);
    }
}
