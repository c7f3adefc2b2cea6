/*
 * Callbacks identify rows only by position; the long-click result reports whether the press was
 * consumed.
 */
package com.evlera.nl.circle.listener;

/**
 * 列表项点击 / 长按回调
 */
public interface RecycleViewItemListener {

    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
