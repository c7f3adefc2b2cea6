/*
 * A drop-down menu built in code. Each addAction appends a row to a vertical list, and show places
 * the popup under an anchor with the right edges aligned. Tapping a row first dismisses the popup,
 * then reports the item and its index to the listener. The listener is read at click time, so
 * setItemOnClickListener may be called after items are added.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角“+”弹出的菜单：竖排图标 + 文字，点击回调所选项
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF3C3C3C);
        bg.setCornerRadius(dp(4));
        mList.setBackground(bg);
        setContentView(mList);
        setWidth(width);
        setHeight(height);
        // Focusable plus outside-touchable with a non-null background lets a tap outside the popup
        // or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(ActionItem action) {
        // Null is ignored and gets no index, so positions stay contiguous.
        if (action == null) {
            return;
        }
        mActionItems.add(action);
        // The index is fixed when the item is added (first item 0, second 1) and matches the order
        // of mActionItems.
        final int position = mActionItems.size() - 1;
        final ActionItem item = action;
        TextView tv = new TextView(mContext);
        tv.setText(item.mTitle);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(16), dp(10), dp(24), dp(10));
        tv.setCompoundDrawablePadding(dp(10));
        if (item.mDrawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the icon's bounds are
            // set to 20dp here; this changes the item's drawable itself.
            item.mDrawable.setBounds(0, 0, dp(20), dp(20));
            tv.setCompoundDrawables(item.mDrawable, null, null, null);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(item, position);
                }
            }
        });
        mList.addView(tv);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    /** 显示在 anchor 下方，右边与 anchor 对齐 */
    public void show(View anchor) {
        // The list has not been laid out yet, so it is measured with no limit to get its natural
        // width.
        mList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The offset is negative when the menu is wider than the anchor; e.g. anchor 48px and menu
        // 160px give -112, which shifts the menu left so both right edges line up.
        int xoff = anchor.getWidth() - mList.getMeasuredWidth();
        showAsDropDown(anchor, xoff, 0);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
