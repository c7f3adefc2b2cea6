/*
 * Response whose result is a list of batches. Each ResultBean holds a version number and a list of
 * DataBean items, each with a path URL, a price string and an int count.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Gift extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int version;
        private List<DataBean> data;

        public int getVersion() {
            return version;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Unrelated to com.evlera.nl.bean.DataBean. Because price is a string, a total must parse
         * it first: count 3 and price "2.5" give 7.5 only after conversion.
         */
        public static class DataBean implements Serializable {
            private String pathUrl;
            private String price;
            private int count;

            public String getPathUrl() {
                return pathUrl;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
