/*
 * Callback for picking a system sub-category, given the chosen child item and a TextView.
 */
package com.evlera.nl.inter;

import android.widget.TextView;

import com.evlera.nl.bean.Category;

/**
 * 系统分类下一级：选中一项
 */
public interface SelctSysCategoryBackFeedInterface {
    void selectSysCategoryBackFeed(Category.ChildsBean bean, TextView textview);
}
