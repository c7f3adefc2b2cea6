/*
 * Callback with two hooks: one for a top-level shop goods category plus a TextView, and one for a
 * child category.
 */
package com.evlera.nl.inter;

import android.widget.TextView;

import com.evlera.nl.bean.QueryShopGoodType;

/**
 * 店铺商品分类：选中一级分类或二级分类
 */
public interface SelectShopGoodTypeInterface {
    void forSelectShopGoodType(QueryShopGoodType.ResultBean bean, TextView textView);

    void forSelectShopGoodChild(QueryShopGoodType.ResultBean.Childrens child);
}
