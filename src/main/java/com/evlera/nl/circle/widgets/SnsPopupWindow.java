/*
 * A horizontal popup menu of text buttons, built from mActionItems and placed to the left of an
 * anchor view, vertically centered on it. showPopupWindow rebuilds the buttons every time it is
 * called, so changes made to the list through getmActionItems apply from the next showing. A tap
 * dismisses the menu first and then passes the item and its index to the listener.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.circle.bean.ActionItem;

import java.util.ArrayList;

/**
 * 动态右下角的“赞 / 评论”弹出菜单，显示在按钮左侧
 */
public class SnsPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mLayout;
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        mContext = context;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF4C4C4C);
        bg.setCornerRadius(dp(4));
        mLayout.setBackground(bg);
        setContentView(mLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable set can be closed by touching outside it or
        // by pressing Back. The transparent drawable lets the rounded dark background of the
        // layout show through.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The menu starts with two items, at index 0 and index 1. Listeners that tell actions
        // apart by position rely on this order.
        mActionItems.add(new ActionItem(context, "赞", R.mipmap.img_like_n));
        mActionItems.add(new ActionItem(context, "评论", R.mipmap.img_like_n));
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Each button shows only the item title.
     */
    private void buildItems() {
        mLayout.removeAllViews();
        for (int i = 0; i < mActionItems.size(); i++) {
            final ActionItem item = mActionItems.get(i);
            final int position = i;
            TextView tv = new TextView(mContext);
            tv.setText(item.mTitle);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(16), dp(8), dp(16), dp(8));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the menu is already closed while the
                    // listener runs.
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item, position);
                    }
                }
            });
            mLayout.addView(tv);
        }
    }

    /** 在 anchor 左侧显示 */
    public void showPopupWindow(View anchor) {
        buildItems();
        // Measuring with UNSPECIFIED gives the content its natural size, which is needed for
        // placement before the popup is shown.
        mLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example at 3× density: an anchor at x=600 and a menu 300 px wide give x = 600 − 300 − 12
        // = 288, leaving a 4 dp gap to the left of the anchor.
        int x = location[0] - mLayout.getMeasuredWidth() - dp(4);
        // Centers the menu on the anchor: an anchor at y=1000 that is 60 px high, with a menu 120
        // px high, gives y = 1000 + (60 − 120)/2 = 970.
        int y = location[1] + (anchor.getHeight() - mLayout.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Converts dp to px using this context's display metrics, truncating the fraction.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
