package com.evlera.nl.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 收藏列表：与 NgwhAdapter 同一套 collection_item_a..d 布局（"type" 选布局，"title" 为标题）
 */
public class CollectionAdapter extends NgwhAdapter {

    public CollectionAdapter(List<Map<String, String>> datas, Context context) {
        super(datas, context);
    }
}
