package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RedPacketLog extends BaseResponse {
    private List<ResultBeanX> result;

    public List<ResultBeanX> getResult() {
        return result;
    }

    public void setResult(List<ResultBeanX> result) {
        this.result = result;
    }

    public static class ResultBeanX implements Serializable {
        /**
         * The totals are held as given, and nothing here derives them from the inner records'
         * prices.
         */
        private String allPirce;
        private String allTfoa;
        /**
         * This inner list shares the name result with the outer field but holds ResultBean, not
         * ResultBeanX.
         */
        private List<ResultBean> result;

        public String getAllPirce() {
            return allPirce;
        }

        public String getAllTfoa() {
            return allTfoa;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private String nickName;
            private String headPortraitPathUrl;
            private String createTime;
            private String price;
            /**
             * payType is an int code with no values defined here.
             */
            private int payType;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPortraitPathUrl() {
                return headPortraitPathUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPrice() {
                return price;
            }

            public int getPayType() {
                return payType;
            }
        }
    }
}
