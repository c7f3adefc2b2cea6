/*
 * Holds a list response of goods, each a Goods record carrying ids, a name, an image URL and three
 * numeric values, while the outer class adds only the list to what BaseResponse carries. Goods has
 * getters but no setters, so its fields can be filled only by code in the class or by reflection.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryReleaseRushBuy extends BaseResponse {
    private List<Goods> result;

    public List<Goods> getResult() {
        return result;
    }

    public void setResult(List<Goods> result) {
        this.result = result;
    }

    /**
     * Goods implements Serializable on its own, and every field is a primitive or a String, so
     * nothing inside it blocks Java serialization.
     */
    public static class Goods implements Serializable {
        private int id;
        private int commodityId;
        private int shopId;
        private String commodityName;
        private String commodityImgUrl;
        private float consIntegral;
        private int purchasedCons;
        private int timeStatus;

        public int getId() {
            return id;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public float getConsIntegral() {
            return consIntegral;
        }

        public int getPurchasedCons() {
            return purchasedCons;
        }

        public int getTimeStatus() {
            return timeStatus;
        }
    }
}
