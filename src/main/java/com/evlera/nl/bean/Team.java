package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Team extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        /**
         * tid is a String held apart from the int id, and the shown code does not relate the two.
         */
        private String tid;
        private String name;
        private String iconPathUrl;
        private String ewmPathUrl;

        public int getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }

        public String getIconPathUrl() {
            return iconPathUrl;
        }

        public String getEwmPathUrl() {
            return ewmPathUrl;
        }
    }
}
