/*
 * A 44dp filled circle with a 1dp stroke, holding a content view centered at 28dp. It is sized as
 * a sub view for FloatingActionMenu, which reads the width set here to size and place it. Unlike
 * FloatingActionButton it does not attach itself; the menu adds it when it opens.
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
 * 悬浮菜单展开后的子按钮：圆形底 + 居中的内容视图
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Context context, View contentView) {
        super(context);
        int size = dp(44);
        // These params only record the size. FloatingActionMenu takes the width from them, then
        // replaces them with its own FrameLayout params when it adds the view.
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFFFFFF);
        bg.setStroke(dp(1), 0xFFDDDDDD);
        setBackground(bg);
        // Unlike FloatingActionButton there is no null check here, so the Builder must be given a
        // content view. The view is detached from any old parent because a view can have only one
        // parent.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView, new LayoutParams(dp(28), dp(28), Gravity.CENTER));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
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

        public SubActionButton build() {
            return new SubActionButton(mActivity, mContentView);
        }
    }
}
