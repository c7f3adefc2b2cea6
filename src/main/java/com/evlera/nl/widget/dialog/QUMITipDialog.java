/*
 * A Dialog with no title whose content is built in code by Builder.create(). The content is a dark
 * translucent panel with rounded corners, at least 120dp wide, holding an optional icon above
 * optional white text. The icon type picks a ProgressBar for loading, one of three platform
 * drawables for success, fail and info, or no icon. Touching outside the dialog does not cancel
 * it, and create() does not show it.
 */
package com.evlera.nl.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示对话框：图标（加载中/成功/失败/信息）+ 提示文字，由 Builder 创建
 */
public class QUMITipDialog extends Dialog {

    /**
     * Read only by Builder.create. Any value other than NOTHING, LOADING, SUCCESS or FAIL falls
     * through to the info icon.
     */
    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_LOADING = 1;
    public static final int ICON_TYPE_SUCCESS = 2;
    public static final int ICON_TYPE_FAIL = 3;
    public static final int ICON_TYPE_INFO = 4;

    public QUMITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QUMITipDialog create() {
            QUMITipDialog dialog = new QUMITipDialog(mContext);
            // requestWindowFeature must be called before content is set, so it comes ahead of
            // setContentView.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            int pad = dp(16);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            layout.setMinimumWidth(dp(120));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(dp(8));
            layout.setBackground(bg);

            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mContext);
                layout.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
            } else if (mIconType != ICON_TYPE_NOTHING) {
                ImageView icon = new ImageView(mContext);
                int res;
                if (mIconType == ICON_TYPE_SUCCESS) {
                    res = android.R.drawable.checkbox_on_background;
                } else if (mIconType == ICON_TYPE_FAIL) {
                    res = android.R.drawable.ic_delete;
                } else {
                    res = android.R.drawable.ic_dialog_info;
                }
                icon.setImageResource(res);
                layout.addView(icon, new LinearLayout.LayoutParams(dp(36), dp(36)));
            }
            // Null or empty text adds no TextView, so a loading-only dialog shows just the
            // spinner.
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mContext);
                tip.setTextColor(Color.WHITE);
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tip.setGravity(Gravity.CENTER);
                tip.setText(mTipWord);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 10dp gap is added only when an icon sits above the text.
                if (mIconType != ICON_TYPE_NOTHING) {
                    lp.topMargin = dp(10);
                }
                layout.addView(tip, lp);
            }
            dialog.setContentView(layout);
            // A transparent window background lets only the rounded panel show, not the default
            // dialog frame.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private int dp(float dp) {
            // Rounds to the nearest pixel, unlike the truncating helpers in the other widgets:
            // 10dp at density 1.75 is 17.5, plus 0.5 gives 18 px.
            return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
