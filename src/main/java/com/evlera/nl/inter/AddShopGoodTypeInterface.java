/*
 * Callback that receives the shop goods category the user picked.
 */
package com.evlera.nl.inter;

import com.evlera.nl.bean.AddShopGoodType;

/**
 * 店铺商品分类：选中一个分类
 */
public interface AddShopGoodTypeInterface {
    void forTypeSelect(AddShopGoodType type);
}
