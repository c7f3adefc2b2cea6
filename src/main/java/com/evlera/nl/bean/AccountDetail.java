/*
 * Response holding a list of account entries, each with an id, a creation date and time, a price,
 * a reason and a type, all but the id as strings. The entries offer only getters, so nothing here
 * can change them, and callers must parse price before calculating with it.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AccountDetail extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String createDate;
        private String createTime;
        private String price;
        private String reason;
        private String type;

        public int getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPrice() {
            return price;
        }

        public String getReason() {
            return reason;
        }

        public String getType() {
            return type;
        }
    }
}
