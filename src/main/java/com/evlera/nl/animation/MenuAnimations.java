/*
 * Animates the buttons of a publish menu. On open, each child of a RelativeLayout slides out from
 * the layout's bottom-right corner, fades in and overshoots into place. On close, each slides
 * back, fades out and becomes GONE. initOffset scales the corner offset to screen density and
 * should be called before the first animation, or the fixed defaults are used. Both animations
 * read laid-out sizes, so they need to run after layout.
 */
package com.evlera.nl.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

/**
 * 发布菜单的展开/收起动画：菜单里的按钮从右下角弹出到各自位置，收起时飞回右下角并隐藏
 */
public class MenuAnimations {

    /** 按钮飞出的起点相对右下角的偏移（px），由 initOffset 按屏幕密度算出 */
    private static int xOffset = 15;
    /**
     * Default until initOffset replaces both offsets.
     */
    private static int yOffset = -13;

    private MenuAnimations() {
    }

    /**
     * Example: at density 3, xOffset = (int) 32.001 = 32 and yOffset = -(int) 26.001 = -26.
     */
    public static void initOffset(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        xOffset = (int) (10.667 * density);
        yOffset = -(int) (8.667 * density);
    }

    /** 展开：每个按钮从右下角移到自己的位置 */
    public static void startAnimationsIn(RelativeLayout viewgroup, int durationMillis) {
        viewgroup.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            View child = viewgroup.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.setClickable(true);
            child.setFocusable(true);
            // The translation that puts the child's right edge on the layout's right edge, plus
            // the offset. With width 1080, right 600 and xOffset 32, fromX is 512.
            float fromX = viewgroup.getWidth() - child.getRight() + xOffset;
            float fromY = viewgroup.getHeight() - child.getBottom() + yOffset;
            child.setTranslationX(fromX);
            child.setTranslationY(fromY);
            // Starts the child invisible at the corner before the animation, so it never shows for
            // a moment at its final spot.
            child.setAlpha(0f);
            // The delay grows with the index. With 4 children it is 0, 25, 50 and 75 ms, so
            // buttons come out one after another.
            child.animate().translationX(0).translationY(0).alpha(1f)
                    .setInterpolator(new OvershootInterpolator(2f))
                    .setStartDelay(i * 100L / Math.max(1, viewgroup.getChildCount()))
                    .setDuration(durationMillis).start();
        }
    }

    /** 收起：每个按钮飞回右下角后隐藏 */
    public static void startAnimationsOut(RelativeLayout viewgroup, int durationMillis) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            final View child = viewgroup.getChildAt(i);
            // Taps are turned off at once, so a button cannot be pressed while it flies away.
            child.setClickable(false);
            child.setFocusable(false);
            // Same corner point as on open, so open and close move along the same path.
            float toX = viewgroup.getWidth() - child.getRight() + xOffset;
            float toY = viewgroup.getHeight() - child.getBottom() + yOffset;
            // Delays run in reverse order. With 4 children they are 100, 75, 50 and 25 ms, so the
            // last button leaves first.
            child.animate().translationX(toX).translationY(toY).alpha(0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setStartDelay((viewgroup.getChildCount() - i) * 100L / Math.max(1, viewgroup.getChildCount()))
                    .setDuration(durationMillis)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // GONE is set only when the animation ends, so the child stays drawn
                            // while it moves.
                            child.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }
}
