/*
 * Builds a round 56dp button and attaches it to the activity's content frame at the bottom-right
 * corner, 16dp in from the edges, all inside the constructor, so creating the button is enough to
 * show it. An optional content view is first removed from any old parent, then centered at 32dp.
 * The Builder only collects the activity and the content view. The static dp helper converts dp to
 * pixels for FloatingActionMenu, which has no view of its own to call from.
 */
package com.evlera.nl.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮按钮：圆形按钮，挂在界面右下角，内容视图居中（悬浮菜单的主按钮）
 */
public class FloatingActionButton extends FrameLayout {

    public FloatingActionButton(Activity activity, View contentView) {
        super(activity);
        int size = dp(56);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFE8453C);
        setBackground(bg);
        setClickable(true);
        // With a null content view the button is only the filled circle.
        if (contentView != null) {
            // A view can have only one parent, and addView throws if the view is still attached
            // somewhere else.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            addView(contentView, new LayoutParams(dp(32), dp(32), Gravity.CENTER));
        }
        // 挂到界面内容层的右下角
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        // FloatingActionMenu later reads these params (height, width, rightMargin, bottomMargin)
        // to place its sub buttons, so they must stay FrameLayout.LayoutParams.
        lp.setMargins(0, 0, dp(16), dp(16));
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        root.addView(this, lp);
    }

    private int dp(float dp) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 56dp at
        // density 2.75 gives 154 px, and 6dp at 1.5 gives 9 px; any fraction is dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Activity mActivity;
        private View mContentView;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public FloatingActionButton build() {
            return new FloatingActionButton(mActivity, mContentView);
        }
    }

    /**
     * Same conversion as the instance helper, but it takes a Context so it can be called without a
     * view.
     */
    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
