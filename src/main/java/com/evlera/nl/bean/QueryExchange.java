/*
 * Models a response listing exchange entries. Each entry has its own id, a commodity id, a
 * commodity name and image URL, a purchasedCons count and a float consIntegral.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryExchange extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * id and commodityId are separate: one identifies this entry and the other the commodity
         * it refers to.
         */
        private int id;
        private int commodityId;
        private String commodityName;
        private String commodityImgUrl;
        private int purchasedCons;
        /**
         * A float, so it holds about seven significant digits; a value like 0.1 is stored only
         * approximately.
         */
        private float consIntegral;

        public int getId() {
            return id;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public int getPurchasedCons() {
            return purchasedCons;
        }

        public float getConsIntegral() {
            return consIntegral;
        }
    }
}
