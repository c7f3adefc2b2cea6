/*
 * Models a response whose entries carry an isHave flag, a year, a price and a nested OrderBean.
 * The OrderBean holds an order id, order number, price, creation time and pay state. All values
 * are read-only through getters, and the nested order is reached only through getOrder.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCyt extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * An int flag rather than a boolean. It reads 0 when absent.
         */
        private int isHave;
        private String year;
        private String price;
        /**
         * A reference that may be null when no order was supplied, so getOrder().getId() would
         * throw NullPointerException in that case.
         */
        private OrderBean order;

        public int getIsHave() {
            return isHave;
        }

        public String getYear() {
            return year;
        }

        public String getPrice() {
            return price;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean implements Serializable {
            private int id;
            private String orderNumber;
            private String price;
            private String createTime;
            /**
             * A bare int with no values defined in this class.
             */
            private int payState;

            public int getId() {
                return id;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPayState() {
                return payState;
            }
        }
    }
}
