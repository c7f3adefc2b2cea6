/*
 * Serializable news list made of an int code and a list of items, each holding a title, label,
 * time, image URL and document URL as strings.
 */
package com.evlera.nl.bean.news;

import java.io.Serializable;
import java.util.List;

public class NewsInformationList implements Serializable {
    /**
     * This class does not extend BaseResponse, so it declares its own code field; no setter exists
     * and it is read through getCode.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One news item with getters only; time stays a string, not a date type, so any formatting or
     * sorting happens elsewhere.
     */
    public static class ResultBean implements Serializable {
        private String title;
        private String label;
        private String time;
        private String imgurl;
        private String docurl;

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getTime() {
            return time;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDocurl() {
            return docurl;
        }
    }
}
