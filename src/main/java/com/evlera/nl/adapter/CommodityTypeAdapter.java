/*
 * Shows store-front commodity types in the same grid style as ProductTypeAdapter, loading the
 * given list through setNewData after the base constructor runs.
 */
package com.evlera.nl.adapter;

import com.evlera.nl.bean.QueryShopHomeADSResp;

import java.util.List;

/**
 * 优选首页的商品类型：与本地首页的类型格子同一样式
 */
public class CommodityTypeAdapter extends ProductTypeAdapter {

    public CommodityTypeAdapter(List<QueryShopHomeADSResp.CommodityType> data) {
        super();
        setNewData(data);
    }
}
