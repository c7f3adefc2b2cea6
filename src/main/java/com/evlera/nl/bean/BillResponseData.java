/*
 * Response whose result is a list of bill items. Each item has two int codes, type and objType,
 * plus string fields for price, reason, the user's nickname and head-portrait path, payer name,
 * commodity and shop names, order number and creation time.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BillResponseData extends BaseResponse {
    private List<ResultItem> result;

    public List<ResultItem> getResult() {
        return result;
    }

    public void setResult(List<ResultItem> result) {
        this.result = result;
    }

    /**
     * Items offer getters only. A field never filled reads as null for the strings and 0 for the
     * two codes, and price, being a string, must be parsed before any sum.
     */
    public static class ResultItem implements Serializable {
        private int type;
        private int objType;
        private String price;
        private String reason;
        private String userNickName;
        private String userHeadPortraitPath;
        private String payerName;
        private String commodityName;
        private String shopName;
        private String orderNumber;
        private String createTime;

        public int getType() {
            return type;
        }

        public int getObjType() {
            return objType;
        }

        public String getPrice() {
            return price;
        }

        public String getReason() {
            return reason;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadPortraitPath() {
            return userHeadPortraitPath;
        }

        public String getPayerName() {
            return payerName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
