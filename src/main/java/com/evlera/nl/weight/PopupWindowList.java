/*
 * Wraps a ListPopupWindow, 120dp wide, that shows a list of strings anchored to a view. Callers
 * set the anchor and the data before show(). Item clicks go directly to the AdapterView listener,
 * whose position argument indexes the same list that was passed to setItemData. hide() dismisses
 * the popup.
 */
package com.evlera.nl.weight;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * 锚定在某个控件上的文字列表弹框（长按菜单等）
 */
public class PopupWindowList {

    private final Context mContext;
    private final ListPopupWindow mPopupWindow;
    private List<String> mItemData;

    public PopupWindowList(Context context) {
        mContext = context;
        mPopupWindow = new ListPopupWindow(context);
        mPopupWindow.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                context.getResources().getDisplayMetrics()));
    }

    public void setAnchorView(View anchor) {
        mPopupWindow.setAnchorView(anchor);
    }

    public void setItemData(List<String> data) {
        mItemData = data;
        // Each call builds a new ArrayAdapter over the given list, using the platform's one-line
        // text row layout. mItemData keeps the same list reference.
        mPopupWindow.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, data));
    }

    /** true：弹框外的点击被拦下；false：可以点到弹框以外的地方 */
    public void setModal(boolean modal) {
        mPopupWindow.setModal(modal);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mPopupWindow.setOnItemClickListener(listener);
    }

    public void show() {
        mPopupWindow.show();
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
