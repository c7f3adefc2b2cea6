/*
 * Models a response whose entries carry a sign string and a nested PlayModelBean. The
 * PlayModelBean holds appId, partnerId, prepayId, nonceStr, timeStamp and its own sign, all as
 * strings. Callers read each value through getters; nothing here can be changed after the object
 * is built.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OrderPay extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * This sign belongs to ResultBean and is a separate field from PlayModelBean's sign. Read
         * the one the caller actually needs.
         */
        private String sign;
        private PlayModelBean playModel;

        public String getSign() {
            return sign;
        }

        public PlayModelBean getPlayModel() {
            return playModel;
        }

        public static class PlayModelBean implements Serializable {
            private String appId;
            private String partnerId;
            private String prepayId;
            private String nonceStr;
            /**
             * Kept as a string, so it passes through without numeric conversion or overflow
             * concerns.
             */
            private String timeStamp;
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
