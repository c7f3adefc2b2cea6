/*
 * Reuses the AddRefundActivity form, but takes the order from the single goods item passed as the
 * "comitem" extra. It sets the order id from that item and uses the item's own id as the only
 * refund commodity id.
 */
package com.evlera.nl.activity;

import android.os.Bundle;

import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 申请退款（订单列表里选中的一件商品，extra "comitem"），表单同 AddRefundActivity
 */
public class RefundApplyActivity extends AddRefundActivity {

    @Override
    protected void readOrder() {
        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean item = null;
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            item = (QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean) bundle.getSerializable("comitem");
        }
        // With no extras or no item, the page shows a toast and closes, so the form never runs
        // without an order.
        if (item == null) {
            ToastUtil.showToast(mContext, "请选择商品");
            finish();
            return;
        }
        mOrderId = item.getOrderId();
        // Holds a single id as text, for example item id 57 gives "57".
        mOrderCommodityIds = String.valueOf(item.getId());
    }
}
