/*
 * Serves the all-orders list by reusing UserOrderAdapter unchanged, passing the fragment, orders
 * and type straight through.
 */
package com.evlera.nl.adapter;

import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.fragment.UserOrderFragment;

import java.util.List;

/**
 * 全部订单列表：与分状态的订单行相同（type "1" 时不显示操作按钮）
 */
public class UserOrderWholeAdapter extends UserOrderAdapter {

    public UserOrderWholeAdapter(UserOrderFragment fragment, List<QueryOrderShopOrCommodityUser.ResultBean> items, String type) {
        // Adds nothing of its own, so rows behave exactly as in UserOrderAdapter for the same
        // type.
        super(fragment, items, type);
    }
}
