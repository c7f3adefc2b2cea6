/*
 * Fills the inherited evaluation form's order id, comma-separated commodity ids and info line from
 * a whole order passed under "orderinfo", overriding only readOrder.
 */
package com.evlera.nl.activity;

import android.os.Bundle;

import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 评价订单（订单列表传入整笔订单，extra "orderinfo"），表单同 AddUserOrderEvaluateActivity
 */
public class PingjiaActivity extends AddUserOrderEvaluateActivity {

    @Override
    protected void readOrder() {
        QueryOrderShopOrCommodityUser.ResultBean order = null;
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            order = (QueryOrderShopOrCommodityUser.ResultBean) bundle.getSerializable("orderinfo");
        }
        // Without an order the screen shows a toast and closes before any field is set.
        if (order == null) {
            ToastUtil.showToast(mContext, "订单信息为空");
            finish();
            return;
        }
        mOrderId = order.getId();
        for (QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop : order.getShopOrCommodity()) {
            for (QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean commodity : shop.getCommodity()) {
                // Joins every commodity id across all shops, e.g. ids 7 then 9 give "7,9"; relies
                // on mOrderCommodityIds being non-null and starting empty, so the first id gets no
                // comma.
                mOrderCommodityIds += (mOrderCommodityIds.equals("") ? "" : ",") + commodity.getId();
            }
        }
        tv_info.setText("订单号：" + order.getOrderNumber());
    }
}
