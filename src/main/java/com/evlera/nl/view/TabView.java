/*
 * A horizontal RecyclerView of text tabs built by TabAdapter. The styling and the click callback
 * are kept in fields and copied into each new adapter by setData, so they can be set before or
 * after it. Setters called after setData also forward the new values to the current adapter.
 * setDefSelect uses the adapter directly and so needs setData to have run first.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evlera.nl.adapter.TabAdapter;

/**
 * 可横向滑动的标签栏（订单状态等），由 TabAdapter 绑定各标签
 */
public class TabView extends RecyclerView {

    public interface OnClickItem {
        void OncClickItem(int position);
    }

    private TabAdapter mAdapter;
    /**
     * -1 marks a value that was never set; it is passed to the adapter unchanged.
     */
    private int mDefTextColor = -1, mSelectTextColor = -1;
    private int mDefTextSize = -1, mSelectTextSize = -1;
    private boolean mShowLine;
    private OnClickItem mItemClick;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** 设置标签文字并显示 */
    public void setData(String[] titles) {
        // Each call builds a new adapter and applies every stored setting to it again.
        mAdapter = new TabAdapter(getContext(), titles);
        mAdapter.setTextColor(mDefTextColor, mSelectTextColor);
        mAdapter.setTextSize(mDefTextSize, mSelectTextSize);
        mAdapter.showLine(mShowLine);
        mAdapter.setOnItemClick(mItemClick);
        setAdapter(mAdapter);
    }

    /** 默认选中的标签 */
    public void setDefSelect(int position) {
        mAdapter.setSelect(position);
        // Scrolls so the chosen tab is on screen, since the row may be wider than the view.
        scrollToPosition(position);
    }

    /** 文字颜色（颜色资源 id）：未选中、选中 */
    public void setTextColor(int defaultColorRes, int selectColorRes) {
        mDefTextColor = defaultColorRes;
        mSelectTextColor = selectColorRes;
        if (mAdapter != null) {
            mAdapter.setTextColor(defaultColorRes, selectColorRes);
        }
    }

    /** 文字大小（sp）：未选中、选中 */
    public void setTextSize(int defaultSize, int selectSize) {
        mDefTextSize = defaultSize;
        mSelectTextSize = selectSize;
        if (mAdapter != null) {
            mAdapter.setTextSize(defaultSize, selectSize);
        }
    }

    /** 选中的标签下是否显示横线 */
    public void showLine(boolean show) {
        mShowLine = show;
        if (mAdapter != null) {
            mAdapter.showLine(show);
        }
    }

    public void setOnItemClick(OnClickItem itemClick) {
        mItemClick = itemClick;
        if (mAdapter != null) {
            mAdapter.setOnItemClick(itemClick);
        }
    }
}
