/*
 * Models a response whose entries hold an announcement text and a list of receivables. Each
 * receivable exposes only an id.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Qsk extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String announcement;
        /**
         * Null until assigned. Check it before iterating, because a loop over a null list throws
         * NullPointerException.
         */
        private List<ReceivablesBean> receivables;

        public String getAnnouncement() {
            return announcement;
        }

        public List<ReceivablesBean> getReceivables() {
            return receivables;
        }

        public static class ReceivablesBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
