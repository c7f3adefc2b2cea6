package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderResponse extends BaseResponse {
    private List<SimpleOrder> result;

    public List<SimpleOrder> getResult() {
        return result;
    }

    public void setResult(List<SimpleOrder> result) {
        this.result = result;
    }

    public static class SimpleOrder implements Serializable {
        private String orderNumber;
        /**
         * The price stays a String, so a total over several orders needs each value parsed first.
         */
        private String orderPrice;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderPrice() {
            return orderPrice;
        }
    }
}
