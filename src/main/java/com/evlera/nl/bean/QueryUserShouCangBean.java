package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUserShouCangBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String imgUrl;
        private String name;
        private double price;
        /**
         * objId is a separate field from id, so each entry has two integer identifiers that the
         * shown code does not link.
         */
        private int objId;

        private int id;
        /**
         * type is an int code with no values defined here.
         */
        private int type;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getObjId() {
            return objId;
        }
    }
}
