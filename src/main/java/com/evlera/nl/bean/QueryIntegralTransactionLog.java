/*
 * Models a response listing transaction log entries. Unlike most sibling beans, the element type
 * is named TransactionLogBean rather than ResultBean. Each entry has a reason, a creation time and
 * a numeric price.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryIntegralTransactionLog extends BaseResponse {
    private List<TransactionLogBean> result;

    public List<TransactionLogBean> getResult() {
        return result;
    }

    public void setResult(List<TransactionLogBean> result) {
        this.result = result;
    }

    public static class TransactionLogBean implements Serializable {
        private String reason;
        private String createTime;
        /**
         * A double that may be negative or positive. It reads 0.0 when absent.
         */
        private double price;

        public String getReason() {
            return reason;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
