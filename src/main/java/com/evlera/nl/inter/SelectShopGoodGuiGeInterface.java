/*
 * Callback for a tapped goods specification item, passed together with a boolean flag.
 */
package com.evlera.nl.inter;

import com.evlera.nl.bean.QueryShopCommoditySpe;

/**
 * 商品规格：选中或取消一个规格
 */
public interface SelectShopGoodGuiGeInterface {
    void selectShopGoodGuiGe(QueryShopCommoditySpe.ResultBean bean, boolean isClick);
}
