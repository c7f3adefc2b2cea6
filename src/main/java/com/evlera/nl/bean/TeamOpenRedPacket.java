package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TeamOpenRedPacket extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int payType;
        private String price;
        /**
         * num is an int count held apart from dist, and this class does not keep dist.size() equal
         * to it.
         */
        private int num;
        private int status;
        private String message;
        private String validityTime;
        private User.ResultBean user;
        /**
         * Each dist entry carries its own price, and nothing here checks that the shares add up to
         * the outer price.
         */
        private List<DistBean> dist;

        public int getPayType() {
            return payType;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getValidityTime() {
            return validityTime;
        }

        public User.ResultBean getUser() {
            return user;
        }

        public List<DistBean> getDist() {
            return dist;
        }

        public static class DistBean implements Serializable {
            /**
             * userId sits beside a full user object, and the two are not cross-checked here.
             */
            private int userId;
            private String price;
            private User.ResultBean user;

            public int getUserId() {
                return userId;
            }

            public String getPrice() {
                return price;
            }

            public User.ResultBean getUser() {
                return user;
            }
        }
    }
}
