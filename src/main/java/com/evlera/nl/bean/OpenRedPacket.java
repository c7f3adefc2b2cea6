/*
 * Models a response whose entries give a pay type, cha and message strings, a numeric price, a
 * status code and a User.ResultBean.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OpenRedPacket extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int payType;
        private String cha;
        private String message;
        /**
         * A double, unlike the string prices in most neighbouring beans, so it can be used in
         * arithmetic without parsing. It reads 0.0 when no value was assigned.
         */
        private double price;
        private int status;
        /**
         * A non-null value here must also be serializable for the enclosing ResultBean to
         * serialize.
         */
        private User.ResultBean user;

        public int getPayType() {
            return payType;
        }

        public String getCha() {
            return cha;
        }

        public String getMessage() {
            return message;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public User.ResultBean getUser() {
            return user;
        }
    }
}
