/*
 * Subclass whose only addition is a factory: newInstance stores the given type under the "type"
 * argument key and sets no other arguments.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;

/**
 * 商品列表（按 type 排序，不带搜索关键字），即 SearchProductHomeFragment 的无 key 版本
 */
public class SearchProductFragment extends SearchProductHomeFragment {

    public static SearchProductFragment newInstance(String type) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
