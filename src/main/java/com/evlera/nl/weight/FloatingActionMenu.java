/*
 * Controls a main button and a list of sub views; clicking the main button toggles the menu.
 * open() adds each sub view to the activity's content frame, stacked above the main button, and
 * slides it up from the main button's level while it fades in. close() slides each one back down,
 * fades it out and removes it when its animation ends. Placement reads the main button's
 * FrameLayout.LayoutParams, so the main button must already carry such params, as
 * FloatingActionButton does. The open flag changes and the listener fires right after the
 * animations start, not when they finish.
 */
package com.evlera.nl.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单：点主按钮展开/收起子按钮，子按钮竖排在主按钮上方（带位移动画），并回调打开/关闭
 */
public class FloatingActionMenu {

    public interface MenuStateChangeListener {
        void onMenuOpened(FloatingActionMenu menu);

        void onMenuClosed(FloatingActionMenu menu);
    }

    private static final long ANIM_DURATION = 200;

    private final Activity mActivity;
    private final View mMainButton;
    private final List<View> mSubActionViews;
    private boolean mOpen = false;
    private MenuStateChangeListener mStateChangeListener;

    private FloatingActionMenu(Activity activity, View mainButton, List<View> subActionViews) {
        mActivity = activity;
        mMainButton = mainButton;
        mSubActionViews = subActionViews;
        // This replaces any click listener already set on the main button.
        mMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setStateChangeListener(MenuStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void toggle() {
        if (mOpen) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        ViewGroup root = (ViewGroup) mActivity.findViewById(android.R.id.content);
        int gap = FloatingActionButton.dp(mActivity, 12);
        FrameLayout.LayoutParams mainLp = (FrameLayout.LayoutParams) mMainButton.getLayoutParams();
        // offset starts at the main button's top edge, measured up from the bottom of the content
        // frame, and each sub adds the gap and then its own size. Example with margin 16dp, height
        // 56dp, gap 12dp and 44dp subs: the first sub gets bottomMargin 16+56+12 = 84dp and the
        // second 84+44+12 = 140dp.
        int offset = mainLp.bottomMargin + mainLp.height;
        for (int i = 0; i < mSubActionViews.size(); i++) {
            View sub = mSubActionViews.get(i);
            ViewGroup.LayoutParams subLp = sub.getLayoutParams();
            // An explicit positive width on the sub's params is used (SubActionButton sets 44dp
            // itself); otherwise the width falls back to 44dp. The height is forced equal to the
            // width, so every sub is square.
            int size = subLp != null && subLp.width > 0 ? subLp.width : FloatingActionButton.dp(mActivity, 44);
            offset += gap;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
            // Centers the sub horizontally on the main button, e.g. 16 + (56-44)/2 = 22dp from the
            // right edge.
            lp.rightMargin = mainLp.rightMargin + (mainLp.width - size) / 2;
            lp.bottomMargin = offset;
            offset += size;
            // A sub can still be attached if a close animation has not finished; it is detached
            // first so that addView does not throw.
            if (sub.getParent() != null) {
                ((ViewGroup) sub.getParent()).removeView(sub);
            }
            root.addView(sub, lp);
            // 从主按钮位置向上展开
            sub.setTranslationY(lp.bottomMargin - mainLp.bottomMargin);
            sub.setAlpha(0f);
            // The start offset equals the distance from the sub's final position down to the main
            // button's bottom margin, so the animation to 0 moves the sub up from the main
            // button's level.
            sub.animate().translationY(0).alpha(1f).setDuration(ANIM_DURATION).start();
        }
        mOpen = true;
        if (mStateChangeListener != null) {
            mStateChangeListener.onMenuOpened(this);
        }
    }

    public void close() {
        for (final View sub : mSubActionViews) {
            final ViewGroup parent = (ViewGroup) sub.getParent();
            // Subs with no parent, such as those never opened or already removed, are skipped.
            if (parent == null) {
                continue;
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sub.getLayoutParams();
            FrameLayout.LayoutParams mainLp = (FrameLayout.LayoutParams) mMainButton.getLayoutParams();
            // Reverses open(): the sub slides back to the main button's level and fades out.
            // ViewPropertyAnimator runs withEndAction only when the animation ends normally, so an
            // open() that starts a new animation on the sub cancels the pending removal.
            sub.animate().translationY(lp.bottomMargin - mainLp.bottomMargin).alpha(0f).setDuration(ANIM_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(sub);
                        }
                    }).start();
        }
        // The flag and the callback change at once, before the sub views have actually been
        // removed.
        mOpen = false;
        if (mStateChangeListener != null) {
            mStateChangeListener.onMenuClosed(this);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<View> mSubActionViews = new ArrayList<>();
        private View mMainButton;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder addSubActionView(View subActionView) {
            mSubActionViews.add(subActionView);
            return this;
        }

        public Builder attachTo(View mainButton) {
            mMainButton = mainButton;
            return this;
        }

        public FloatingActionMenu build() {
            // The builder's list is passed by reference, not copied. attachTo must be called
            // before build, because the constructor calls setOnClickListener on the main button.
            return new FloatingActionMenu(mActivity, mMainButton, mSubActionViews);
        }
    }
}
