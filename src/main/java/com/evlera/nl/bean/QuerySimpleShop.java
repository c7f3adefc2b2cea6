/*
 * Wraps a list of shop summaries with location, count, rating and discount values, all read-only
 * through getters.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QuerySimpleShop extends BaseResponse {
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
        private String img;
        private String address;
        /**
         * lat and lng are doubles, which keep more precision than a float would. They are 0.0 when
         * absent, so a missing location reads as the point where both are zero.
         */
        private double lat;
        private double lng;
        private int buyerNum;
        /**
         * range is an int and star a float, both 0 when missing, so a shop with no rating cannot
         * be told apart from one rated zero.
         */
        private int range;
        private float star;
        private String minDiscount;
        private float shopUnderLine;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getBuyerNum() {
            return buyerNum;
        }

        public int getRange() {
            return range;
        }

        public float getStar() {
            return star;
        }

        public String getMinDiscount() {
            return minDiscount;
        }

        public float getShopUnderLine() {
            return shopUnderLine;
        }
    }
}
