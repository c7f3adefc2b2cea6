/*
 * Models a response listing tracking entries, each pairing a time string with a context string.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCommodityOrderExpressBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Time stays text, so sorting entries chronologically needs parsing unless the format is
         * fixed-width.
         */
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
