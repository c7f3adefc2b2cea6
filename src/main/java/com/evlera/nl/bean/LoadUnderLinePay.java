/*
 * Models a response whose entries give a shop name, four shop-level amounts and two integral
 * figures, all read-only through getters. The numeric fields are doubles, unlike the string prices
 * in most neighbouring beans.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LoadUnderLinePay extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String shopName;
        /**
         * Unassigned doubles read 0.0, so a missing amount and a real zero look the same to
         * callers.
         */
        private double shopUnderLine;
        private double shopUnderLineUse;
        private double shopUnderLineUseUp;
        private double shopUnderLineUp;
        private double userIntegral;
        private double integralPrice;

        public String getShopName() {
            return shopName;
        }

        public double getShopUnderLine() {
            return shopUnderLine;
        }

        public double getShopUnderLineUse() {
            return shopUnderLineUse;
        }

        public double getShopUnderLineUseUp() {
            return shopUnderLineUseUp;
        }

        public double getShopUnderLineUp() {
            return shopUnderLineUp;
        }

        public double getUserIntegral() {
            return userIntegral;
        }

        public double getIntegralPrice() {
            return integralPrice;
        }
    }
}
