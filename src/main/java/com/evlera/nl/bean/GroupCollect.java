/*
 * Models a response whose result is a list of ResultBean entries. Each entry carries an id,
 * details text, a price string, a User.ResultBean and a list of DistBean records. Each DistBean
 * ties a user id and User.ResultBean to a price, an order number and a pay state. Through these
 * methods a caller can replace only the top-level list and a DistBean's pay state; every other
 * value is read-only here.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GroupCollect extends BaseResponse {
    /**
     * Null until assigned. getResult returns this same list object, not a copy, so a caller that
     * edits it edits the response.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String details;
        private String price;
        /**
         * Serializing a ResultBean also serializes this object, so a non-null User.ResultBean must
         * itself be serializable or Java throws NotSerializableException.
         */
        private User.ResultBean user;
        private List<DistBean> dist;

        public int getId() {
            return id;
        }

        public String getDetails() {
            return details;
        }

        public String getPrice() {
            return price;
        }

        public User.ResultBean getUser() {
            return user;
        }

        public List<DistBean> getDist() {
            return dist;
        }

        public static class DistBean implements Serializable {
            private int userId;
            private String price;
            private String orderNumber;
            private int payState;
            private User.ResultBean user;

            public int getUserId() {
                return userId;
            }

            public String getPrice() {
                return price;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public int getPayState() {
                return payState;
            }

            /**
             * DistBean's only setter, so pay state is the one field of a DistBean that can change
             * through its own methods.
             */
            public void setPayState(int payState) {
                this.payState = payState;
            }

            public User.ResultBean getUser() {
                return user;
            }
        }
    }
}
