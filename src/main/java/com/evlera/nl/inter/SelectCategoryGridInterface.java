/*
 * Callback that receives the category child item picked from the common-category grid.
 */
package com.evlera.nl.inter;

import com.evlera.nl.bean.Category;

/**
 * 常用分类格子：选中一项
 */
public interface SelectCategoryGridInterface {
    void selectCategoryGridItem(Category.ChildsBean childs);
}
