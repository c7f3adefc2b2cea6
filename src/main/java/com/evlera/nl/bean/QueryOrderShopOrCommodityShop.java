/*
 * Only the nested ResultBean carries data, an id and a list of ShopOrCommodityBean entries. The
 * outer class has no fields and does not extend BaseResponse.
 */
package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.List;

public class QueryOrderShopOrCommodityShop implements Serializable {

    public static class ResultBean implements Serializable {
        private int id;
        private List<ShopOrCommodityBean> shopOrCommodity;

        public int getId() {
            return id;
        }

        public List<ShopOrCommodityBean> getShopOrCommodity() {
            return shopOrCommodity;
        }

        public static class ShopOrCommodityBean implements Serializable {
            /**
             * A boolean read through isUi_choused, following the JavaBeans is-prefix for booleans.
             * It defaults to false.
             */
            private boolean ui_choused;

            public boolean isUi_choused() {
                return ui_choused;
            }
        }
    }
}
