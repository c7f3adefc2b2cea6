/*
 * Wraps a list of short item summaries. Each ResultBean exposes its fields through getters only,
 * so once filled the values are fixed unless changed by reflection.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopGoodSimpleMessage extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String imgUrl;
        /**
         * price is a float but oldPrice is a String, so showing a markdown needs oldPrice parsed,
         * and a null oldPrice must be handled before parsing.
         */
        private float price;
        private String oldPrice;
        private int sellingNum;
        private int stockNum;
        private String speName;
        private String countryName;
        /**
         * reason and introduce are plain strings and may be null.
         */
        private String reason;
        private String introduce;
        /**
         * isNewOne is a raw int flag, 0 when absent, and is not interpreted in this class.
         */
        private int isNewOne;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public float getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public int getSellingNum() {
            return sellingNum;
        }

        public int getStockNum() {
            return stockNum;
        }

        public String getSpeName() {
            return speName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getReason() {
            return reason;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsNewOne() {
            return isNewOne;
        }
    }
}
