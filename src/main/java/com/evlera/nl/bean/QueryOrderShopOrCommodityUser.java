/*
 * Models a response listing a user's orders. Each order has an id, a user id, an order number, an
 * order price and a list of ShopOrCommodityBean groups, and each group holds a commodity list.
 * Commodities expose their id, owning orderId, express code and number, and a choused flag through
 * getters. Two further fields, a millisecond count and a ui_typetwo_detail flag, can only be
 * written.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryOrderShopOrCommodityUser extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int userId;
        private String orderNumber;
        /**
         * A string, unlike the int ids, so summing order prices needs a parse of each value first.
         */
        private String orderPrice;
        /**
         * Orders nest two list levels deep: order to shopOrCommodity to commodity. Each list can
         * be null, so check every level before iterating.
         */
        private List<ShopOrCommodityBean> shopOrCommodity;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public List<ShopOrCommodityBean> getShopOrCommodity() {
            return shopOrCommodity;
        }

        public static class ShopOrCommodityBean implements Serializable {
            private List<CommodityBean> commodity;

            public List<CommodityBean> getCommodity() {
                return commodity;
            }

            public static class CommodityBean implements Serializable {
                private int id;
                /**
                 * Held alongside the enclosing order's id. The two are separate fields, so nothing
                 * here keeps them in step.
                 */
                private int orderId;
                private String expressCode;
                private String expressNumber;
                /**
                 * Defaults to false and has only a getter here.
                 */
                private boolean choused;
                private long distanceRefundTimeMS;
                private boolean ui_typetwo_detail;

                public int getId() {
                    return id;
                }

                public int getOrderId() {
                    return orderId;
                }

                public String getExpressCode() {
                    return expressCode;
                }

                public String getExpressNumber() {
                    return expressNumber;
                }

                public boolean isChoused() {
                    return choused;
                }

                /**
                 * A long is needed for millisecond values: an int tops out at 2,147,483,647 ms,
                 * about 24.8 days.
                 */
                public void setDistanceRefundTimeMS(long distanceRefundTimeMS) {
                    this.distanceRefundTimeMS = distanceRefundTimeMS;
                }

                /**
                 * Write-only through this class. The value defaults to false until set.
                 */
                public void setUi_typetwo_detail(boolean ui_typetwo_detail) {
                    this.ui_typetwo_detail = ui_typetwo_detail;
                }
            }
        }
    }
}
